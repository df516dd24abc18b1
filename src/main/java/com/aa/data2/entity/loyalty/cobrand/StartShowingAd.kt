/*
 * Holds an ad start rule: required type, optional minutesBefore defaulting null.
 */
package com.aa.data2.entity.loyalty.cobrand

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class StartShowingAd(
  val type: String,
  val minutesBefore: Int? = null
)
