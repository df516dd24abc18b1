/*
 * Builds mock Reservation objects and ReservationLists. A SegmentsCreator produces segment JSON
 * strings, and these are split in order into the requested number of groups. Each group goes
 * through createReservation, which passes it through createFlightDataJson and FlightData.parse. It
 * then wraps the result with a random passenger name and record locator. The Moshi instance and
 * the random origin/destination airports are made once per instance and shared by every
 * reservation and SegmentsCreator it builds.
 */
package com.aa.android.datacreation.mockcreator

import com.aa.android.aabase.model.AADateTime
import com.aa.android.datacreation.random.PersonData
import com.aa.android.datacreation.random.RandomAirports
import com.aa.android.datacreation.util.getReservationTime
import com.aa.android.model.Reservation
import com.aa.android.model.ReservationList
import com.aa.android.model.reservation.FlightData
import com.aa.android.relevancy.TravelCue
import com.squareup.moshi.Moshi
import java.security.InvalidParameterException
import java.time.ZonedDateTime

class ReservationListCreator {

    val moshi = Moshi.Builder().build()
    /**
     * Computed once at construction, so every reservation from this instance uses the same airport
     * data.
     */
    val airports = RandomAirports.createRandomOriginDestinationMap(moshi)
    var travelCue: TravelCue? = null

    fun createReservation(segments: List<String>): Reservation {
        val name = PersonData.random(moshi, 1)
        val firstName = name.first().firstName
        val lastName = name.first().lastName
        // This locator is drawn separately from the one createFlightDataJson puts into the flight
        // JSON, so the two can differ.
        val recordLocator = createRecordLocator()
        val flightData = FlightData.parse(createFlightDataJson(segments))

        return Reservation(
            AADateTime(getReservationTime(segments).toOffsetDateTime()),
            airports.first(),
            recordLocator,
            firstName,
            lastName,
            flightData,
            Reservation.Source.RESERVATION_LIST,
            "Ticketed"
        )
    }

    var reservations = arrayListOf<Reservation>()
    var currentTime = ZonedDateTime.now()

    fun createReservationList(rootTime: ZonedDateTime, reservationsNeeded: Int, amountOfSegments: Int = 1, extraSegments: Int = 0): Pair<ReservationList, SegmentsCreator> {
        // Each reservation needs at least one segment, so there can be no more reservations than
        // segments.
        if (reservationsNeeded > amountOfSegments) throw InvalidParameterException("reservationsNeeded cannot be higher than the amountOfSegments")
        // With one or more segments requested, zero reservations would leave the segments without
        // a group, so that case is rejected.
        if (reservationsNeeded == 0 && reservationsNeeded < amountOfSegments) throw InvalidParameterException("reservationsNeeded cannot be zero when AmountOfSegments is 1 or higher")

        val segmentsCreator: SegmentsCreator = SegmentsCreator(rootTime, amountOfSegments, extraSegments, airports)
        // The segments are spread over exactly reservationsNeeded groups in order: 5 segments for
        // 2 reservations give [[0,1,2],[3,4]].
        val segments = segmentsCreator.createReservationsWithSegments(1).flatten()
            .withIndex().groupBy { it.index * reservationsNeeded / amountOfSegments }
            .map { group -> group.value.map { it.value } }

        val createdReservations = arrayListOf<Reservation>()
        // One Reservation is made per returned segment list.
        segments.map {
            createdReservations.add(createReservation(it))
        }
        // Prints the grouped segments to standard output.
        println(segments)

        // The SegmentsCreator is returned alongside the list so callers can reuse the same
        // generated segments.
        return ReservationList(createdReservations) to segmentsCreator
    }

    var reservationList: ReservationList? = null

    fun createReservation(rootTime: ZonedDateTime): Reservation? {
        val segmentsCreator: SegmentsCreator = SegmentsCreator(rootTime, 1, 0, airports)
        val segment = segmentsCreator.createReservationsWithSegments(1)
        // Only the first segment list from the creator is used for the single reservation.
        return createReservation(segment.first())
    }
}
