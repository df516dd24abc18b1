/*
 * Holds text fixed at construction and sends it as a plain chat message each time the action is
 * invoked.
 */
package com.dradalin.chatsdk.activities

internal class SendTextMessageAction(private val activity: ASAPPChatActivity, private val text: String) {
    suspend operator fun invoke() {
        activity.chatRepository.sendTextMessage(text)
    }
}
