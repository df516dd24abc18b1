/*
 * The sealed base for pending-message store events, so the set of its subclasses is closed.
 */
package com.dradalin.chatsdk.repository.storage

internal sealed class PendingMessageStoreEvent
