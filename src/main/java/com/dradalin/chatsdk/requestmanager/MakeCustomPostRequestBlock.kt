package com.dradalin.chatsdk.requestmanager

import com.dradalin.chatsdk.actions.ASAPPActionCustomPost
import com.dradalin.chatsdk.api.CustomHttpActionApi

import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * The block of the request - the API call that is being executed.
 * */
private suspend fun makeCustomPostRequestBlock(
    customApi: CustomHttpActionApi,
    action: ASAPPActionCustomPost,
    body: RequestBody
): ResponseBody? {
    // Posts to the action's own URL through the custom API, not the conversation API; the body may
    // be null.
    return customApi.makeCustomHttpPostRequest(
        action.url,
        body
    )
}
