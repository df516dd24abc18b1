package com.dradalin.chatsdk.chatmessages

/**
 * Message item update specific to pending messages
 */
internal object ItemPendingMessageChanged : MessageAdapterItemUpdate()
