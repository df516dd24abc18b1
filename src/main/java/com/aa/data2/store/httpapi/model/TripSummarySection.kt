/*
 * Pairs a section description with its ordered list of TripSummaryProduct items for Moshi JSON
 * mapping.
 */
package com.aa.data2.store.httpapi.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class TripSummarySection(
    public var description: String,
    public var products: List<TripSummaryProduct>,
)
