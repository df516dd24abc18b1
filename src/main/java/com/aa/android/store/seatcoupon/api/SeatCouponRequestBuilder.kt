/*
 * Turns the flight data and the seat purchases for each segment into one coupon eligibility
 * request, or into null when there is nothing to send. createCouponEligibilityRequest drives the
 * work: createSegments builds one segment for each purchase group that has purchases, and
 * createPassengers fills each segment. createPassengers matches every purchase to a traveler in
 * flightData by id and calls createSeat, which sets the price and the seat type. The builder only
 * reads the flight data and purchases given at construction and mutates neither.
 */
package com.aa.android.store.seatcoupon.api

import com.aa.android.model.reservation.FlightData
import com.aa.android.model.seats.SeatPurchase
import com.aa.android.seats.ui.model.SeatPurchases.SegmentSeatPurchases
import com.aa.android.store.seatcoupon.ui.model.CouponEligibilityRequest
import com.aa.android.store.seatcoupon.ui.model.SeatCouponPassenger
import com.aa.android.store.seatcoupon.ui.model.SeatCouponPrice
import com.aa.android.store.seatcoupon.ui.model.SeatCouponSeat
import com.aa.android.store.seatcoupon.ui.model.SeatCouponSegment

import java.math.BigDecimal
import java.util.Locale

import org.joda.time.format.DateTimeFormat

/**
 * Builds a coupon eligibility request from the flight data and the seat purchases per segment
 */
class SeatCouponRequestBuilder(
    private val flightData: FlightData,
    private val segmentSeatPurchases: List<SegmentSeatPurchases>,
) {
    /**
     * Create the coupon eligibility request
     * Return null when
     * - segment list is empty or
     * - no segment has seat purchases
     */
    fun createCouponEligibilityRequest(): CouponEligibilityRequest? {
        if (segmentSeatPurchases.isEmpty()) {
            return null
        }

        val segments = createSegments(segmentSeatPurchases)

        // Segments without purchases are dropped, so a non-empty input list can still produce null
        // here.
        if (segments.isEmpty()) {
            return null
        }

        return CouponEligibilityRequest(
            travelerAdvantageNumbers = getAllPassengerAadvantageNumbers(),
            locale = "${Locale.US.language}_${Locale.US.country}",
            pnr = flightData.pnr,
            segments = segments,
        )
    }

    private fun getAllPassengerAadvantageNumbers(): List<String> {
        // Gives one entry per traveler, in traveler order. A traveler without an advantage number
        // contributes an empty string, so the list length always matches the traveler count.
        return flightData.travelers?.map { it.advantageNumber ?: "" }
            ?: emptyList()
    }

    /**
     * Returns the first traveler whose travelerID equals the given id, or null when none matches.
     */
    private fun getPassengerFromId(passengerId: String) =
        flightData.travelers.firstOrNull { passengerId == it.travelerID }

    private fun createSegments(segmentSeatPurchases: List<SegmentSeatPurchases>): List<SeatCouponSegment> {
        val segments = mutableListOf<SeatCouponSegment>()
        segmentSeatPurchases.forEach { segmentSeatPurchase ->
            val departureDateTime = segmentSeatPurchase.date.dateTime
            // Formats the departure to minute precision: year-month-day, a literal T, then the
            // 24-hour hour and minute, with no seconds or zone.
            val dateTimeFormat = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm")
            val departureDateStr = departureDateTime.toString(dateTimeFormat)
            // This local shadows the constructor list of the same name and holds only this
            // segment's purchases.
            val segmentSeatPurchases = segmentSeatPurchase.purchases
            if (segmentSeatPurchases.isNotEmpty()) {
                segments.add(
                    SeatCouponSegment(
                        origin = segmentSeatPurchase.originCode,
                        destination = segmentSeatPurchase.destinationCode,
                        departureDate = departureDateStr,
                        seatCouponPassengers = createPassengers(segmentSeatPurchases),
                        flightNumber = segmentSeatPurchase.flightNumber,
                        fareType = segmentSeatPurchase.cabinCode,
                        carrier = segmentSeatPurchase.carrier,
                    )
                )
            }
        }
        return segments
    }

    private fun createPassengers(segmentSeatPurchases: List<SeatPurchase>): List<SeatCouponPassenger> =
        segmentSeatPurchases.map { seatPurchase ->
            val seatPassengerId = seatPurchase.travelerId
            // When no traveler matches, the passenger gets an empty advantage number and an empty
            // id.
            val passenger = getPassengerFromId(seatPassengerId)
            SeatCouponPassenger(
                aadvantageNumber = passenger?.advantageNumber ?: "",
                id = passenger?.travelerID ?: "",
                seatCouponSeat = createSeat(seatPurchase),
            )
        }

    private fun createSeat(seatPurchase: SeatPurchase): SeatCouponSeat {
        val fulfillmentEntry = seatPurchase.fulfillment
        // A missing seat selection becomes the literal text "null", not a Kotlin null.
        val seatName = seatPurchase.confirmedSeatSelection ?: "null"
        val currency = fulfillmentEntry?.currency ?: "USD"
        // Missing fulfillment or amount prices the seat at zero, and a missing currency defaults
        // to USD.
        val totalPrice = fulfillmentEntry?.totalPrice?.amount ?: BigDecimal(0)
        val price = SeatCouponPrice(totalPrice, currency)
        // The seat type is matched case-insensitively, so "preferred" maps to PREFERRED. Any other
        // value, including null, falls through to FREE_SEAT.
        val type = when {
            SEAT_CABIN_MAIN_EXTRA.equals(seatPurchase.seatType, ignoreCase = true) -> SeatCouponSeat.Type.MCE
            SEAT_PREFERRED.equals(seatPurchase.seatType, ignoreCase = true) -> SeatCouponSeat.Type.PREFERRED
            else -> SeatCouponSeat.Type.FREE_SEAT
        }

        return SeatCouponSeat(
            number = seatName,
            original = price,
            type = type,
        )
    }

    companion object {
        private const val SEAT_CABIN_MAIN_EXTRA = "Main Cabin Extra"
        private const val SEAT_PREFERRED = "Preferred"
    }
}
