/*
 * Holds a postal address whose fields Moshi maps by the listed JSON names and which satisfies the
 * Address interface. Only line1 and city are non-null.
 */
package com.aa.data2.store.httpapi.model

import com.aa.data2.store.model.Address
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SFOPAddress(
    @Json(name = "line1") override var line1: String,
    @Json(name = "line2") override var line2: String?,
    @Json(name = "city") override var city: String,
    @Json(name = "state") override var state: String?,
    @Json(name = "zipCode") override var zipCode: String?
) : Address
