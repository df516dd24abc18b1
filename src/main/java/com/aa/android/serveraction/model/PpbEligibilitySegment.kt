package com.aa.android.serveraction.model

/**
 * Priority boarding (PPB) eligibility of one flight segment: whether it can be bought and whether
 * it was bought already. [segmentId] is the segment's flight id as text.
 */
data class PpbEligibilitySegment(
    val segmentId: String,
    val isEligible: Boolean,
    val hasPurchased: Boolean
) {
    fun matchesSegmentInfo(flightId: Int): Boolean = segmentId == flightId.toString()
}
