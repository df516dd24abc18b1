/*
 * Tags four-hour flight reminders with their type and returns true from shouldSaveMessage; all
 * other handling is inherited.
 */
package com.aa.android.notifications.messagehandler

import android.content.Context

import com.aa.android.notifications.model.MessageType

class FourHourFlightMessageHandler(context: Context) : BaseMessageHandler(context) {
    override fun getMessageType(): MessageType {
        return MessageType.FOUR_HR_FLIGHT_REMINDER
    }

    override fun shouldSaveMessage(): Boolean {
        return true
    }
}
