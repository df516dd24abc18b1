/*
 * Completes an instant upsell checkout request. On success it adds the itinerary to the store cart
 * and picks one of three purchase routes based on the store feature toggle. On failure it shows a
 * generic error whose action fails and finishes the change-seat activity. Reservation names and
 * the segment tax are read from the activity's review view model.
 */
package com.aa.android.seats.ui.activity

import android.os.Bundle
import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.nav.NavUtils
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.store.StoreCompat
import com.aa.android.toggles.FeatureToggle
import com.aa.android.widget.multimessage.view.createGenericError
import com.aa.data2.store.httpapi.model.FlightContext
import com.aa.data2.store.httpapi.model.ProductType
import com.aa.data2.store.httpapi.model.PurchaseFlow

class InstantUpsellCheckOutListener(
    private val changeSeatActivity: ChangeSeatActivity,
    private val activity: ChangeSeatActivity
) : RxRequestListener<InstantUpsellItinerary>() {

    override fun onSuccess(instantUpsellItinerary: InstantUpsellItinerary) {
        val recordLocator = instantUpsellItinerary.recordLocator
        // A flight context is built only when the itinerary has a record locator. Otherwise null
        // goes to both the cart and the Store2 dispatch.
        val flightContext = if (recordLocator != null) {
            val resFirstName = changeSeatActivity.iuReviewViewModel.resFirstName
            val resLastName = changeSeatActivity.iuReviewViewModel.resLastName
            FlightContext(
                recordLocator = recordLocator,
                firstName = resFirstName,
                lastName = resLastName
            )
        } else {
            null
        }
        // Without a segment tax the itinerary is not added to the cart, but the routing below
        // still runs.
        changeSeatActivity.iuReviewViewModel.segmentTax?.let {
            changeSeatActivity.appCompatStore.addIUToCart(instantUpsellItinerary, flightContext, it)
        }

        val featureToggle = StoreCompat.storeFeatureRoute(ProductType.InstantUpsell)
        when (featureToggle) {
            FeatureToggle.STORE_UI -> {
                StoreCompat.dispatchIUSelectionCompleteStore()
            }
            FeatureToggle.STORE2_UI -> {
                StoreCompat.dispatchStore2(PurchaseFlow.InstantUpsell, instantUpsellItinerary.correlationId, flightContext)
            }
            else -> {
                val bundle: Bundle =
                    changeSeatActivity.iuReviewViewModel.buildInstantUpsellReviewAndPayBundle(
                        changeSeatActivity.iuReviewViewModel.teaserResponse,
                        instantUpsellItinerary
                    )
                NavUtils.startActivity("com.aa.android.action.purchase", bundle)
                changeSeatActivity.finish()
            }
        }
    }

    override fun onError(e: Throwable) {
        // The error is shown on activity, and its action finishes changeSeatActivity.
        createGenericError(activity, InstantUpsellSuccessErrorAction(changeSeatActivity))
    }
}
