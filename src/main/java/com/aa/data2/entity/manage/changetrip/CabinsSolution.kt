/*
 * Change-trip cabin solution model; Moshi handles it through CabinsSolutionJsonAdapter.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CabinsSolution(
    val sliceHash: String,
    val sliceInfo: SliceInfo,
    val classList: List<CabinClass>,
)
