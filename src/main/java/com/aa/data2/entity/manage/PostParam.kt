/*
 * Holds one key and value pair carried by a button.
 */
package com.aa.data2.entity.manage

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostParam(
    val key: String,
    val value: String,
)
