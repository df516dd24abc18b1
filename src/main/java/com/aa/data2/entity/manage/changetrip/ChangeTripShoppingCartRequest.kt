/*
 * Holds the five required, non-null values of a change-trip shopping cart request, which Moshi
 * reads and writes as JSON.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeTripShoppingCartRequest(
    val bookingDetailsKey: String,
    val cacheKey: String,
    val recordLocator: String,
    val changingIndexSlices: List<Int>,
    val selectedSolutionIndex: Int
)
