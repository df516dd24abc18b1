/*
 * Builds the extras for the seat-change screen, launches that screen, and writes confirmed seats
 * back into the flight data. A private builder assembles the extras shared by every variant: the
 * reservation lookup key, the segment and traveler id lists, the selected segment index and the
 * traveler's name, record locator and loyalty number. The check-in and reservation variants each
 * add a proxy action and a request code on top of that base. changeSeats uses the reservation
 * variant and may show an error dialog instead of navigating. updateSeatDataOnFlight takes the
 * result Intent of that screen and copies each successful seat onto the matching check-in
 * traveler.
 */
package com.aa.android.view.util

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.aa.android.aabase.Objects
import com.aa.android.checkinbase.R
import com.aa.android.model.reservation.CheckInInfo
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.TravelerData
import com.aa.android.model.seats.SeatConfirmations
import com.aa.android.nav.NavUtils
import com.aa.android.util.CheckInUtils
import com.aa.android.util.ReservationLookupKey

object CheckInManagerSeatsUtil {

    /**
     * Common base for both public variants, which then add the proxy action and request code to
     * the returned Bundle.
     */
    private fun getChangeSeatActivityArgs(
        flightData: FlightData,
        segmentData: SegmentData,
        travelerData: TravelerData,
    ): Bundle {
        val flightId = segmentData.flightId
        val segments = ArrayList(flightData.segments)
        val pnrLocator = flightData.pnr
        // Stays 0 when no segment's flightId matches, so the first segment is then selected; with
        // segments [A, B, C] and a flightId equal to B's, the loop stops at index 1.
        var selectedSegment = 0

        for (i in segments.indices) {
            val s = segments[i]
            if (s.flightId == flightId) {
                selectedSegment = i
                break
            }
        }

        // Traveler ids come from nonInfantTravelers, so infants never appear in the traveler_ids
        // extra.
        val travelers = ArrayList(flightData.nonInfantTravelers)
        val args = Bundle()
        args.putParcelable(
            "com.aa.android.extra.res_lookup_key",
            ReservationLookupKey(travelerData.firstName, travelerData.lastName, pnrLocator),
        )

        // Add arrays of flight and traveler keys
        val flightKeys = ArrayList<String>(segments.size)
        // Segments whose segmentKeyForSeats is null are left out, so flightKeys can hold fewer
        // entries than segments.
        for (s in segments) {
            if (s?.segmentKeyForSeats != null) {
                s.segmentKeyForSeats?.let { flightKeys.add(it) }
            }
        }
        val travIds = ArrayList<String>(travelers.size)
        for (t in travelers) {
            travIds.add(t.travelerID)
        }
        args.putStringArrayList("com.aa.android.extra.segment_flight_keys", flightKeys)
        args.putStringArrayList("com.aa.android.extra.traveler_ids", travIds)

        // Add selected traveler index and selected flight index for change seat activity
        args.putInt("com.aa.android.selected_travelers", 0)
        args.putInt("com.aa.android.selected_segment", selectedSegment)
        args.putString("com.aa.android.recordLocator", pnrLocator)
        args.putString("com.aa.android.firstName", travelerData.firstName)
        args.putString("com.aa.android.lastName", travelerData.lastName)
        args.putString("com.aa.android.aadvantage_number", travelerData.advantageNumber)

        return args
    }

    /**
     * Yields null when the Intent carries no SeatConfirmations extra or that object has no
     * confirmation list.
     */
    private fun getSeatConfirmations(data: Intent): List<SeatConfirmations.SeatConfirmation>? {
        val seatConfirmations: SeatConfirmations? =
            data.getParcelableExtra("com.aa.android.intent.extra.confirmation.SeatConfirmations")
        return seatConfirmations?.confirmations
    }

    fun changeSeats(
        flight: FlightData,
        segment: SegmentData,
        traveler: TravelerData,
        context: AppCompatActivity,
    ) {
        // The dialog appears only when the flight is ineligible and the detailed reason is exactly
        // this code; any other ineligible reason still navigates to the seat screen.
        if (!flight.isEligibleForNativeSeat && "AIRPORT_CONTROL_CUSTOMER_NOT_CHECKED_IN" == flight.eligibleForNativeSeatDetailed) {
            CheckInUtils.get().checkInBridge
                .getDialogs(context)
                .show(context.getString(R.string.error), flight.eligibleForNativeSeatMessage)
        } else {
            val args =
                getReservationChangeSeatActivityArgs(flight, segment, traveler)
            NavUtils.startActivity("com.aa.android.action.change_seats", args)
        }
    }

