/*
 * Holds the text, app version and store URL of a decommission notice, and its SerializedName keys
 * match the property names for Gson.
 */
package com.aa.data2.entity.config

import com.google.gson.annotations.SerializedName

data class DecommissionMessage(
  @SerializedName("appVersion") var appVersion:String,
  @SerializedName("buttonCancel") var buttonCancel: String,
  @SerializedName("storeUrl") var storeUrl: String,
  @SerializedName("title")var title: String,
  @SerializedName("message") var message: String,
  @SerializedName("buttonUpdate") var buttonUpdate: String
)
