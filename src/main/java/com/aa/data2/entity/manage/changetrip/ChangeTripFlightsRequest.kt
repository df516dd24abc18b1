/*
 * Holds the record locator and first and last names that identify a booking, along with the
 * optional slice, flight details and previous-selection data, as a Moshi JSON body; the nested
 * type turns its three fields into one pipe-joined key.
 */
package com.aa.data2.entity.manage.changetrip

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeTripFlightsRequest(
    val nativeFlowEligibilityCheck: Boolean?,
    val recordLocator: String,
    val firstName: String,
    val lastName: String,
    val currentSlice: Int?,
    val flightDetails: List<ChangeTripFlightDetails>?,
    val previousSelectionInfo: PreviousSelectionInfo?,
) {
    @JsonClass(generateAdapter = true)
    data class PreviousSelectionInfo(
        val selectedSolutionIndex: Int,
        val selectedSliceHash: String,
        val cacheKey: String,
    ) {
        /**
         * Joins the fields in declaration order, so index 2, hash "ab" and key "k1" give
         * "2|ab|k1".
         */
        fun toRequestKey(): String = "$selectedSolutionIndex|$selectedSliceHash|$cacheKey"
    }
}
