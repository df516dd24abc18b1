/*
 * Models a stored-value reply in which credit type and record locator default to empty strings,
 * the alert defaults to null, and the details have no default but may be null.
 */
package com.aa.data2.storedvalue.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoredValueResponse(
    @Json(name = "creditType") val creditType: String = "",
    @Json(name = "recordLocator") val recordLocator: String = "",
    @Json(name = "storedValueDetails") val storedValueDetails: StoredValueDetails?,
    @Json(name = "storedValueAlert") val storedValueAlert: StoredValueAlert? = null
)
