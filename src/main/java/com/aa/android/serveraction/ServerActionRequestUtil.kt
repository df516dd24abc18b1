/*
 * Builds the server-action request body from a reservation's flight data, an airport list and
 * per-flight premium boarding (PPB) records. Travelers are always mapped with their passport,
 * resident card and temporary address data. The path then decides which itinerary data is sent:
 * CHECKIN sends only the check-in-ready segments of one slice, VIEWRES sends every non-empty
 * slice. The two public PPB lookups set both the slice-level and segment-level flags. The class
 * keeps no state, so each call depends only on its arguments.
 */
package com.aa.android.serveraction

import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.model.reservation.FlightData
import com.aa.android.serveraction.model.PpbEligibilitySegment
import com.aa.data2.entity.config.resource.airport.Airport
import com.aa.data2.serveraction.model.ServerActionRequestObjectV2
import com.aa.data2.serveraction.model.ServerCheckinEligibleSliceV2
import com.aa.data2.serveraction.model.ServerCheckinPassport
import com.aa.data2.serveraction.model.ServerCheckinResidentCard
import com.aa.data2.serveraction.model.ServerCheckinSecureFlightData
import com.aa.data2.serveraction.model.ServerCheckinSegmentV2
import com.aa.data2.serveraction.model.ServerCheckinTraveler
import com.aa.data2.serveraction.model.ServerFlightLocation
import com.aa.data2.serveraction.model.ServerLeg
import com.aa.data2.serveraction.model.ServerPassengerRequester
import com.aa.data2.serveraction.model.ServerPassengerTemporaryAddress
import com.aa.data2.serveraction.model.ServerSegment
import com.aa.data2.serveraction.model.ServerSlice
import com.aa.data2.serveraction.repository.ServerActionRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds no fields, so one instance can be shared or a new one created for each request.
 */
class ServerActionRequestUtil {

