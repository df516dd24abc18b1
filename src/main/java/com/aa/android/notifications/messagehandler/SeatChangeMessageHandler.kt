/*
 * Handles seat-change messages and returns true from shouldSaveMessage. It refreshes boarding
 * passes for the flight before the inherited processing, and it extends the notification tag with
 * the body text.
 */
package com.aa.android.notifications.messagehandler

import android.content.Context

import com.aa.android.notifications.model.MessageType
import com.aa.android.notifications.model.PushMessage

class SeatChangeMessageHandler(context: Context) : BaseMessageHandler(context) {
    override fun getMessageType(): MessageType {
        return MessageType.SEAT_CHANGE
    }

    override fun shouldSaveMessage(): Boolean {
        return true
    }

    override fun getNotificationTag(): String {
        // Appending the body gives seat-change notifications with different bodies distinct tags.
        // Both pushMessage and its notification must be non-null here, or the !! throws.
        return super.getNotificationTag() + pushMessage!!.pushMessageNotification!!.body
    }

    override suspend fun processMessage(message: PushMessage) {
        refreshBoardingPasses(message.data.flightNumber)
        super.processMessage(message)
    }

    companion object {
        private val TAG = "SeatChangeMessageHandler"
    }
}
