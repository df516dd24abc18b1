/*
 * Handles push messages of type MessageType.ASAPP_VA_CHAT_NEW_MESSAGE by binding
 * BaseMessageHandler's behavior to that type and declining to save them.
 */
package com.aa.android.notifications.chat

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.aa.android.notifications.messagehandler.BaseMessageHandler
import com.aa.android.notifications.model.MessageType

@StabilityInferred(parameters = 0)
class AsappChatNewMessageMessageHandler(context: Context) : BaseMessageHandler(context) {
    override fun getMessageType(): MessageType = MessageType.ASAPP_VA_CHAT_NEW_MESSAGE

    /**
     * Returning false reports to BaseMessageHandler that messages of this type are not to be
     * saved.
     */
    override fun shouldSaveMessage(): Boolean {
        return false
    }
}
