/*
 * Gson request parameters for fetching events before or after a sequence number, with a required
 * limit and a passed-through context.
 */
package com.dradalin.chatsdk.api.model

import com.google.gson.annotations.SerializedName

class EventsParams(
    @SerializedName("BeforeSeq") val beforeSeq: Int? = null,
    @SerializedName("AfterSeq") val afterSeq: Int? = null,
    @SerializedName("Limit") val limit: Int,
    context: Map<String, Any>
) : BaseRequestParams(context)