    /**
     * Check-in variant: request code 786 when shouldOnlyShowIfEnoughSeats is true, otherwise 782;
     * the should_only_show flag is written only in the true case, so it is absent rather than
     * false otherwise.
     */
    fun getCheckInChangeSeatActivityArgs(
        shouldOnlyShowIfEnoughSeats: Boolean,
        flight: FlightData,
        segment: SegmentData,
        traveler: TravelerData,
    ): Bundle {
        val args = getChangeSeatActivityArgs(flight, segment, traveler)
        args.putString(
            "com.aa.android.proxy_action",
            "com.aa.android.action.checkin",
        )
        if (shouldOnlyShowIfEnoughSeats) {
            args.putBoolean("com.aa.android.should_only_show_if_enough_seats", true)
            args.putInt(
                "com.aa.android.request_code",
                786,
            )
        } else {
            args.putInt(
                "com.aa.android.request_code",
                782,
            )
        }
        return args
    }

    /**
     * Reservation variant, always with request code 783; changeSeats uses this one.
     */
    fun getReservationChangeSeatActivityArgs(
        flight: FlightData,
        segment: SegmentData,
        traveler: TravelerData,
    ): Bundle {
        val args = getChangeSeatActivityArgs(flight, segment, traveler)
        args.putString(
            "com.aa.android.proxy_action",
            "com.aa.android.action.reservation",
        )
        args.putInt(
            "com.aa.android.request_code",
            783,
        )
        return args
    }

    fun promptToChangeSeats(
        shouldOnlyShowIfEnoughSeats: Boolean,
        flight: FlightData,
        segment: SegmentData,
        traveler: TravelerData,
    ) {
        // The analytics event is sent before the arguments are built or the screen is started.
        CheckInManagerAnalytics.trackAnalyticsEventChangeSeats()
        val args = getCheckInChangeSeatActivityArgs(
            shouldOnlyShowIfEnoughSeats,
            flight,
            segment,
            traveler,
        )
        NavUtils.startActivity("com.aa.android.action.change_seats", args)
    }

    /**
     * For each SUCCESS confirmation, finds the first CheckInInfo whose flightId equals the
     * confirmation's segmentId and whose originCode equals its origin airport, then sets the seat
     * on the first traveler of that entry with the same travelerId. Confirmations with any other
     * status are skipped, and a null list changes nothing. The checkNotNull step is where a
     * confirmation with no matching CheckInInfo is reported, with the confirmation formatted into
     * the message.
     */
    @Throws(NullPointerException::class)
    fun updateSeatDataOnFlight(data: Intent, flight: FlightData) {
        val seatConfirmations = getSeatConfirmations(data)
        val checkInInfo = flight.checkInData
        if (seatConfirmations != null) {
            for (seatConfirmation in seatConfirmations) {
                if (seatConfirmation.status == SeatConfirmations.ConfirmationStatus.SUCCESS) {
                    var activeCheckIn: CheckInInfo? = null
                    for (info in checkInInfo) {
                        if (Objects.equal(info.flightId, seatConfirmation.segmentId) &&
                            Objects.equal(info.originCode, seatConfirmation.originAirportCode)
                        ) {
                            activeCheckIn = info
                            break
                        }
                    }
                    Objects.checkNotNull(
                        activeCheckIn,
                        "Could not find a check-in info associated with this seat confirmation: %s",
                        seatConfirmation,
                    )
                    val travelerId = seatConfirmation.travelerId
                    // When the entry has no traveler list, or no traveler id matches, this
                    // confirmation leaves the data unchanged.
                    val checkInTravelers = activeCheckIn?.checkInTravelers
                    if (checkInTravelers != null) {
                        for (travelerData in checkInTravelers) {
                            if (travelerId == travelerData.travelerID) {
                                travelerData.seat = seatConfirmation.seatId
                                break
                            }
                        }
                    }
                }
            }
        }
    }
}
