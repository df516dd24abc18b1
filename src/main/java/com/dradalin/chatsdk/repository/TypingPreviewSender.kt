/*
 * Scrubs typing preview text with every rule except UNKNOWN, then passes the scrubbed text to
 * notifyTyping.
 */
package com.dradalin.chatsdk.repository

private suspend fun ChatRepository.sendUserTypingPreview(text: String) {
    val scrubbedText =
        scrubbingService.scrubString(text, TypingPreviewNotUnknownPredicate)
    conversationRequestManager.notifyTyping(scrubbedText)
}
