package com.aa.android.network.model

import com.squareup.moshi.JsonClass

/**
 * An object within a list of objects that resources API response provides
 */
@JsonClass(generateAdapter = true)
data class ResourceItem(val key: String, val value: String)
