/*
 * Holds card-number rules read from JSON, with each JSON key matching its property name. All seven
 * properties are non-null, so their adapter requires every key.
 */
package com.aa.data2.entity.config.resource.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardNumber(
  @Json(name = "length") val length: String,
  @Json(name = "regex") val regex: String,
  @Json(name = "required") val required: Boolean,
  @Json(name = "luhnValidate") val luhnValidate: Boolean,
  @Json(name = "typeDigitsRequired") val typeDigitsRequired: String,
  @Json(name = "typeRegex") val typeRegex: String,
  @Json(name = "formatString") val formatString: String,
)
