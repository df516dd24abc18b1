/*
 * Receives the result of the instant upsell itinerary request for ChangeSeatActivity2: success
 * opens the purchase screen with review-and-pay extras, and errors go to the activity's
 * handleError.
 */
package com.aa.android.seats.ui.activity

import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.nav.NavUtils
import com.aa.android.network.listeners.RxRequestListener

class ChangeSeatActivity2InstantUpsellListener(private val seatActivity: ChangeSeatActivity2): RxRequestListener<InstantUpsellItinerary>() {
    override fun onSuccess(instantUpsellItinerary: InstantUpsellItinerary) {
        val model = seatActivity.iuReviewViewModel
        // The extras combine the view model's stored teaser response with the newly received
        // itinerary.
        val extras = model.buildInstantUpsellReviewAndPayBundle(seatActivity.iuReviewViewModel.teaserResponse, instantUpsellItinerary)
        NavUtils.startActivity("com.aa.android.action.purchase", extras)
        seatActivity.finish()
    }

    override fun onError(e: Throwable) {
        seatActivity.handleError()
    }
}
