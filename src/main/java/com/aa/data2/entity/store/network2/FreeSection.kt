/*
 * Holds a section's optional header, its message lines and its required title.
 */
package com.aa.data2.entity.store.network2

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FreeSection(
        val header: String?,
        val messages: List<String>,
        val title: String
)
