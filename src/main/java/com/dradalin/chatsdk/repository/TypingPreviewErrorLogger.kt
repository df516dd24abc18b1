/*
 * Logs a typing preview failure through the repository's logger as an unknown error.
 */
package com.dradalin.chatsdk.repository

private fun ChatRepository.logTypingPreviewError(throwable: Throwable) {
    log.e("Unknown error", throwable)
}
