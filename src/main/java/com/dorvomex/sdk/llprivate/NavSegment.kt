/*
 * Holds one leg of a route: its wording, type, closure state, time and stop details.
 */
package com.dorvomex.sdk.llprivate

data class NavSegment(
    val instruction: String,
    val destination: String,
    val navSegmentType: NavSegmentType,
    val isTemporarilyClosed: Boolean,
    val segmentClosedText: String,
    val estimatedTimeText: String,
    val levelDifference: Int,
    val estimatedTime: Double,
    val stopsCount: Int,
    val wayPointIndex: Int?
){

    override fun toString(): String {
        // With estimatedTime 3.0 this prints "#3.0 min#", since the Double keeps its decimal part;
        // all other fields are left out.
        return "${instruction} ${destination} #${estimatedTime} min#"
    }

}
