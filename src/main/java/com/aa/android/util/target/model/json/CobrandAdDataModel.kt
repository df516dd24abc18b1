/*
 * Holds one cobrand ad's text, image and destination, with a default for every property so missing
 * JSON keys still deserialize.
 */
package com.aa.android.util.target.model.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CobrandAdDataModel(
    var isDefault: Boolean = true,
    val title: String = "",
    val body: String = "",
    val footer: String = "",
    val image: CobrandAdImage = CobrandAdImage(),
    val destination: CobrandAdAndroidDestination = CobrandAdAndroidDestination()
)
