package com.aa.data2.entity.manage.ssr

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents a request body for update SSR request
 */
@JsonClass(generateAdapter = true)
data class SSRUpdateRequest(

    @Json(name = "recordLocator")
    val recordLocator: String,

    @Json(name = "ssrCodes")
    val ssrCodes: List<String>,

    @Json(name = "travelerId")
    val travelerId: String,

    @Json(name = "sliceIndex")
    val sliceIndex: Int,

    @Json(name = "transactionId")
    val transactionId: String
)
