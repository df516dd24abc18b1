/*
 * A callable object whose invocation does nothing, for callers needing a no-argument callback.
 */
package com.aa.android.seats.ui.activity

object ChangeSeatReviewNoOpAction : () -> Unit {
    override operator fun invoke() {
    }
}
