/*
 * Builds fake reservation data for tests: flights timed as minute offsets from a root instant,
 * travelers, and check-in details are assembled into a Reservation, which can then be serialized
 * to JSON. getMockReservation is the hub. It calls getMockAirTravelers and getMockCheckInInfo with
 * the same travelers and check-in status. The two response helpers call getMockReservation and
 * then convertReservationToReservationResponseJson. Flights arrive as a list of slices, each a
 * list of Flight, and only the first slice feeds check-in. Times come from the current clock, so
 * results depend on when a test runs.
 */
package com.aa.android.datacreation.util

import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.model.reservation.CheckInStatus
import com.aa.android.model.reservation.TravelerData
import com.aa.android.model.user.EliteStatus
import com.aa.android.time.AATime
import com.aa.data2.entity.flightstatus.FlightStatus
import com.aa.data2.entity.flightstatus.FlightStatusInfo
import com.aa.data2.entity.flightstatus.PriorLegFlightInfo
import com.aa.data2.entity.reservation.AirTraveler
import com.aa.data2.entity.reservation.AlternateCheckinInfo
import com.aa.data2.entity.reservation.CabinClass
import com.aa.data2.entity.reservation.CheckinEligibility
import com.aa.data2.entity.reservation.CheckinFlight
import com.aa.data2.entity.reservation.CheckinInfo
import com.aa.data2.entity.reservation.CheckinTraveler
import com.aa.data2.entity.reservation.Flight
import com.aa.data2.entity.reservation.PassengerDocuments
import com.aa.data2.entity.reservation.PassportDocument
import com.aa.data2.entity.reservation.Reservation
import com.aa.data2.entity.reservation.ReservationResponse
import com.aa.data2.entity.reservation.ReservationResponseJsonAdapter
import java.time.OffsetDateTime
import kotlin.random.Random

object MockReservationTestUtil {
    /**
     * Default minutes from scheduled departure to the departure time used in the flight status.
     */
    private const val fifteen_minutes = 15
    /**
     * Default block time of 120 minutes, added to the status departure time to get the arrival
     * time.
     */
    private const val two_hoursInMinutes = 2 * 60

    /**
     * Every time is an offset in minutes from rootTime, which defaults to 45 minutes from now. The
     * defaults chain 0, then 0+15, then 15+120. With the default root, that puts scheduled
     * departure at now+45, status departure at now+60 and arrival at now+180. Negative offsets
     * place the flight in the past.
     */
    fun createEmptyFlight(
        origin: String = "DFW",
        destination: String = "LAX",
        mins_after_orig_depart: Long = 0L,
        mins_after_orig_arrive: Long = fifteen_minutes.toLong() + mins_after_orig_depart,
        mins_after_dest_arrive: Long = two_hoursInMinutes.toLong() + mins_after_orig_arrive,
        delete: Boolean = false,
        carrierCode: String = "AA",
        rootTime: OffsetDateTime = AATime.now().plusMinutes(45L),
        originCountryCode: String = "US",
        status: String = "ON TIME",
        isActualDeparture: Boolean = true,
        flightId: Int = 1,
        flightNumber: String = "1",
        originCity: String = "Dallas, Fort Worth",
        destinationCity: String = "Los Angeles"
    ): Flight {
        val scheduledDepartureTime =
            rootTime.plusMinutes(mins_after_orig_depart)
        val departureTime =
            rootTime.plusMinutes(mins_after_orig_arrive)
        val arrivalTime =
            rootTime.plusMinutes(mins_after_dest_arrive)

        // True only when the status departure time falls before rootTime, which needs a negative
        // mins_after_orig_arrive. With the defaults it is false.
        val isBestDepartGate: Boolean =
            rootTime.isAfter(departureTime)

        // Example: mins_after_orig_depart of -200 gives offsets -200, -185 and -65, so both this
        // flag and isBestDepartGate are true.
        val isBestArriveGate: Boolean =
            rootTime.isAfter(arrivalTime)

        // Random gates such as "A7" and "B13"
        val departureStatusInfo =
            FlightStatusInfo(departureTime, "", departureTime, status, "A${Random.nextInt(20)}", "")
        // Gate numbers come from Random.nextInt(20), so they run from 0 to 19 and change between
        // calls.
        val arrivalStatusInfo =
            FlightStatusInfo(arrivalTime, "", arrivalTime, status, "B${Random.nextInt(20)}", "")

        // Apart from the parameters above, the arguments are fixed filler. status fills both
        // status strings of FlightStatus, and the cabin is always Premium Economy, code P.
        return Flight(
            "",
            false,
            arrivalTime,
            scheduledDepartureTime,
            departureTime,
            origin,
            originCity,
            originCountryCode,
            "DFW",
            destination,
            destinationCity,
            "US",
            "US",
            flightNumber,
            FlightStatus(
                isBestArriveGate,
                delete,
                isBestDepartGate,
                departureStatusInfo,
                arrivalStatusInfo,
                status,
                "",
                "",
                "",
                status,
                true
            ),
            carrierCode,
            "",
            "",
            "",
            "",
            11,
            false,
            "",
            PriorLegFlightInfo(
                rootTime,
                rootTime,
                rootTime,
                "",
                "",
                "",
                rootTime,
                rootTime,
                rootTime,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                ""
            ),
            null,
            11,
            "",
            false,
            false,
            true,
            "",
            "",
            flightId,
            true,
            null,
            false,
            false,
            null,
            null,
            null,
            null,
            isActualDeparture,
            CabinClass(
                name = "Premium Economy",
                cabin = 1,
                cabinOriginalName = "Premium Economy",
                numberOfSeatsAuthorizedToSell = 1,
                numberOfSeatsBooked = 1,
                code = "P"
            ),
            null,
            1,
            null,
            null,
            true,
            false,
            false,
            false,
            null
        )
    }

