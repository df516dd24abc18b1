/*
 * Handles now-boarding messages and returns true from shouldSaveMessage. processMessage passes the
 * record locator, flight number and departure airport to the business bridge's
 * setFlightNowBoarding, then hands the message to the inherited processing.
 */
package com.aa.android.notifications.messagehandler

import android.content.Context

import com.aa.android.notifications.model.MessageType
import com.aa.android.notifications.model.PushMessage
import com.aa.android.util.BusinessUtils

class NowBoardingMessageHandler(context: Context) : BaseMessageHandler(context) {
    override fun getMessageType(): MessageType {
        return MessageType.NOW_BOARDING
    }

    override fun shouldSaveMessage(): Boolean {
        return true
    }

    override suspend fun processMessage(message: PushMessage) {
        val pnr = message.data.recordLocator
        val flightNumber = message.data.flightNumber
        val origin = message.data.departureAirport
        // The departure airport goes in as the origin argument, and the bridge is updated before
        // super runs.
        BusinessUtils.get().businessBridge.setFlightNowBoarding(pnr, flightNumber, origin)
        super.processMessage(message)
    }
}
