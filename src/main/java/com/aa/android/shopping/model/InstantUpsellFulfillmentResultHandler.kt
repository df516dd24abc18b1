/*
 * Turns an instant upsell fulfillment outcome into the activity's result.
 * showConfirmationModalOnSuccess branches on the response's redirect target: success returns the
 * itinerary and closes, payment only shows a message, and error reports analytics and closes after
 * a dialog. showConfirmationModalOnError ignores the response and always reports a generic error.
 */
package com.aa.android.shopping.model

import android.os.Bundle
import android.content.Intent
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.instantupsell.model.InstantUpsellFulfillmentRedirectTo
import com.aa.android.instantupsell.model.InstantUpsellFulfillmentResponse
import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.themes.AmericanActivity

class InstantUpsellFulfillmentResultHandler(
    val fulfillment: InstantUpsellFulfillmentResponse?,
    val productItinerary: InstantUpsellItinerary,
    val sendPurchaseAnalytics: (isSuccess: Boolean, message: String, messageTitle: String) -> Unit
) {

    /**
     * Does nothing when fulfillment or its redirectTo is null, or the target matches no handled
     * branch; the activity then stays open.
     */
    fun showConfirmationModalOnSuccess(activity: AmericanActivity) {
        var errorMessage = ""
        fulfillment?.redirectTo?.let {
            when (it) {
                InstantUpsellFulfillmentRedirectTo.success -> {
                    val bundle = Bundle()
                    // The itinerary is parcelled under this key so the caller can read it back
                    // from the result intent.
                    bundle.putParcelable(
                        "com.aa.android.itinerary",
                        productItinerary
                    )
                    val intent = Intent()
                    intent.putExtras(bundle)
                    // result code 1 reports a completed upsell to the caller
                    activity.setResult(1, intent)
                    activity.finish()
                }
                InstantUpsellFulfillmentRedirectTo.payment -> {
                    // Shows only the first message and keeps the activity open; with no messages
                    // nothing happens.
                    fulfillment?.messages?.firstOrNull()?.let { message ->
                        activity.dialogs.show(
                            message.title,
                            message.text
                        ) { _, _ -> Unit }
                    }
                }
                InstantUpsellFulfillmentRedirectTo.error -> {
                    // With no messages this branch sends no analytics, shows no dialog and does
                    // not finish; a null text is reported as an empty string.
                    fulfillment?.messages?.firstOrNull()?.let { message ->
                        errorMessage = message.text ?: ""
                        sendPurchaseAnalytics(false, errorMessage, "")
                        activity.dialogs.show(
                            message.title,
                            message.text
                        ) { _, _ ->
                            // result code 2 reports a failed purchase to the caller
                            activity.setResult(2)
                            activity.finish()
                        }
                    }
                }
                else -> {
                    // do nothing for now
                }
            }
        }
    }

    /**
     * Uses the error_message string for both analytics and the dialog body, and finishes with
     * result 2 once the user dismisses.
     */
    fun showConfirmationModalOnError(activity: AmericanActivity) {
        val errorMessage = AALibUtils.get().getString(R.string.error_message)
        sendPurchaseAnalytics(false, errorMessage, "")
        activity.dialogs.showFormattedModalDialog(activity, AALibUtils.get().getString(com.aa.android.shopping.R.string.error_title), AALibUtils.get().getString(R.string.error_message), com.aa.android.shopping.R.string.ok, 0) { di, _ ->
            di.dismiss()
            activity.setResult(2)
            activity.finish()
        }
    }
}
