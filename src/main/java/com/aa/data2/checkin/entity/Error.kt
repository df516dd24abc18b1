/*
 * Describes an error with a required code, type, title and message and an optional url.
 */
package com.aa.data2.checkin.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Error(
  val code: String,
  val type: String,
  val title: String,
  val message: String,
  val url: String?,
)
