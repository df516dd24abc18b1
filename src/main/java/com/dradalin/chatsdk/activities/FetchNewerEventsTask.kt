/*
 * Fetches newer events via the activity's repository; private to this file.
 */
package com.dradalin.chatsdk.activities

private suspend fun ASAPPChatActivity.fetchNewerEvents() {
    chatRepository.fetchNewerEvents()
}