    /**
     * Maps each TravelerData, in input order, to an AirTraveler. The elite flag is true for any
     * eliteStatus except NONE, and the checked-in flag is true only for CHECKED_IN. Both flags,
     * like isFullCheckInEligible, are the same for every traveler. Passport dates go through
     * AADateTimeUtils.toUiDisplayFormat. An empty list gives an empty result.
     */
    private fun getMockAirTravelers(
        travelers: List<TravelerData>,
        checkInStatus: CheckInStatus,
        eliteStatus: EliteStatus,
        isFullCheckInEligible: Boolean = false
    ): MutableList<AirTraveler> {
        val airTravelers = mutableListOf<AirTraveler>()
        travelers.forEach {
            with(it) {
                val airTraveler = AirTraveler(
                    firstName,
                    lastName,
                    isPrimary,
                    travelerID,
                    this.needResidentCard(),
                    passportData.needToVerifyDocs(),
                    eliteStatus != EliteStatus.NONE,
                    isFullCheckInEligible,
                    checkInStatus == CheckInStatus.CHECKED_IN,
                    null,
                    null,
                    PassengerDocuments(
                        null,
                        null,
                        PassportDocument(
                            firstName = passportData.firstName,
                            middleName = passportData.passportMiddleName,
                            lastName = passportData.lastName,
                            gender = passportData.passportGender,
                            dateOfBirth = AADateTimeUtils.toUiDisplayFormat(passportData.passportDateOfBirth),
                            issuingCountry = passportData.passportIssuingCountryCode,
                            documentNumber = passportData.passportDocumentNumber,
                            expirationDate = AADateTimeUtils.toUiDisplayFormat(passportData.passportExpirationDate),
                            passportExpired = passportData.isPassportExpired,
                            isPassportSwiped = passportData.passportSwiped()
                        ),
                        null,
                        countryOfResidenceCountryCode
                    ),
                    null,
                    "Travel documentation needed to complete check in.",
                    null,
                    advantageNumber,
                    isInfant
                )

                airTravelers.add(airTraveler)
            }
        }
        return airTravelers
    }

