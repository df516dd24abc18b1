package com.dradalin.chatsdk.repository.event

/**
 * Everything the chat repository tells the screens, on its shared flow.
 */
abstract class ChatRepositoryBaseEvent
