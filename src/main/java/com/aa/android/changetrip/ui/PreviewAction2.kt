/*
 * Zero-argument function object whose invocation does nothing, usable as any () -> Unit.
 */
package com.aa.android.changetrip.ui

internal object PreviewAction2 : () -> Unit {
    override fun invoke() {}

}
