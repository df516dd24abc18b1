/*
 * Named on/off flag: a required name and a boolean state.
 */
package com.aa.data2.entity.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Toggle(
    val name: String,
    val state: Boolean,
)
