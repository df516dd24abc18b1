/*
 * An event that carries a pending message, as one case of the sealed store event.
 */
package com.dradalin.chatsdk.repository.storage

internal data class PendingMessageConfirmedEvent(
    val pendingMessage: PendingMessage
) : PendingMessageStoreEvent()
