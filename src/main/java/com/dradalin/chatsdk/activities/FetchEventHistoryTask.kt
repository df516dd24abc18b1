/*
 * Loads the chat activity's event history by delegating to its repository.
 */
package com.dradalin.chatsdk.activities

internal suspend fun ASAPPChatActivity.fetchEventHistory() {
    chatRepository.fetchEventHistory()
}
