package com.dradalin.chatsdk.requestmanager

import com.dradalin.chatsdk.actions.ASAPPActionHTTP
import okhttp3.ResponseBody

/**
 * The request of an HTTP action, made through [manager]'s conversation API; an empty answer is an
 * error.
 */
internal suspend fun httpRequestCall(
    action: ASAPPActionHTTP,
    manager: ConversationRequestManager,
    params: Map<String, Any?>,
): ResponseBody = manager.makeHttpRequestBlock(action, params)
    ?: throw IllegalStateException("Empty response for ${action.url}")
