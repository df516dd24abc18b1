/*
 * Boolean callback that shows or hides the activity's loading spinner.
 */
package com.aa.android.home.view

import com.aa.android.R

internal class BagsEligibilitySpinnerListener(activity: HomeActivity) : (Boolean) -> Unit {
    private val activity: HomeActivity = activity
    override fun invoke(showSpinner: Boolean) {
        if (showSpinner) {
            activity.dialogs.showSpinner(R.string.loading)
        } else {
            // The spinner to stop is looked up by the same string it was shown with.
            activity.dialogs.stopSpinner(activity.dialogs.getSpinner(R.string.loading))
        }
    }
}
