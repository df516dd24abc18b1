package com.dradalin.chatsdk.exceptions

/**
 * A request that needs the chat socket was made while it was not connected.
 */
class WebSocketDisconnectedException(message: String) : IllegalStateException(message)
