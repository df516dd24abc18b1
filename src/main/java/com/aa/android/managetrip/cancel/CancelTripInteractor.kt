package com.aa.android.managetrip.cancel

import android.view.View

/**
 * Clicks of the cancel-trip screen (activity_cancel_trip): its action buttons and the callout's
 * call to action.
 */
interface CancelTripInteractor {
    fun ctaClick(v: View)
    fun calloutCtaClick(v: View)
}
