package com.aa.data2.entity.config

import com.squareup.moshi.JsonClass

/**
 * A named configuration value of the app configuration.
 */
@JsonClass(generateAdapter = true)
data class Property(
    val name: String,
    val value: String
)
