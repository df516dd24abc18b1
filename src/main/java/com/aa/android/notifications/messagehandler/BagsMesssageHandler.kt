/*
 * Handles bag pushes through the base flow, and asks for every such message to be saved.
 */
package com.aa.android.notifications.messagehandler

import android.content.Context
import com.aa.android.notifications.model.MessageType

class BagsMesssageHandler(context: Context) : BaseMessageHandler(context) {
    override fun getMessageType(): MessageType {
        return MessageType.BAGS
    }

    override fun shouldSaveMessage(): Boolean {
        return true
    }
}
