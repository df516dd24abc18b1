/*
 * Error content with a title, a message and buttons, converted to and from JSON by a
 * Moshi-generated adapter.
 */
package com.aa.data2.store.httpapi.model

import com.aa.data2.entity.store.network2.Button
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReviewAndPayError(
    var title: String,
    var message: String,
    var buttons: List<Button>
)
