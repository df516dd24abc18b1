package com.aa.android.notifications.messagehandler

import com.aa.android.notifications.model.MessageType
import com.aa.android.notifications.model.PushMessage

/**
 * MessageHandler an interface to handle a push message.
 */

interface MessageHandler {
    /**
     * getMessage reflects the last call to processMessage; before any call it may be unset.
     */
    fun getMessage(): PushMessage
    fun getMessageType(): MessageType

    fun canHandleType(type: MessageType): Boolean

    /**
     * Whether a handled message is stored for the notification center.
     */
    fun shouldSaveMessage(): Boolean

    suspend fun processMessage(message: PushMessage)
}
