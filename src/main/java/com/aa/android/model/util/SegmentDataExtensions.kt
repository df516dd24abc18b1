/*
 * Converts reservation segment data into the shapes used by connection and upgrade features. One
 * function pairs a segment with the following one to describe a connection, putting empty strings
 * in place of missing codes, gates and flight numbers. The other filters a segment list down to
 * unflown, uncancelled segments that carry upgrade info, and copies their route, raw departure
 * time and upgrade details into a new list.
 */
package com.aa.android.model.util

import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.UpgradeInfo
import com.aa.android.model.reservation.UpgradesSegmentData
import com.aa.data2.connectionExperience.ConnectionExperienceFlightInfo

/**
 * Call this on the arriving segment: start gate and origin terminal come from its arrival side,
 * while the destination gate and terminal come from nextSegment's departure side.
 */
fun SegmentData.toConnectionFlightInfo(nextSegment: SegmentData) = ConnectionExperienceFlightInfo(
    currCarrierCode = operatorCode ?: "",
    currDepartureTime = bestDepartureDate.toOffsetDateTime(),
    currOriginCountryCode = originCountryCode ?: "",
    currOriginAirportCode = originAirportCode ?: "",
    currDestinationCountryCode = destinationCountryCode ?: "",
    currFlightStatus = departStatus.toString(),
    connectionCarrierCode = nextSegment.operatorCode ?: "",
    connectionDepartureTime = nextSegment.bestDepartureDate.toOffsetDateTime(),
    connectionDestinationAirportCode = nextSegment.destinationAirportCode ?: "",
    connectionFlightStatus = nextSegment.departStatus.toString(),
    connectionOriginAirportCode = nextSegment.originAirportCode ?: "",
    originTerminal = arriveTerminal,
    destinationTerminal = nextSegment.departTerminal,
    connectionFlightNumber = nextSegment.flight ?: "",
    connectionFlightID = nextSegment.flightId,
    startGate = arriveGate ?: "",
    destinationGate = nextSegment.departGate ?: ""
)

fun List<SegmentData>.toUpgradesSegmentDataList(): ArrayList<UpgradesSegmentData> {
    val upgradesSegmentDataList = ArrayList<UpgradesSegmentData>()
    for (segment in this) {
        // For example, of three segments with upgrade info where one has already flown, two
        // entries are added.
        if (segment.upgradeInfo != null && !segment.hasFlown() && !segment.getCancelled()) {
            val upgradeInfo = segment.upgradeInfo ?: UpgradeInfo()
            upgradesSegmentDataList.add(
                UpgradesSegmentData(
                    segment.originAirportCode,
                    segment.destinationAirportCode,
                    segment.rawDepartTime,
                    upgradeInfo
                )
            )
        }
    }
    // Returns an empty list when no segment qualifies.
    return upgradesSegmentDataList
}
