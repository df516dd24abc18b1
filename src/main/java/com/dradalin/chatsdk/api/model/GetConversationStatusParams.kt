/*
 * Parameters for a conversation status query, carrying only the context map.
 */
package com.dradalin.chatsdk.api.model

class GetConversationStatusParams(
    context: Map<String, Any>
) : BaseRequestParams(context)