    /**
     * The requester lookup uses first, so a requesterId that matches no traveler throws
     * NoSuchElementException before any other part of the request is built.
     */
    fun buildServerActionRequestForPathV2(
        airports: List<Airport>,
        flightData: FlightData,
        savedActions: List<String> = emptyList(),
        ppbEligibilityInfos: List<PpbEligibilitySegment> = emptyList(),
        path: ServerActionRepository.Path
    ): ServerActionRequestObjectV2 {
        // the requester must be one of the travelers in the PNR
        val requesterInPnr = flightData.travelers.first { it.id == flightData.requesterId }

        // build request pieces
        val serverCheckinTravelers = flightData.travelers.map { t ->
            ServerCheckinTraveler(
                t.id,
                t.firstName,
                t.lastName,
                ServerCheckinSecureFlightData(
                    t.countryOfResidenceCountryCode,
                    t.passport?.let { tsdp ->
                        ServerCheckinPassport(
                            tsdp.passportFirstName,
                            tsdp.passportLastName,
                            tsdp.passportIssuingCountryCode,
                            tsdp.passportDocumentNumber,
                            tsdp.passportExpirationDate?.let { formatPassportDateForRequest(it.toDate()) },
                            tsdp.passportDateOfBirth?.let { formatPassportDateForRequest(it.toDate()) }
                        )
                    },
                    t.residentCard?.let { trcd ->
                        ServerCheckinResidentCard(
                            trcd.residentFirstName,
                            trcd.residentLastName,
                            trcd.residentIssuingCountryCode,
                            trcd.residentDocumentNumber,
                            trcd.residentExpireDateFormatted
                        )
                    },
                    t.temporaryAddress?.let { tsdta ->
                        ServerPassengerTemporaryAddress(
                            tsdta.addressLine1,
                            tsdta.city,
                            tsdta.province,
                            tsdta.zipCode
                        )
                    }
                )
            )
        }

        // For Checkin page load, we only care about next relevant segment, not any others
        val sliceNumberNextRelevantSegments =
            flightData.nextValidCheckinEligibleSegment?.sliceNumber ?: flightData.nextRelevantSegment?.sliceNumber

        // For CHECKIN, only segments in the slice of the next check-in eligible segment (or,
        // failing that, the next relevant segment) that can check in are kept. For example, with
        // segments in slices 1, 2 and 2 and a target slice of 2, only the two slice-2 segments
        // that pass canCheckIn remain. If neither target segment exists, the list is empty.
        val segmentsCheckinSome = if (path == ServerActionRepository.Path.CHECKIN) flightData.segments.filter {
            sliceNumberNextRelevantSegments != null &&
                    it.sliceNumber == sliceNumberNextRelevantSegments &&
                    it.canCheckIn()
        } else {
            // Other paths keep every segment, but the segment list built from it is only sent for
            // CHECKIN.
            flightData.segments
        }

        // if PPB is available for at least one checkin eligible segment
        val isAnyNextRelevantSegmentEligibleForPaidPremiumBoarding =
            segmentsCheckinSome.firstOrNull { isSliceEligibleForPpb(ppbEligibilityInfos, it.flightId) } != null

        // if PPB is purchased for at least one checkin eligible segment
        val isAnyNextRelevantSegmentPurchasedPremiumBoarding =
            segmentsCheckinSome.firstOrNull { isPpbPurchasedOnSlice(ppbEligibilityInfos, it.flightId) } != null

        // Airports are matched by code, and the state code stays null when the code is not in the
        // airport list.
        val serverCheckinSegments = segmentsCheckinSome.map { s ->
            val originAirport = airports.firstOrNull { a -> a.code == s.originAirportCode }
            val destinationAirport = airports.firstOrNull { a -> a.code == s.destinationAirportCode }
            ServerCheckinSegmentV2(
                s.originAirportCode,
                s.originCountryCode,
                originAirport?.stateCode,
                s.destinationAirportCode,
                s.destinationCountryCode,
                destinationAirport?.stateCode,
                s.flight,
                s.flightId.toString(),
                s.rawDepartTime?.let {
                    // A missing raw departure time becomes an empty string rather than null.
                    AADateTimeUtils.formatDate(it.dateTime, AADateTimeUtils.ISO8601_AA)
                }.orEmpty(),
                s.marketingCarrierCode,
                s.operatorCode
            )
        }

        val slices = mutableListOf<ServerSlice>()

        // Slices are added in the map's key iteration order, so the request keeps that order.
        flightData.sliceSegmentMap.keys.forEach { key ->
            val eachSlice = flightData.sliceSegmentMap[key]
            // A null map entry gives false for both flags, because firstOrNull on null yields
            // null.
            val isSlicePPBEligible = eachSlice?.firstOrNull { isSliceEligibleForPpb(ppbEligibilityInfos, it.flightId) } != null
            val isSlicePPBPurchased = eachSlice?.firstOrNull { isPpbPurchasedOnSlice(ppbEligibilityInfos, it.flightId) } != null

            val segments = eachSlice?.map { s ->
                val originAirport = airports.firstOrNull { a -> a.code == s.originAirportCode }
                val destinationAirport = airports.firstOrNull { a -> a.code == s.destinationAirportCode }
                // Each segment becomes a ServerSegment with exactly one leg. Unlike the check-in
                // segments, every null text field here is replaced by an empty string.
                val leg = ServerLeg(
                    ServerFlightLocation(s.originAirportCode.orEmpty(), s.originCountryCode.orEmpty(), originAirport?.stateCode.orEmpty()),
                    ServerFlightLocation(s.destinationAirportCode.orEmpty(), s.destinationCountryCode.orEmpty(), destinationAirport?.stateCode.orEmpty()),
                    s.flight.orEmpty(),
                    s.rawDepartTime?.let {
                        AADateTimeUtils.formatDate(it.dateTime, AADateTimeUtils.ISO8601_AA)
                    }.orEmpty()
                )
                ServerSegment(listOf(leg))
            }

            // Exclude any slices that don't have any segments
            if (segments != null && segments.isNotEmpty())
                // A slice whose segment list is null or empty is dropped entirely, together with
                // its PPB flags.
                slices.add(ServerSlice(isSlicePPBEligible, isSlicePPBPurchased, segments))
        }

        // The itinerary is read-only only when the trip is international and more than one slice
        // is check-in eligible. For example, an international trip with 2 eligible slices gives
        // true, while a domestic trip gives false for any count.
        val itineraryReadOnly = flightData.isInternational && flightData.countOfCheckInEligibleSlices > 1

        // The check-in slice is set only for CHECKIN and the slice list only for VIEWRES, so any
        // other path sends null for both.
        return ServerActionRequestObjectV2(
            flightData.pnr,
            savedActions,
            flightData.isBasicEconomyPnr,
            serverCheckinTravelers,
            if (path == ServerActionRepository.Path.CHECKIN) ServerCheckinEligibleSliceV2(
                isAnyNextRelevantSegmentEligibleForPaidPremiumBoarding,
                isAnyNextRelevantSegmentPurchasedPremiumBoarding,
                serverCheckinSegments
            ) else null,
            itineraryReadOnly,
            if (path == ServerActionRepository.Path.VIEWRES) slices else null,
            ServerPassengerRequester(requesterInPnr.firstName, requesterInPnr.lastName),
            path
        )
    }

    /**
     * Returns true when any record both matches the flight id and is marked purchased. An empty
     * list gives false.
     */
    fun isPpbPurchasedOnSlice(ppbEligibilityInfos: List<PpbEligibilitySegment>, flightId: Int) =
        ppbEligibilityInfos.any { it.matchesSegmentInfo(flightId) && it.hasPurchased }

    /**
     * Returns true when any record both matches the flight id and is marked eligible. An empty
     * list gives false.
     */
    fun isSliceEligibleForPpb(ppbEligibilityInfos: List<PpbEligibilitySegment>, flightId: Int) =
        ppbEligibilityInfos.any { it.matchesSegmentInfo(flightId) && it.isEligible }

    /**
     * Formats the date as two-digit month, two-digit day and four-digit year in the US locale. A
     * null date gives null. A new SimpleDateFormat is created on every call, so no formatter
     * instance is shared.
     */
    private fun formatPassportDateForRequest(date: Date?): String? =
        date?.let { SimpleDateFormat("MM/dd/yyyy", Locale.US).format(it) }
}
