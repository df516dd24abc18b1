/*
 * Handles the outcome of an instant upsell purchase request. One method handles a failed request:
 * it reports the failure through the analytics callback, shows a generic error, and closes the
 * screen with result code 2. The other method branches on the response's redirectTo value: it
 * opens the confirmation screen, or it shows the first server message in a dialog.
 */
package com.aa.android.instantupsell.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.nav.NavUtils
import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.widget.multimessage.view.createGenericError
import com.aa.data2.instantupsell.entity.InstantUpsellFulfillmentResponse

class InstantUpsellFulfillmentResultHandler(
    val fulfillment: InstantUpsellFulfillmentResponse?,
    val productItinerary: InstantUpsellItinerary,
    val sendPurchaseAnalytics: (Boolean, String, String) -> Unit,
) {
    /**
     * Reports false with the server error text, and the error's action sets result 2 before
     * finishing.
     */
    fun showConfirmationModalOnError(activity: AmericanActivity) {
        val state = AALibUtils.get().getString(R.string.server_error_message_858)
        sendPurchaseAnalytics(false, state, "")
        createGenericError(activity) {
            activity.setResult(2)
            activity.finish()
        }
    }

    fun showConfirmationModalOnSuccess(
        activity: AmericanActivity,
        resFirstName: String,
        resLastName: String,
    ) {
        // A null fulfillment, or any other redirectTo value, matches no branch, so nothing
        // happens.
        when {
            fulfillment?.redirectTo == "success" -> {
                val bundle = Bundle()
                bundle.putParcelable("com.aa.android.itinerary", productItinerary)
                bundle.putString("com.aa.android.resFirstName", resFirstName)
                bundle.putString("com.aa.android.resLastName", resLastName)
                val intent = Intent()
                intent.putExtras(bundle)
                // The activity finishes before confirmation starts, so this screen is not left
                // beneath it.
                activity.finish()
                NavUtils.startActivity("com.aa.android.action.confirmation", bundle)
            }
            // Only the first message is shown, and dismissing it keeps the screen open.
            fulfillment?.redirectTo == "payment" -> {
                fulfillment.messages?.firstOrNull()?.let { message ->
                    activity.dialogs.show(message.title, message.text, DialogInterface.OnClickListener { _, _ -> })
                }
            }
            fulfillment?.redirectTo == "error" -> {
                // Null or empty messages skip both the analytics call and the dialog.
                fulfillment.messages?.firstOrNull()?.let { message ->
                    sendPurchaseAnalytics(false, message.text ?: "", "")
                    activity.dialogs.show(
                        message.title,
                        message.text,
                        DialogInterface.OnClickListener { _, _ -> activity.finish() },
                    )
                }
            }
        }
    }
}
