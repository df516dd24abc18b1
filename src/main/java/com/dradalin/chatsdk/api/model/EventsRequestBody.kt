/*
 * Gson request body that pairs a company id with EventsParams under the Params key.
 */
package com.dradalin.chatsdk.api.model

import com.google.gson.annotations.SerializedName

class EventsRequestBody(
    companyId: Long,
    @SerializedName("Params") val params: EventsParams
) : BaseRequestBody(companyId)
