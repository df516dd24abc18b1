/*
 * Handles canceled-flight pushes. It first starts a background refresh of the boarding passes for
 * the message's flight number, then runs the base flow and always saves the message.
 */
package com.aa.android.notifications.messagehandler

import android.content.Context
import com.aa.android.notifications.model.MessageType
import com.aa.android.notifications.model.PushMessage

class CanceledFlightMessageHandler(context: Context) : BaseMessageHandler(context) {

    public override suspend fun processMessage(message: PushMessage) {
        // The refresh is only queued on another executor, so base processing does not wait for it.
        refreshBoardingPasses(message.data.flightNumber)
        super.processMessage(message)
    }

    override fun getMessageType(): MessageType = MessageType.CANCELED_FLIGHT

    override fun shouldSaveMessage(): Boolean = true
}
