package com.aa.data2.entity.manage.ssr

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents the body for the reponse for a SSR Update request
 */
@JsonClass(generateAdapter = true)
data class SSRUpdateResponse(
    @Json(name = "updateSSRResponse")
    val updateSSRResponse: UpdateSSRResponse
)
