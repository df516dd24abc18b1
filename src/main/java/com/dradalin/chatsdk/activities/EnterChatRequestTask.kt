package com.dradalin.chatsdk.activities

/**
 * Thin wrapper; errors from the repository call propagate to the caller.
 */
private suspend fun ASAPPChatActivity.makeEnterChatRequest() {
    chatRepository.makeEnterChatRequest()
}
