/*
 * Supplies one shared no-op callback that does nothing when invoked.
 */
package com.aa.android.account.ui.compose

object StatusTrackerCardEmptyAction : () -> Unit {
    override fun invoke() { /* intentionally empty */
    }
}
