/*
 * A no-argument callback that does nothing, usable wherever onContinue is required.
 */
package com.aa.android.seats.ui.activity

object PreviewNoOp : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
