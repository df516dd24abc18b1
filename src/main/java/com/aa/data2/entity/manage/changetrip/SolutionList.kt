/*
 * Holds a slice hash, its SliceInfo and a list of cabin solutions for JSON mapping.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SolutionList(
        val sliceHash: String,
        val sliceInfo: SliceInfo,
        val solutionIndexList: List<ChangeTripCabinsRequest.CabinSolution>
)
