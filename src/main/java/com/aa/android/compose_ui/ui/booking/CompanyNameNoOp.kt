/*
 * Single shared no-argument callback that does nothing when invoked.
 */
package com.aa.android.compose_ui.ui.booking

object CompanyNameNoOp : () -> Unit {
    override fun invoke() {

    }
}
