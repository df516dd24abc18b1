/*
 * Gson request body for a conversation status query, carrying the company id and its parameters.
 */
package com.dradalin.chatsdk.api.model

import com.google.gson.annotations.SerializedName

class GetConversationStatusBody(
    companyId: Long,
    @SerializedName("Params") val params: GetConversationStatusParams
): BaseRequestBody(companyId)
