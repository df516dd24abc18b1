/*
 * Trip summary product with required type and title, an optional message, and an edit flag.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TripSummaryProduct(
    var type: String,
    var title: String,
    var message: String?,
    var canEdit: Boolean
)
