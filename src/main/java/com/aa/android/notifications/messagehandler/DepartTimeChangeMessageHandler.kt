/*
 * Tags depart-time-change messages with their type and returns true from shouldSaveMessage; all
 * other handling is inherited.
 */
package com.aa.android.notifications.messagehandler

import android.content.Context

import com.aa.android.notifications.model.MessageType

class DepartTimeChangeMessageHandler(context: Context) : BaseMessageHandler(context) {
    override fun getMessageType(): MessageType {
        return MessageType.DEPART_TIME_CHANGE
    }

    override fun shouldSaveMessage(): Boolean {
        return true
    }
}
