/*
 * Builds mock reservation-list responses as test data, and can rewrite one flight in such a
 * response as cancelled. createReservationList checks the counts and asks SegmentsCreator for
 * segments. It splits them into groups and turns each group into a ReservationListItem through
 * createReservation, which parses generated flight JSON with the shared Moshi instance.
 * cancelFlight finds one flight by a flat index, swaps in a copy from copyFlightAsCancelled, and
 * rebuilds the reservation and the list around it with copyReservation. Property initializers run
 * in declaration order, so moshi exists before airports is built from it.
 */
package com.aa.android.datacreation.mockcreator.data2

import com.aa.android.datacreation.mockcreator.SegmentsCreator
import com.aa.android.datacreation.mockcreator.createFlightDataJson
import com.aa.android.datacreation.mockcreator.createRecordLocator
import com.aa.android.datacreation.random.PersonData
import com.aa.android.datacreation.random.RandomAirports
import com.aa.android.datacreation.util.getReservationTime
import com.aa.android.relevancy.TravelCue
import com.aa.data2.entity.config.resource.set.adapter.ResourceConfigurationAdapter
import com.aa.data2.entity.config.resource.set.adapter.ResourcesAdapter
import com.aa.data2.entity.flightstatus.FlightStatus
import com.aa.data2.entity.flightstatus.FlightStatusInfo
import com.aa.data2.entity.reservation.Flight
import com.aa.data2.entity.reservation.Reservation
import com.aa.data2.entity.reservation.ReservationResponse
import com.aa.data2.entity.reservation.reservationlist.MyFlights
import com.aa.data2.entity.reservation.reservationlist.ReservationListItem
import com.aa.data2.entity.reservation.reservationlist.ReservationListResponse
import com.aa.data2.storedvalue.entity.CardViewSectionAdapter
import com.aa.util2.moshi.LocalDateTimeAdapter
import com.aa.util2.moshi.OffsetDateTimeAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.security.InvalidParameterException
import java.time.OffsetDateTime
import java.time.ZonedDateTime

class ReservationsCreator {
    /**
     * Moshi consults adapters in the order they are added, so these specific adapters take
     * precedence over the reflective KotlinJsonAdapterFactory for the types they handle.
     */
    val moshi: Moshi = Moshi.Builder().add(CardViewSectionAdapter())
        .add(LocalDateTimeAdapter())
        .add(OffsetDateTimeAdapter())
        .add(ResourceConfigurationAdapter())
        .add(ResourcesAdapter())
        .add(KotlinJsonAdapterFactory()).build()

    var reservations = arrayListOf<Reservation>()
    var currentTime = ZonedDateTime.now()
    /**
     * Built once per instance and passed to every SegmentsCreator made here, so all generated
     * reservations draw from the same origin/destination map.
     */
    val airports = RandomAirports.createRandomOriginDestinationMap(moshi)
    var travelCue: TravelCue? = null


    /**
     * flightIndex counts across all slices of the reservation in order, not within one slice: with
     * flights [[A,B],[C]], index 2 targets C. If the index matches nothing, or the reservation or
     * its flights are null, the original response object is returned untouched; an out-of-range
     * reservationIndex throws from get.
     */
    fun cancelFlight(
        response: ReservationListResponse,
        reservationIndex: Int,
        flightIndex: Int
    ): ReservationListResponse {
        // This local shadows the class property of the same name; everything below uses the
        // response's list.
        val reservations = response.myFlights.reservationList

        val oldReservation = reservations.get(reservationIndex).reservation
        var updatedReservation: Reservation? = null
        var canceledFlight: Flight? = null;

        // This first pass only locates the target; the counter never resets between slices, so at
        // most one flight can match.
        oldReservation?.flights?.let {
            var counter = 0;
            it.forEach {
                it.forEach {
                    if (counter == flightIndex) {
                        canceledFlight = copyFlightAsCancelled(it)
                    }

                    counter++
                }
            }
        }



        // This second pass rebuilds every slice so the nested shape is kept, putting the cancelled
        // copy at the same flat position it was found.
        if (canceledFlight != null) {
            var flights = arrayListOf<List<Flight>>()

            oldReservation?.flights?.let {
                var counter = 0;

                it.forEach {
                    var segmentList = arrayListOf<Flight>()

                    it.forEach {
                        if (counter == flightIndex) {
                            segmentList.add(canceledFlight!!)
                        } else {
                            segmentList.add(it)
                        }

                        counter++
                    }

                    flights.add(segmentList)
                }
            }

            // The non-null assertion holds because canceledFlight can only have been set when
            // oldReservation and its flights were non-null.
            updatedReservation = copyReservation(oldReservation!!, flights)
        }

        // updatedReservation is set exactly when canceledFlight was, so this branch runs in the
        // same cases as the one above.
        if (updatedReservation != null) {
            var updatedList = arrayListOf<ReservationListItem>()
            var counter = 0

            reservations.forEach { reservationListItem ->
                if (counter == reservationIndex) {
                    reservationListItem.apply {
                        // Only the matching item is rebuilt, from its own fields with the
                        // reservation swapped; every other item is reused as the same object.
                        var newReservationListItem = ReservationListItem(
                            recordLocator,
                            reservationName,
                            pnrCreationDate,
                            flightDate,
                            reservationSource,
                            reservationStatus,
                            nextRes,
                            lastTravelDate,
                            updatedReservation!!
                        )
                        updatedList.add(newReservationListItem)
                    }
                } else {
                    updatedList.add(reservationListItem)
                }
                counter++
            }

            // The new MyFlights gets empty strings and nulls for its other fields rather than the
            // incoming response's values, so only the reservation list carries over.
            var myFlights = MyFlights("", "", "", null, null, updatedList)
            return ReservationListResponse(myFlights)
        }
        return response
    }

