/*
 * Holds a required code and a nullable description read from JSON.
 */
package com.aa.data2.entity.boardingpass

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TierLevel(@Json(name = "code")val code: String, @Json(name = "description")val description: String?)
