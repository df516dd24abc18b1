/*
 * Trip summary with a required header text and two optional lists.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TripSummaryInfo(
    var header: String,
    var sections: List<TripSummarySection>?,
    var unassociatedProducts: List<UnassociatedProduct>?
)
