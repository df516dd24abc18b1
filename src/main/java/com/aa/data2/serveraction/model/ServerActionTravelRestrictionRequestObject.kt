/*
 * Request body pairing a booking's record locator with one slice, serialized by Moshi with the
 * slice under the JSON name `sliceInfo`.
 */
package com.aa.data2.serveraction.model

import com.aa.data2.entity.readytotravelhub.request.Slice
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ServerActionTravelRestrictionRequestObject(
    @Json(name = "recordLocator") val recordLocator: String,
    @Json(name = "sliceInfo") val slice: Slice,
)
