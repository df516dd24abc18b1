/*
 * Builds the ACTION_VIEW Intent a push notification opens, turning the message type into a deep
 * link URI through DeepLink.getUri. Flight-status types open the flight card for the message's
 * record locator, chat types open the chat screen and bag messages open bag tracking for the
 * record locator. A null message, null data, null type or any unlisted type opens the home screen.
 */
package com.aa.android.notifications.factory

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.internal.StabilityInferred

import com.aa.android.deeplink.DeepLink
import com.aa.android.notifications.model.MessageType
import com.aa.android.notifications.model.PushMessage

@StabilityInferred(parameters = 0)
class MessageIntentFactory(private val context: Context) {

    /**
     * For flight and bag types with no record locator, the Intent is built with a null data URI
     * instead of falling back to home.
     */
    fun getIntent(message: PushMessage?): Intent {
        return when(message?.data?.messageType) {
            MessageType.SEAT_CHANGE,
            MessageType.GATE_CHANGE,
            MessageType.DEPART_TIME_CHANGE,
            MessageType.CANCELED_FLIGHT,
            MessageType.REINSTATED_FLIGHT,
            MessageType.DENIED_BOARDING,
            MessageType.AUTO_UPGRADE,
            MessageType.REACCOM,
            MessageType.FOUR_HR_FLIGHT_REMINDER -> Intent(
                Intent.ACTION_VIEW,
                message?.data?.recordLocator?.let { DeepLink.FlightCard(pnr = it).getUri(context) }
            )

            // Chat links need no message data, so these three types always get the same URI.
            MessageType.ASAPP_VA_CHAT_TRIGGER,
            MessageType.ASAPP_VA_CHAT_NEW_MESSAGE,
            MessageType.ASAPP_VA_CHAT_THANK_YOU -> Intent(Intent.ACTION_VIEW, linkToUri(DeepLink.Chat))
            MessageType.BAGS -> Intent(
                Intent.ACTION_VIEW,
                message?.data?.recordLocator?.let { DeepLink.TrackYourBags(it).getUri(context) }
            )
            else -> Intent(Intent.ACTION_VIEW, linkToUri(DeepLink.Home(true)))
        }
    }

    /**
     * Resolves a link against the context given to this factory.
     */
    private fun linkToUri(link: DeepLink) = link.getUri(context)

}
