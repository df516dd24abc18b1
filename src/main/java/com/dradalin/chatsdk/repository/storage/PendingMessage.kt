/*
 * Holds a message's text and UI id, with a mutable status that starts as PENDING.
 */
package com.dradalin.chatsdk.repository.storage

internal data class PendingMessage(
    val text: String,
    val uiMessageId: String,
    var status: Status = Status.PENDING
) {

    companion object {
        const val PENDING_MESSAGE_ID = "-41210"
    }

    enum class Status {
        PENDING,
        BLINKY,
        CONFIRMED,
        FAILED
    }
}
