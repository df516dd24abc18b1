/*
 * Handles connection push messages. processMessage asks the validator for an ETA and, when one
 * comes back, stores it, rewrites the notification title from its minutes and departure gate, and
 * copies its origin and destination POIs onto the message data before the inherited processing
 * runs. getSecondaryIntent reads the stored data, so it only yields an intent after processMessage
 * has stored an ETA.
 */
package com.aa.android.notifications.messagehandler

import android.content.Context
import android.content.Intent

import com.aa.android.atrius.AtriusConnectionValidator
import com.aa.android.atrius.ConnectionData
import com.aa.android.deeplink.DeepLink
import com.aa.android.notifications.R
import com.aa.android.notifications.model.MessageType
import com.aa.android.notifications.model.PushMessage
import com.google.android.material.datepicker.c

class ConnectionMessageHandler(context: Context, val atr: AtriusConnectionValidator) : BaseMessageHandler(context) {

    /**
     * Stays null until the first ETA arrives.
     */
    var connectionData: ConnectionData? = null
    override fun getMessageType(): MessageType = MessageType.CONNECTION

    override fun shouldSaveMessage(): Boolean {
        return false
    }

    /**
     * Returns null when no ETA has ever been stored; otherwise it is a view intent for the
     * connection-experience deep link.
     */
    override fun getSecondaryIntent(): Intent? = connectionData?.run {
        val deepLink = DeepLink.ConnectionExperience(airportCode, flightNumber, originPOI, destinationPOI)
        Intent(Intent.ACTION_VIEW, deepLink.getUri(context))
    }

    override suspend fun processMessage(message: PushMessage) {
        // Keep the previous connection data when no ETA is available
        atr.getETA(message)?.let {
            connectionData = it
            message.run {
                pushMessageNotification.title = c.f().getString(R.string.connection_experience_title_override, it.minutes, it.departureGate)
                data.originPOI = it.originPOI
                data.destinationPOI = it.destinationPOI
            }
        }
        super.processMessage(message)
    }
}
