/*
 * Holds the one required footer text read from or written as JSON.
 */
package com.aa.data2.entity.store.network2

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Footer(
        val text: String
)