    /**
     * If the flight has no flightStatus, the same object is returned unchanged. Otherwise a new
     * FlightStatus is built with "CANCELLED" in both text positions, the flags false, true, false,
     * and one all-null FlightStatusInfo shared by both info slots. The colours, secondary text and
     * validDataPresent are carried over from the old status.
     */
    fun copyFlightAsCancelled(toCancel: Flight): Flight {
        var flifoStatus = toCancel.flightStatus

        flifoStatus?.let {
            var statusInfo = FlightStatusInfo(
                null,
                null,
                null,
                null,
                null,
                null
            )
            var status = FlightStatus(
                false, true, false,
                statusInfo,
                statusInfo,
                "CANCELLED",
                flifoStatus.flifoFlightStatusPrimaryColor,
                flifoStatus.flifoFlightStatusSecondary,
                flifoStatus.flifoFlightStatusSecondaryColor,
                "CANCELLED",
                flifoStatus.validDataPresent
            )

            // Every field except the status is copied by position. This argument list must follow
            // the Flight constructor's parameter order, so any added or reordered parameter there
            // needs the same change here.
            var cancelledFlight = Flight(
                toCancel.aircraftType,
                toCancel.allowFSN,
                toCancel.arrivalDate,
                toCancel.boardingTime,
                toCancel.departDate,
                toCancel.originAirportCode,
                toCancel.originCity,
                toCancel.originCountryCode,
                toCancel.originTerminal,
                toCancel.destinationAirportCode,
                toCancel.destinationCity,
                toCancel.destinationCountryCode,
                toCancel.destinationTerminal,
                toCancel.flightNumber,
                status,
                toCancel.operatingCarrierCode,
                toCancel.operatingCarrierName,
                toCancel.otherGDSCrossReferencePNR,
                toCancel.marketingCarrierCode,
                toCancel.marketingCarrierName,
                toCancel.miles,
                toCancel.oaSegment,
                toCancel.operationalDisclosureText,
                toCancel.priorLegFlightInfo,
                toCancel.reservationTravelers,
                toCancel.refreshTime,
                toCancel.seatNo,
                toCancel.showUpgradeStandbyList,
                toCancel.updateRequired,
                toCancel.wifiCarrier,
                toCancel.flightKey,
                toCancel.scheduleChange,
                toCancel.flightId,
                toCancel.containsStandbyFlight,
                toCancel.changeSeatLinkInfo,
                toCancel.seatButtonEnabled,
                toCancel.manageUpgrades,
                toCancel.manageTripLinkInfo,
                toCancel.changeTripInfo,
                toCancel.drinks,
                toCancel.travelAlertCities,
                toCancel.validTicket,
                toCancel.cabinClass,
                toCancel.upgradeInfo,
                toCancel.sliceIndex,
                toCancel.partnerFlightNumber,
                toCancel.partnerCarrierCode,
                toCancel.isFirstSegment,
                toCancel.carrierConnectEligible,
                toCancel.checkinServiceEligible,
                toCancel.hideAncillaries,
                toCancel.isInternational
            )

            return cancelledFlight
        }
        return toCancel
    }

