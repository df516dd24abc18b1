/*
 * Function object that accepts a String and ignores it, so invoking it has no effect.
 */
package com.aa.android.changetrip.ui

internal object PreviewStringCallback1 : (String) -> Unit {
    override fun invoke(it: String) { }
}