    /**
     * Builds one CheckinFlight per flight of the first slice, ignoring later slices. An empty
     * flights list throws NoSuchElementException from first(). All CheckinFlights share one list
     * of CheckinTraveler, each carrying checkInStatus.name, and the result wraps them in a single
     * inner list.
     */
    fun getMockCheckInInfo(
        flights: List<List<Flight>>,
        travelers: List<TravelerData>,
        checkInStatus: CheckInStatus,
        alternateCheckinInfo: AlternateCheckinInfo?
    ): CheckinInfo {
        val checkinTravelers = mutableListOf<CheckinTraveler>()
        // Each entry is inserted at indexOf(traveler), the position of the first equal element.
        // Distinct travelers keep input order, but [a, b, a] ends as [a, a, b] because the second
        // a goes in at index 0.
        travelers.forEach { traveler ->
            checkinTravelers.add(
                travelers.indexOf(traveler),
                CheckinTraveler(
                    traveler.travelerID,
                    traveler.seat,
                    CheckinEligibility(
                        checkInStatus.name,
                        ""
                    ),
                    traveler.travelerID,
                    null,
                    null,
                    null
                )
            )
        }
        val checkinFlights = mutableListOf<CheckinFlight>()
        flights.first().forEach {
            // AA flights are eligible from 24 hours until 45 minutes before departure
            val eligibility = if (it.operatingCarrierCode == "AA") {
                // Example: a flight departing in 3 hours passes both checks and gets
                // checkInStatus. One departing in 30 minutes or in 30 hours gets null eligibility.
                val before24Hours = it.departDate < OffsetDateTime.now().plusHours(24)
                // Inclusive bound: a departure exactly 45 minutes out counts as too soon.
                val tooSoon = it.departDate <= OffsetDateTime.now().plusMinutes(45)
                if (before24Hours && !tooSoon) {
                    CheckinEligibility(
                        checkInStatus.name,
                        ""
                    )
                } else {
                    null
                }
            } else {
                // Any other carrier gets a fixed INELIGIBLE eligibility rather than null.
                CheckinEligibility(
                    "INELIGIBLE",
                    "Not eligible for check in"
                )
            }
            // flightId is forced with !!, so a flight with a null id throws NullPointerException.
            // A null alternateCheckinInfo is replaced by a placeholder whose status is NONE.
            checkinFlights.add(
                CheckinFlight(
                    it.flightId!!,
                    it.flightNumber,
                    it.originAirportCode,
                    it.destinationAirportCode,
                    eligibility,
                    checkinTravelers,
                    null,
                    false,
                    alternateCheckinInfo ?: AlternateCheckinInfo(
                        "",
                        "",
                        "",
                        null,
                        "NONE",
                        null,
                        null
                    ),
                    false,
                    null
                )
            )
        }
        return CheckinInfo(
            true,
            listOf(checkinFlights)
        )
    }

    /**
     * The flights are stored unchanged, and check-in is built from the first slice. Both travelers
     * and flights must be non-empty, or first() throws. eliteStatus affects only the traveler
     * flags. The OffsetDateTime.now() field makes two otherwise equal calls differ.
     */
    fun getMockReservation(
        travelers: List<TravelerData>,
        flights: List<List<Flight>>,
        checkInStatus: CheckInStatus = CheckInStatus.ELIGIBLE,
        alternateCheckInInfo: AlternateCheckinInfo? = null,
        isFullCheckInEligible: Boolean = true,
        eliteStatus: EliteStatus = EliteStatus.NONE,
        eligibleForNativeSeatDetailed: String = "ELIGIBLE",
        nativeSeatV2Eligibility: Boolean = false,
        redirectToLinkWeb: Boolean = false,
        seatActionableEmptyState: Boolean = false,
        recordLocator: String = "UA7DJ4"
    ): Reservation {
        val airTravelers =
            getMockAirTravelers(travelers, checkInStatus, eliteStatus, seatActionableEmptyState)
        val checkInInfo =
            getMockCheckInInfo(flights, travelers, checkInStatus, alternateCheckInInfo)
        // Only the first traveler's passport decides the message. Expired passports of the other
        // travelers leave it empty.
        val passportMsg = if (travelers.first().passportData.isPassportExpired) {
            "Passport Expired , The passport provided has expired. Please provide valid passport information. ; "
        } else {
            ""
        }
        return Reservation(
            "",
            "",
            passportMsg,
            null,
            null,
            null,
            "",
            airTravelers,
            flights,
            checkInInfo,
            listOf(),
            listOf(),
            "Ticketed",
            "",
            recordLocator,
            false,
            isFullCheckInEligible,
            false,
            "01.01",
            true,
            eligibleForNativeSeatDetailed,
            if (eligibleForNativeSeatDetailed == "AIRPORT_CONTROL_CUSTOMER_NOT_CHECKED_IN") {
                "Please check in all passengers prior to making any seat changes."
            } else if (eligibleForNativeSeatDetailed == "DEPARTURE_TIME_IS_LESS_THAN_CUTOFF_TIME") {
                "Please see an airport agent for any Seat request."
            } else {
                // Any other value, including the default ELIGIBLE, gives no seat message.
                null
            },
            null,
            "",
            null,
            "0",
            false,
            "",
            OffsetDateTime.now(),
            nativeSeatV2Eligibility,
            null,
            null,
            false,
            false,
            false,
            false,
            null,
            null,
            null,
            "US",
            redirectToLinkWeb,
            false,
            false,
            false,
            null
        )
    }

