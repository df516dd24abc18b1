package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

/**
 * All three strings are non-null, so JSON must supply each one.
 */
@JsonClass(generateAdapter = true)
data class Banner(
    var type: String,
    var title: String,
    var message: String
)
