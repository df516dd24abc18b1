package com.aa.android.compose_ui.ui.booking

/** Callback for the callout alert that ignores its argument. */
internal object CalloutAlertNoOp : (String) -> Unit {
    /**
     * This has no effect and serves where a handler must be supplied.
     */
    override fun invoke(it: String) {
    }
}
