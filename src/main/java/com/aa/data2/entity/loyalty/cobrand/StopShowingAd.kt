/*
 * Holds an ad stop rule: required type, optional minutesBefore and minutesAfter.
 */
package com.aa.data2.entity.loyalty.cobrand

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class StopShowingAd(
  val type: String,
  val minutesBefore: Int? = null,
  val minutesAfter: Int? = null
)
