/*
 * Plain holder for a callout's six text fields, each defaulting to an empty string when not
 * supplied.
 */
package com.aa.data2.storedvalue.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CalloutSection (
  val type: String = "",
  val title: String = "",
  val message: String = "",
  val actionLabel: String = "",
  val actionUrl: String = "",
  val actionTitle: String = ""
)
