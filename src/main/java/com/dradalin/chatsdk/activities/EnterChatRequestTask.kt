/*
 * Lets the chat activity start the enter-chat request through its repository.
 */
package com.dradalin.chatsdk.activities

internal suspend fun ASAPPChatActivity.makeEnterChatRequest() {
    chatRepository.makeEnterChatRequest()
}
