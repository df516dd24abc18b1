/*
 * Handles gate-change messages and returns true from shouldSaveMessage. Before the inherited
 * processing runs, it refreshes boarding passes for the message's flight number.
 */
package com.aa.android.notifications.messagehandler

import android.content.Context

import com.aa.android.notifications.model.MessageType
import com.aa.android.notifications.model.PushMessage

class GateChangeMessageHandler(context: Context) : BaseMessageHandler(context) {
    override fun getMessageType(): MessageType {
        return MessageType.GATE_CHANGE
    }

    override fun shouldSaveMessage(): Boolean {
        return true
    }

    override suspend fun processMessage(message: PushMessage) {
        // If this refresh throws, the base processing below is skipped.
        refreshBoardingPasses(message.data.flightNumber)
        super.processMessage(message)
    }
}
