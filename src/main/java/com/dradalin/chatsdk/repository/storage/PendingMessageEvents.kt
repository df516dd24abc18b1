package com.dradalin.chatsdk.repository.storage

/**
 * A message was typed and is waiting for the server.
 */
internal data class NewPendingMessageEvent(val pendingMessage: PendingMessage) : PendingMessageStoreEvent()

/**
 * A waiting message changed status (sending indicator shown, failed, retrying).
 */
internal data class PendingMessageUpdateEvent(val pendingMessage: PendingMessage) : PendingMessageStoreEvent()

/**
 * A waiting message was dropped without being confirmed.
 */
internal data class PendingMessageRemovedEvent(val pendingMessage: PendingMessage) : PendingMessageStoreEvent()
