/*
 * Function object that finishes the store activity when it is invoked.
 */
package com.aa.android.store.ui.activity

internal class FinishActivityAction(private val activity: StoreActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
