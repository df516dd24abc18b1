/*
 * Maps a JSON configuration object with eight required fields: url and spriteUrl strings, four
 * doubles for vertical and horizontal margins, image scale and minimum display width, and
 * lastUpdateTime and sizingImageKey strings. @JsonClass tells Moshi to convert it through a
 * class-specific adapter, and toString prints every field.
 */
package com.aa.data2.entity.config.resource.set

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Configuration(
    @Json(name = "url") val url: String,
    @Json(name = "spriteUrl") val spriteUrl: String,
    @Json(name = "defaultVMargin") val defaultVMargin: Double,
    @Json(name = "defaultHMargin") val defaultHMargin: Double,
    @Json(name = "imageScale") val imageScale: Double,
    @Json(name = "minimumDisplayWidth") val minimumDisplayWidth: Double,
    @Json(name = "lastUpdateTime") val lastUpdateTime: String,
    @Json(name = "sizingImageKey") val sizingImageKey: String,
) {
    override fun toString(): String {
        return "Configuration(url=$url, spriteUrl=$spriteUrl, defaultVMargin=$defaultVMargin, defaultHMargin=$defaultHMargin, imageScale=$imageScale, minimumDisplayWidth=$minimumDisplayWidth, lastUpdateTime=$lastUpdateTime, sizingImageKey=$sizingImageKey)"
    }
}