    /**
     * Copies every field of toCopy by position and replaces only the flights. Like the Flight copy
     * above, it must track the Reservation constructor's parameter order.
     */
    fun copyReservation(toCopy: Reservation, flights: List<List<Flight>>): Reservation {
        return Reservation(
            toCopy.fieldErrors, toCopy.presentationErrors,
            toCopy.infoMessages, toCopy.alertMessage, toCopy.messageParams,
            toCopy.corporateBooking, toCopy.requestedTravelerId, toCopy.airTravelers, flights,
            toCopy.checkinInfo, toCopy.standByFlights, toCopy.disruptedFlights,
            toCopy.reservationStatus, toCopy.reservationName, toCopy.recordLocator,
            toCopy.containsStandbyFlight, toCopy.international,
            toCopy.reservationLocked, toCopy.requesterId, toCopy.allowPassBook,
            toCopy.eligibleForNativeSeatDetailed, toCopy.eligibleForNativeSeatMessage,
            toCopy.reaccomOption, toCopy.sharesRecordLocator, toCopy.upgradeUnitPriceInfo,
            toCopy.totalUpgradesRequired, toCopy.manageUpgrades, toCopy.upgradePurchaseLimit,
            toCopy.lastTravelDate, toCopy.attemptToShowSeatsBeforeCheckin,
            toCopy.basicEconomyInfo, toCopy.travelHubInfo, toCopy.showReaccomContactInfoScreen,
            toCopy.travelAlert, toCopy.sdfcDeepLink, toCopy.eligibleForDR,
            toCopy.holdReservationExpireDate, toCopy.scheduleChangeInfo,
            toCopy.creationTime, toCopy.posCountryCode, toCopy.eligibleForNativeSeat,
            toCopy.basicEconomyPNR, toCopy.eligibleForBoardingPass, toCopy.hasStoredValue, toCopy.ticketType

        )
    }

    /**
     * Return a reservation with the right flights for the given segments.
     */
    fun createReservation(segmentsForReservation: List<String>): ReservationListItem {
        val travelers = PersonData.random(moshi, 1)
        val firstName = travelers.first().firstName
        val lastName = travelers.first().lastName
        val recordLocatorString = createRecordLocator()
        // The segment strings become flight JSON that is parsed as a ReservationResponse. If
        // parsing yields null, the item below carries a null reservation.
        val flightResponseString = createFlightDataJson(segmentsForReservation)
        val reservationResponse =
            moshi.adapter<ReservationResponse>(ReservationResponse::class.java)
                .fromJson(flightResponseString)

        val reservation = reservationResponse?.reservation
        val reservationTime = getReservationTime(segmentsForReservation)
        // All three timestamps hold the same instant and offset, taken from the reservation time's
        // own zone.
        val pnrTime = OffsetDateTime.ofInstant(reservationTime.toInstant(), reservationTime.zone)
        val sourceTime = OffsetDateTime.ofInstant(reservationTime.toInstant(), reservationTime.zone)
        val flightTime = OffsetDateTime.ofInstant(reservationTime.toInstant(), reservationTime.zone)

        // By position these fill recordLocator, an empty reservationName, pnrCreationDate,
        // flightDate, source "SABRE", status "Ticketed", nextRes false, lastTravelDate and the
        // parsed reservation.
        return ReservationListItem(
            recordLocatorString,
            "",
            pnrTime,
            sourceTime,
            "SABRE",
            "Ticketed",
            false,
            flightTime,
            reservation
        )
    }

    /**
     * Returns the SegmentsCreator alongside the response so the caller can reuse what generated
     * the segments. Zero reservations with zero segments passes the checks below. Zero
     * reservations with one or more segments is rejected, as is asking for more reservations than
     * segments.
     */
    fun createReservationList(
        rootTime: ZonedDateTime,
        reservationsNeeded: Int,
        amountOfSegments: Int = 1,
        segmentOption: Int = 0,
    ): Pair<ReservationListResponse, SegmentsCreator> {
        if (reservationsNeeded > amountOfSegments) {
            throw InvalidParameterException("reservationsNeeded cannot be higher than the amountOfSegments")
        } else if (reservationsNeeded == 0 && reservationsNeeded < amountOfSegments) {
            throw InvalidParameterException("reservationsNeeded cannot be zero when AmountOfSegments is 1 or higher")
        }
        val segmentsCreator =
            SegmentsCreator(rootTime, amountOfSegments, segmentOption, airports)

        // The segments are spread over exactly reservationsNeeded groups in order: 3 segments for
        // 2 reservations give [[0,1],[2]], 5 for 4 give [[0,1],[2],[3],[4]].
        val reservationSegments = segmentsCreator.createReservationsWithSegments(1).flatten()
            .withIndex().groupBy { it.index * reservationsNeeded / amountOfSegments }
            .map { group -> group.value.map { it.value } }


        val myFlights = ArrayList<ReservationListItem>()
        // Each group goes through createReservation separately, so every item gets its own record
        // locator and random traveler.
        reservationSegments.forEach { reservationFlightsList ->

            myFlights.add(createReservation(reservationFlightsList))
        }
        println(reservationSegments)

        val reservationList = MyFlights("", "", "", null, null, myFlights)
        return Pair(ReservationListResponse(reservationList), segmentsCreator)
    }

    /**
     * Uses a one-segment creator with option 0 and builds a reservation from its first group. If
     * createReservationsWithSegments returns an empty list, first() throws NoSuchElementException.
     */
    fun createReservation(rootTime: ZonedDateTime): ReservationListItem {
        val segmentsCreator =
            SegmentsCreator(rootTime, 1, 0, airports)

        val reservationSegments = segmentsCreator.createReservationsWithSegments(1)
        return createReservation(reservationSegments.first())
    }
}
