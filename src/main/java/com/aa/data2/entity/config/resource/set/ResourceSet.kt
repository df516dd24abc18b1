/*
 * Holds one parsed resource-set payload: three required message strings, two untyped optional
 * values, the resources and their configuration, with the configuration read from the JSON key
 * resourceSets.
 */
package com.aa.data2.entity.config.resource.set

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResourceSet(
  @Json(name = "fieldErrors")
  val fieldErrors: String,
  @Json(name = "presentationErrors")
  val presentationErrors: String,
  @Json(name = "infoMessages")
  val infoMessages: String,
  @Json(name = "alertMessage")
  val alertMessage: Any?,
  @Json(name = "messageParams")
  val messageParams: Any?,
  @Json(name = "resources")
  val resources: Resources,
  @Json(name = "resourceSets")
  val resourceConfiguration: ResourceConfiguration
)
