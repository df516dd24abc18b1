/*
 * Scrolls the chat messages to the bottom once an attachment is sent.
 */
package com.dradalin.chatsdk.activities

internal class SendFileAttachmentScrollAction(private val activity: ASAPPChatActivity) {
    suspend fun execute() {
        activity.scrollMessagesToBottom()
    }
}
