/*
 * Reports a quick reply selection to analytics with the button title, the message's metadata and
 * the action metadata, and does nothing else.
 */
package com.dradalin.chatsdk.activities

import com.dradalin.chatsdk.chatmessages.ASAPPChatMessage
import com.dradalin.chatsdk.views.cui.ASAPPButtonItem
import com.google.gson.JsonObject

internal class QuickRepliesTappedAction(
    private val activity: ASAPPChatActivity,
    private val buttonItem: ASAPPButtonItem,
    private val chatMessage: ASAPPChatMessage,
    private val actionMetadata: JsonObject,
) {
    suspend fun execute() {

        activity.analyticsRequestManager.sendQuickReplySelectedEvent(
            buttonItem.title,
            chatMessage.metadata,
            actionMetadata
        )
    }
}
