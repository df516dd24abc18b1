/*
 * Binds one chat message to the activity, so that invoking the object later asks the chat
 * repository to resend that message.
 */
package com.dradalin.chatsdk.activities

import com.dradalin.chatsdk.chatmessages.ASAPPChatMessage

internal class RetrySendTextMessageAction(private val activity: ASAPPChatActivity, private val message: ASAPPChatMessage) {

    suspend operator fun invoke() {
        activity.chatRepository.retrySendTextMessage(message)
    }
}
