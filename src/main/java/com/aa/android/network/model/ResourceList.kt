package com.aa.android.network.model

import com.squareup.moshi.JsonClass

/**
 * A list of key and value resource elements that resources API response provides
 */
@JsonClass(generateAdapter = true)
data class ResourceList(val retrievedList: List<ResourceItem>)