    /**
     * Builds an ELIGIBLE reservation and returns its ReservationResponse JSON.
     * isFullCheckInEligible has no default here.
     */
    fun getMockReservationResponseCheckInEligible(
        travelers: List<TravelerData>,
        flights: List<List<Flight>>,
        alternateCheckInInfo: AlternateCheckinInfo? = null,
        isFullCheckInEligible: Boolean,
        eliteStatus: EliteStatus = EliteStatus.NONE
    ): String {
        val reservation = getMockReservation(
            travelers,
            flights,
            CheckInStatus.ELIGIBLE,
            alternateCheckInInfo,
            isFullCheckInEligible,
            eliteStatus
        )
        return convertReservationToReservationResponseJson(reservation)
    }

    /**
     * Uses CHECKED_IN, which sets the checked-in flag on every AirTraveler. The named arguments
     * leave alternateCheckInInfo null, so the check-in flights get the NONE placeholder.
     */
    fun getMockReservationResponseCheckedIn(
        travelers: List<TravelerData>,
        flights: List<List<Flight>>,
        isFullCheckInEligible: Boolean = true,
        eliteStatus: EliteStatus = EliteStatus.NONE
    ): String {
        val reservation = getMockReservation(
            travelers,
            flights,
            CheckInStatus.CHECKED_IN,
            isFullCheckInEligible = isFullCheckInEligible,
            eliteStatus = eliteStatus
        )
        return convertReservationToReservationResponseJson(reservation)
    }

    /**
     * Wraps the reservation in a ReservationResponse before serializing. Each call gets a newly
     * built Moshi from the MoshiTestUtils getter.
     */
    fun convertReservationToReservationResponseJson(reservation: Reservation): String {
        val adapter = ReservationResponseJsonAdapter(MoshiTestUtils.moshi)
        return adapter.toJson(ReservationResponse(reservation))
    }

    /**
     * Fills everything except slices with empty lists, empty strings, false or null, including
     * null check-in info. The first field holds the literal text fieldErrors.
     */
    fun createEmptyReservation(slices: List<List<Flight>>): Reservation {
        return Reservation(
            "fieldErrors",
            "",
            "",
            "",
            null,
            null,
            "",
            emptyList(),
            slices,
            null,
            emptyList(),
            emptyList(),
            null,
            "",
            "",
            false,
            false,
            false,
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            "",
            false,
            "",
            null,
            false,
            null,
            null,
            false,
            false,
            false,
            false,
            null,
            null,
            null,
            null,
            false,
            false,
            false,
            false,
            null
        )
    }

    /**
     * Draws six characters independently from 36 letters and digits, with repeats allowed. That
     * gives 36^6, about 2.18 billion, values, and uniqueness across calls is not checked.
     */
    fun createMockRecordLocator(): String {
        val allowedChars = ('A'..'Z') + ('0'..'9')
        return (1..6).map { allowedChars.random() }.joinToString("")
    }
}
