/*
 * Captures the text typed so far and, when invoked, sends it to the chat repository as a typing
 * preview.
 */
package com.dradalin.chatsdk.activities

internal class SendUserTypingPreviewAction(private val activity: ASAPPChatActivity, private val currentText: String) {

    suspend operator fun invoke() {
        activity.chatRepository.sendUserTypingPreview(currentText)
    }
}
