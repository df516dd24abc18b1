/*
 * Holds a detail entry's required type, title and message strings.
 */
package com.aa.data2.entity.store.network2

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ItemDetail(
        val type: String,
        val title: String,
        val message: String
)
