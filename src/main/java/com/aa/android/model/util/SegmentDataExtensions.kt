package com.aa.android.model.util

import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.UpgradeInfo
import com.aa.android.model.reservation.UpgradesSegmentData
import com.aa.data2.connectionExperience.ConnectionExperienceFlightInfo

/**
 * Describes the connection from this segment (inbound leg) to nextSegment (outbound leg). Missing
 * codes, gates and flight number become empty strings, while terminals and flightId pass through
 * unchanged and may be null.
 */
fun SegmentData.toConnectionFlightInfo(nextSegment: SegmentData) = ConnectionExperienceFlightInfo(
    inboundOperatorCode = operatorCode ?: "",
    inboundDepartureTime = bestDepartureDate.toOffsetDateTime(),
    inboundOriginCountryCode = originCountryCode ?: "",
    inboundOriginAirportCode = originAirportCode ?: "",
    inboundDestinationCountryCode = destinationCountryCode ?: "",
    inboundDepartStatus = departStatus.toString(),
    outboundOperatorCode = nextSegment.operatorCode ?: "",
    outboundDepartureTime = nextSegment.bestDepartureDate.toOffsetDateTime(),
    outboundDestinationAirportCode = nextSegment.destinationAirportCode ?: "",
    outboundDepartStatus = nextSegment.departStatus.toString(),
    outboundOriginAirportCode = nextSegment.originAirportCode ?: "",
    inboundArriveTerminal = arriveTerminal,
    outboundDepartTerminal = nextSegment.arriveTerminal,
    outboundFlightNumber = nextSegment.flight ?: "",
    outboundFlightId = nextSegment.flightId,
    inboundArriveGate = arriveGate ?: "",
    outboundDepartureGate = nextSegment.departGate ?: ""
)

fun List<SegmentData>.toUpgradesSegmentDataList(): ArrayList<UpgradesSegmentData> {
    val upgradesSegmentDataList = ArrayList<UpgradesSegmentData>()
    for (segment in this) {
        // Keeps only segments that have upgrade info and are neither flown nor cancelled, in their
        // original order. Returns an empty list if none qualify.
        if (segment.upgradeInfo != null && !segment.hasFlown() && !segment.cancelled) {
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
    return upgradesSegmentDataList
}
