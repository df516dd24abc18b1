/*
 * Pairs a required AppConfig with a DecommissionMessage that defaults to null when not given.
 */
package com.aa.data2.entity.config

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppConfiguration(
  @SerializedName("appConfig")
  val appConfig: AppConfig,
  @SerializedName("decommissionMessage")
  val decommissionMessage: DecommissionMessage? = null
)
