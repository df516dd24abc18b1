/*
 * Single shared no-argument callback whose invocation has no effect.
 */
package com.aa.android.compose_ui.ui.booking

object CompanySelectorNoOp : () -> Unit {
     override fun invoke() {

    }
}
