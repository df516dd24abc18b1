/*
 * Pairs a resource name with its last update time stamp string.
 */
package com.aa.data2.entity.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResourceLastUpdate (val resourceName : String,
                               val lastUpdateTimeStamp: String)
