package com.dradalin.chatsdk.requestmanager

import com.dradalin.chatsdk.actions.ASAPPActionHTTP

import okhttp3.ResponseBody

/**
 * The block of the request - the API call that is being executed.
 * */
internal suspend fun ConversationRequestManager.makeHttpRequestBlock(
    asappAction: ASAPPActionHTTP,
    params: Map<String, Any?>
): ResponseBody? {
    // Only GET goes to the GET call; every other request method falls through to POST with the
    // same params.
    return if (asappAction.requestMethod == ASAPPActionHTTP.RequestMethod.GET) {
        conversationApi.makeHttpGetRequest(
            asappAction.url,
            params
        )
    } else {
        conversationApi.makeHttpPostRequest(
            asappAction.url,
            params
        )
    }
}
