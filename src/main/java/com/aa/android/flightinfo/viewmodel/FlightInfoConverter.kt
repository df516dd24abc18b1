/*
 * Maps flight-status entities into the app's SegmentData records, one per flight, and collects
 * them in a SegmentList. Each flight's scheduled times are formatted to strings with a fixed
 * offset pattern and then parsed back into AADateTime. When live origin and destination info is
 * present, it then overrides gates, statuses and times. If no newer time exists, departure and
 * arrival times fall back to the scheduled values and a flag is set. The final segment is marked
 * as the last of the flight.
 */
package com.aa.android.flightinfo.viewmodel

import com.aa.android.aabase.model.AADateTime
import com.aa.android.aabase.util.AADateTimeUtils.parseDateFromAA
import com.aa.android.home.v2.ReservationLegacyConverter
import com.aa.android.model.reservation.FlightStatus
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.SegmentList
import com.aa.data2.entity.flightstatus.Flight
import java.time.format.DateTimeFormatter

object FlightInfoConverter {
    fun convertSegments(flights: List<Flight>): SegmentList? {
        val segments = SegmentList()
        var segmentOrdinal = 0
        flights.apply {
            this.forEach {
                SegmentData().apply {
                    // flightId is the flight's position in the input, counted from 0, so three
                    // flights get ids 0, 1 and 2.
                    this.flightId = segmentOrdinal
                    this.flight = it.flightNumber
                    this.originCity = it.originCity
                    this.originAirportCode = it.originAirportCode
                    this.originCountryCode = it.originCountryCode
                    this.operatorCode = it.operatingCarrierCode
                    this.operatorName = it.operatingCarrierName
                    this.marketingCarrierCode = it.marketingCarrierCode
                    this.marketingCarrierName = it.marketingCarrierName
                    // Falls back to the marketing carrier name when the operating carrier name is
                    // null.
                    this.operatedBy = it.operatingCarrierName ?: it.marketingCarrierName
                    // miles is set only when present; otherwise SegmentData keeps its own default.
                    it.miles?.let { miles ->
                        this.miles = miles.toInt()
                    }
                    this.destinationCity = it.destinationCity
                    this.destinationAirportCode = it.destinationAirportCode
                    this.destinationCountryCode = it.destinationCountryCode
                    // The pattern gives seconds with milliseconds and an ISO offset, and that
                    // string is what parseDateFromAA receives below.
                    val formatterDepartDateTime = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
                    val depDateTimeStr = it.departDate.format(formatterDepartDateTime)
                    val arrDateTimeStr = it.departDate.format(formatterDepartDateTime)
                    this.rawScheduledDepartDateAAFormat = depDateTimeStr
                    this.scheduledDepartTimeAsString = depDateTimeStr
                    // The estimated departure starts as the scheduled string. Only an actual or
                    // estimated time in the live status replaces it.
                    this.estimatedDepartTimeAsString = depDateTimeStr
                    // Stays null if parseDateFromAA returns null, and the later fallbacks then
                    // copy that null into rawDepartTime.
                    this.rawDepartScheduledTime = parseDateFromAA(depDateTimeStr)?.let { AADateTime(it) }

                    val formatterArrivalDateTime = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
                    val arrivalDateTimeStr = it.arrivalDate.format(formatterArrivalDateTime)
                    this.rawArriveScheduledTime = parseDateFromAA(arrivalDateTimeStr)?.let { AADateTime(it) }
                    this.scheduledArrivalTimeAsString = arrivalDateTimeStr
                    this.estimatedArrivalTimeAsString = arrivalDateTimeStr
                    // Boarding time is set only when the flight has one and it parses.
                    val boardingTimeStr =
                        it.boardingTime?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"))
                    boardingTimeStr?.let { boardingStr ->
                        parseDateFromAA(boardingStr)?.let { parsedBoardingTime ->
                            setRawBoardingTime(parsedBoardingTime)
                        }
                    }
                    isWifiAvailable = it.wifiCarrier
                    isShowUpgradeStandbyList = it.showUpgradeStandbyList
                    it.priorLegFlightInfo?.apply {
                        priorLegFlightInfo = ReservationLegacyConverter.convertPriorLeg(this)
                    }
                    aircraftType = it.aircraftType
                    // A missing refresh time becomes 0 and a missing update flag becomes false.
                    refreshTime = it.refreshTime ?: 0
                    seat = it.seatNo
                    isUpdateRequired = it.updateRequired ?: false
                    isAllowFSN = it.allowFSN
                    isOaSegment = it.oaSegment
                    // Runs only when live status exists. originInfo, destinationInfo, the flifo
                    // fields and flightStatus are all read from it.
                    it.flightStatus?.apply {

                        departGate = originInfo.gate
                        departTerminal = originInfo.terminal
                        // The per-side status is overwritten only when the origin reports one, and
                        // the overall-status check further down can still replace it.
                        if (originInfo.flightStatus != null) {
                            rawDepartStatus = originInfo.flightStatus
                            departStatus = FlightStatus.fromString(originInfo.flightStatus)
                        }
                        // An actual time wins over an estimate and sets isActualDepartTime. Only
                        // the estimate branch also fills rawDepartEstimatedTime. With neither, the
                        // scheduled string set earlier stays in place.
                        if (originInfo.actualTime != null) {
                            val departTimeStr = originInfo.actualTime?.format(formatterArrivalDateTime)
                            rawDepartTime = departTimeStr?.let { parseDateFromAA(it) }?.let { AADateTime(it) }
                            estimatedDepartTimeAsString = departTimeStr
                            isActualDepartTime = true
                        } else if (originInfo.estimatedTime != null) {
                            val departTimeStr = originInfo.estimatedTime?.format(formatterArrivalDateTime)
                            rawDepartTime = departTimeStr?.let { parseDateFromAA(it) }?.let { AADateTime(it) }
                            rawDepartEstimatedTime = departTimeStr?.let { parseDateFromAA(it) }?.let { AADateTime(it) }
                            estimatedDepartTimeAsString = departTimeStr
                            isActualDepartTime = false
                        }

                        // This is the departure fallback inside the block. Arrival gets its
                        // fallback only after the block.
                        if (rawDepartTime == null) {
                            rawDepartTime = rawDepartScheduledTime
                            isNoActualOrEstDepartTime = true
                        }

                        departGate = originInfo.gate
                        departGate = originInfo.gate
                        arriveGate = destinationInfo.gate
                        arriveTerminal = destinationInfo.terminal
                        baggageClaim = destinationInfo.baggageClaimArea
                        if (destinationInfo.flightStatus != null) {
                            rawArriveStatus = destinationInfo.flightStatus
                            arriveStatus = FlightStatus.fromString(destinationInfo.flightStatus)
                        }
                        // Same actual-over-estimate rule as departure, with isActualArriveTime
                        // marking which one was used.
                        if (destinationInfo.actualTime != null) {
                            val arriveTimeStr = destinationInfo.actualTime?.format(formatterArrivalDateTime)
                            rawArriveTime = arriveTimeStr?.let { parseDateFromAA(it) }?.let { AADateTime(it) }
                            estimatedArrivalTimeAsString = arriveTimeStr
                            isActualArriveTime = true
                        } else if (destinationInfo.estimatedTime != null) {
                            val arriveTimeStr = destinationInfo.estimatedTime?.format(formatterArrivalDateTime)
                            rawArriveTime = arriveTimeStr?.let { parseDateFromAA(it) }?.let { AADateTime(it) }
                            rawArriveEstimatedTime = arriveTimeStr?.let { parseDateFromAA(it) }?.let { AADateTime(it) }
                            estimatedArrivalTimeAsString = arriveTimeStr
                            isActualArriveTime = false
                        }

                        // Blank flifo strings are stored as null, so only non-blank text is
                        // carried on the segment.
                        flightStatusPrimary = if (flifoFlightStatusPrimary.isNullOrBlank()) null else flifoFlightStatusPrimary
                        flightStatusPrimaryColor = if (flifoFlightStatusPrimaryColor.isNullOrBlank()) null else flifoFlightStatusPrimaryColor
                        flightStatusSecondary = if (flifoFlightStatusSecondary.isNullOrBlank()) null else flifoFlightStatusSecondary
                        flightStatusSecondaryColor = if (flifoFlightStatusSecondaryColor.isNullOrBlank()) null else flifoFlightStatusSecondaryColor

                        // The overall status overrides the per-side statuses read above. For
                        // example, with an overall "DELAYED ARRIVAL" the departure keeps the
                        // status read from originInfo while arrival becomes DELAYED. Any other
                        // overall value replaces both sides through FlightStatus.fromString.
                        if ("DELAYED DEPARTURE" == flightStatus) {
                            rawDepartStatus = flightStatus
                            departStatus = FlightStatus.DELAYED
                        } else if ("DELAYED ARRIVAL" == flightStatus) {
                            rawArriveStatus = flightStatus
                            arriveStatus = FlightStatus.DELAYED
                        } else {
                            departStatus = FlightStatus.fromString(flightStatus)
                            arriveStatus = FlightStatus.fromString(flightStatus)
                            rawDepartStatus = flightStatus
                            rawArriveStatus = flightStatus
                        }
                    }
                    // Covers flights with no live status, and the arrival side of every flight.
                    // Raw times fall back to the scheduled ones, and the flags record that no
                    // actual or estimated time was found.
                    if (rawDepartTime == null) {
                        rawDepartTime = rawDepartScheduledTime
                        isNoActualOrEstDepartTime = true
                    }
                    if (rawArriveTime == null) {
                        rawArriveTime = rawArriveScheduledTime
                        isNoActualOrEstArriveTime = true
                    }
                    segments.add(this)
                }
                // Counts every flight, since each one adds exactly one segment.
                segmentOrdinal++
            }
        }

        // Only the final segment is flagged. An empty input returns an empty list with nothing
        // flagged.
        segments.lastOrNull()?.apply {
            this.isLastSegmentOfFlight = true
        }

        return segments
    }
}
