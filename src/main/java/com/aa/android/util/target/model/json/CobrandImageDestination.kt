/*
 * Moshi model whose single field is read from the JSON key android; it defaults to an empty
 * destination when absent.
 */
package com.aa.android.util.target.model.json

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CobrandImageDestination(
    @Json(name = "android") val cobrandImageDestinationAndroid: CobrandImageDestinationAndroid = CobrandImageDestinationAndroid()
)
