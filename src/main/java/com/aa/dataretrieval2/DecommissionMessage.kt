/*
 * Moshi-generated model whose info field is read from JSON key "decommissionMessage".
 */
package com.aa.dataretrieval2

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DecommissionMessage(@Json(name = "decommissionMessage") var info: DecommissionMessageInfo)
