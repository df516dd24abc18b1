/*
 * Callbacks a payment screen calls with the outcome of a purchase. The standby-list case is the
 * only one with a default, which hands the offer result to SameDayFlightChangeHelper.
 */
package com.aa.android.store.ui

import android.app.Activity
import android.content.Intent

import com.aa.android.model.messages.AAMessage
import com.aa.android.model.payment.data.ProviderPaymentDetails
import com.aa.android.model.reservation.Slice
import com.aa.android.sdfc.SameDayFlightChangeHelper

interface OnPaymentCompleteAction {
    fun onSuccessfulFulfillment(startActivityIntent: Intent?)
    fun onErrorCorrectionRequired(paymentDetails: ProviderPaymentDetails)
    fun onErrorPurchaseFailure(errorData: AAMessage<*>?)
    fun onResultShouldFinish()
    fun onResultShouldShowStandbyList(
        activity: Activity, slice: Slice,
        recordLocator: String
    ) {
        // The result is built before finish(), while the activity is still usable; "STANDBY" and
        // false are passed as given.
        SameDayFlightChangeHelper.buildOfferFulfilmentResult(
            activity,
            "STANDBY",
            slice,
            recordLocator,
            false
        )
        activity.finish()
    }
}
