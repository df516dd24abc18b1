/*
 * Holds the text and the optional autocomplete metadata fixed at construction. When invoked, it
 * sends them through the chat repository as an SRS message.
 */
package com.dradalin.chatsdk.activities

import com.dradalin.chatsdk.chatmessages.AutocompleteMetadata

internal class SendSrsMessageAction(
    private val activity: ASAPPChatActivity,
    private val text: String,
    private val selectedAutocompleteMetadata: AutocompleteMetadata?,
) {
    /**
     * Null metadata is passed on unchanged.
     */
    suspend operator fun invoke() {
        activity.chatRepository.sendSRSMessage(text, autocompleteMetadata = selectedAutocompleteMetadata)
    }
}
