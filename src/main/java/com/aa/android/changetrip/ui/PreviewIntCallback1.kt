/*
 * Function object that accepts a nullable Int, including null, and ignores it.
 */
package com.aa.android.changetrip.ui

internal object PreviewIntCallback1 : (Int?) -> Unit {
    override fun invoke(integer: Int?) {

    }
}
