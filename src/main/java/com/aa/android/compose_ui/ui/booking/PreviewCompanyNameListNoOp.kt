/*
 * Shared string-taking callback that ignores its argument and does nothing.
 */
package com.aa.android.compose_ui.ui.booking

object PreviewCompanyNameListNoOp : (String) -> Unit {
    override fun invoke(it: String) {

    }
}
