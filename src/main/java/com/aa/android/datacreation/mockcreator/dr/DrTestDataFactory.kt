/*
 * Builds fixed test data for the Dr flow: launch extras, flight segments and legs, scenarios,
 * flight info, itinerary slices, a rebook result and a fake repository. The fake repository's
 * flows run the caller's callbacks and then emit success values built by other factories here, so
 * a test can count requests and still get canned alternative flights and the default scenarios.
 * createDrExtras pairs with createDrBundle, which wraps the extras for launching a screen. Extras
 * times come from AATime.now(), while segment and leg times are fixed offset strings, so only the
 * extras move with the clock.
 */
package com.aa.android.datacreation.mockcreator.dr

import android.os.Bundle

import com.aa.android.aabase.model.AADateTime
import com.aa.android.compose_ui.ui.booking.ItinerarySliceUi
import com.aa.android.dr.model.ReaccomStatus
import com.aa.android.drv2.extras.DrExtras
import com.aa.android.drv2.factory.createDefaultScenarios
import com.aa.android.drv2.model.AlternativeFlights
import com.aa.android.drv2.model.DrDynamicContent
import com.aa.android.drv2.model.ReaccomFlightInfo
import com.aa.android.drv2.model.ReaccomScenario
import com.aa.android.drv2.model.RebookRequestBody
import com.aa.android.drv2.repository.DynamicReaccomRepository
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.Slice
import com.aa.android.time.AATime
import com.aa.data2.dynamic.modelDr.FlightLegs
import com.aa.data2.dynamic.modelDr.FlightSegment
import com.aa.data2.entity.reservation.PassengerNameRecord
import com.aa.dataretrieval2.DataResponse

import java.time.OffsetDateTime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/*
extras used to start DR
 */
fun createDrExtras(
    fromDynamic: Boolean = true,
    isReaccomEnabled: Boolean = true, isServiceBacked: Boolean = false,
    status: String = "ON TIME"
): DrExtras {
    // The departure time is read from the clock on each call, so extras built at different moments
    // differ, and the record locator here is not the segment's "1".
    val passengerNameRecord = PassengerNameRecord(
        firstName = "james",
        lastName = "Bond",
        recordLocator = "6YTJ8U", departureTimeParam = AATime.now().plusHours(2)
    )
    // The one segment departs 15 minutes from now and arrives 2 hours from now, giving a flight
    // that has not left yet when the extras are built.
    val slice = Slice()
    slice.addSegment(
        SegmentData(
            recordLocator = "1",
            carrierCode = "AA",
            isCancelled = false,
            originLocation = "Dallas Fort Worth",
            originLocationCode = "DFW",
            departureTime = AADateTime(AATime.now().plusMinutes(15)),
            destinationLocation = "New York",
            destinationLocationCode = "JFK",
            arrivalTime = AADateTime(AATime.now().plusHours(2))
        )
    )

    // status fills the fifth position, but flightStatusText is fixed at "ON TIME" whatever status
    // holds; the trailing true, false and 0 take their meaning from DrExtras's parameter order.
    return DrExtras(
        passengerNameRecord,
        fromDynamic,
        isReaccomEnabled = isReaccomEnabled,
        isServiceBacked = isServiceBacked,
        status,
        slice = slice,
        flightStatusText = "ON TIME",
        true,
        false,
        0
    )
}

/*
Mock Flight segment
 */
fun createSegment(
    selfReaccom: Boolean, flightLegs: List<FlightLegs>
): FlightSegment {
    // The offsets differ, so 17:53-05:00 is 22:53Z and 18:59-07:00 is 01:59Z the next day, an
    // elapsed time of 3h 06m; flightLegs is passed through unchanged.
    return FlightSegment(
        recordLocator = "1",
        carrierCode = "AA",
        departureTime = "2023-07-30T17:53:00.000-05:00",
        arrivalTime = "2023-07-30T18:59:00.000-07:00",
        selfReaccom = selfReaccom,
        flightLegs = flightLegs
    )
}

fun createLeg(
    selfReaccom: Boolean
): FlightLegs {
    // Uses the same fixed times as createSegment, and only selfReaccom varies between calls.
    return FlightLegs(
        departureTime = "2023-07-30T17:53:00.000-05:00",
        arrivalTime = "2023-07-30T18:59:00.000-07:00",
        selfReaccom = selfReaccom,
        layoverTime = "2h",
        originLocationCode = "LAX",
        destinationLocationCode = "SLC",
        originLocationName = "Dallas/ Fort Worth",
        destinationLocationName = "Austin",
        marketingAirlineCode = "77W",
        aircraftTypeCode = "32Q AIRBUS"
    )
}

/*
Mock response
 */
fun createResponseSuccess(): ReaccomStatus {
    // "SUCCESS" is passed positionally as the second constructor argument, between the two named
    // ones.
    return ReaccomStatus(
        vectorId = "", "SUCCESS", emailAddress = "")
}

/*
Mock repository response
 */
fun createMockDrRepository(callbackAlternativeFlights: () -> Unit, callbackPost: () -> Unit)
        : DynamicReaccomRepository {
    // Each method returns a cold flow, so nothing runs until a collector subscribes.
    return object : DynamicReaccomRepository {
        override fun getAlternativeFlights(
            pnr: PassengerNameRecord,
            reaccomVersion: Int
        ): Flow<DataResponse<AlternativeFlights>> {
            // callbackAlternativeFlights runs once per collection, not when getAlternativeFlights
            // is called, and the pnr and reaccomVersion arguments are ignored.
            return flow {
                callbackAlternativeFlights()
                emit(DataResponse.Success(createAlternativeFlights0()))
            }
        }

        /**
         * No callback is run here, so a test cannot observe dynamic content requests through this
         * fake.
         */
        override fun getDynamicContent(): Flow<DataResponse<DrDynamicContent>> {
            return flow {
                emit(DataResponse.Success(createDefaultScenarios()))
            }
        }

        /**
         * Every argument, including the request body, is ignored, and each collection runs
         * callbackPost and then emits the same success status.
         */
        override fun postRebookReissue(
            recordLocator: String,
            departureTime: OffsetDateTime,
            firstName: String,
            lastName: String,
            body: RebookRequestBody
        ): Flow<DataResponse<ReaccomStatus>> {
            return flow {
                callbackPost()
                emit(DataResponse.Success(createResponseSuccess()))
            }
        }
    }
}

/**
 * putParcelable needs DrExtras to be Parcelable, and whatever reads the bundle must use the same
 * "extraDynamicReaccom" key to get the extras back.
 */
fun createDrBundle(extras: DrExtras): Bundle {
    return Bundle().apply {
        this.putParcelable(
            "extraDynamicReaccom",
            extras
        )
    }
}

/*
Mock dynamicContent response
 */
fun createScenario(id: String, color: String): ReaccomScenario {
    // The color argument lands in the scenario field, so a test picks the scenario value while the
    // positional text fields stay fixed.
    return ReaccomScenario(
        id,
        displayName = "displayName",
        scenario = color,
        "titleScenario",
        "infoScenario",
        "rebookedScreenActionScenario", "rebookedScreenTitle"
    )
}

/**
 * Only flightStatus depends on the argument, and the nested segment uses the same fixed times as
 * createSegment with no legs.
 */
fun createReaccomFlightInfo(status: String): ReaccomFlightInfo {
    return ReaccomFlightInfo(
            originationStationCode = "BUF",
            originStationDisplayName = "Buffalo Niagara International",
            destinationStationCode = "DFW",
            destinationStationDisplayName = "Dallas/Fort Worth International",
            stopsInfo = "Nonstop",
            flightNumberSegments = "Economy",
            flightStatus = status,
            isSelfReaccom = true,
            flightSegments = listOf(
                FlightSegment(
                    "1",
                    "AA",
                    "2023-07-30T17:53:00.000-05:00",
                    "2023-07-30T18:59:00.000-07:00",
                    selfReaccom = false,
                    flightLegs = emptyList()
                )
            ),
            totalFlightDuration = "2h 58m"
    )
}

/**
 * rootDate defaults to the clock at call time and goes only to externallyTracedDate, while every
 * display string stays fixed.
 */
fun createItinerarySlice(
    carrierCode: String = "AA",
    rootDate: OffsetDateTime = AATime.now()
): ItinerarySliceUi = ItinerarySliceUi(
        originCode = "BUF",
        originCity = "Buffalo Niagara International",
        destinationCode = "DFW",
        destinationCity = "Dallas/Fort Worth International",
        mileageInfo = "WEB SPECIAL PRICE",
        refundingInformation = "10K",
        departureTime = "10:00 AM",
        arrivalTime = "2:00 PM",
        duration = "3h 0m",
        stopsInfo = "2 Stops\n",
        layoverDurationInfo = "(ORD-AUS)",
        fareAmount = "+ $11.20",
        marketingCarrierDisplayName = null,
        airlineLogoUrl = null,
        fareDetails = listOf("Economy only on 1 or more flights"),
        externallyTracedDate = rootDate,
        marketingFlightNumbers = listOf(1, 2, 3),
        marketingCarrierCode = carrierCode
)

/**
 * Serves as the fake repository's alternative flights: two DFW to LAX options that differ in stops
 * ("Nonstop" versus "1 stop"), carrier code (AA versus BA), times (one hour later) and duration
 * (2h 58m versus 2h 59m), with a null top-level flightStatus.
 */
fun createAlternativeFlights0(): AlternativeFlights {
    return AlternativeFlights(
        alternativeFlights = listOf(
            ReaccomFlightInfo(
                originationStationCode = "DFW",
                originStationDisplayName = "Dallas Fort Worth",
                destinationStationCode = "LAX",
                destinationStationDisplayName = "Los Angeles",
                stopsInfo = "Nonstop",
                flightNumberSegments = "Economy",
                flightStatus = "ON TIME",
                isSelfReaccom = true,
                flightSegments = listOf(
                    FlightSegment(
                        "1",
                        "AA",
                        "2023-07-30T17:53:00.000-05:00",
                        "2023-07-30T18:59:00.000-07:00",
                        selfReaccom = false,
                        flightLegs = emptyList()
                    )
                ),
                totalFlightDuration = "2h 58m"
            ),
            ReaccomFlightInfo(
                originationStationCode = "DFW",
                originStationDisplayName = "Dallas Fort Worth",
                destinationStationCode = "LAX",
                destinationStationDisplayName = "Los Angeles",
                stopsInfo = "1 stop",
                flightNumberSegments = "Economy",
                flightStatus = "ON TIME",
                isSelfReaccom = true,
                flightSegments = listOf(
                    FlightSegment(
                        "1",
                        "BA",
                        "2023-07-30T18:53:00.000-05:00",
                        "2023-07-30T19:59:00.000-07:00",
                        selfReaccom = false,
                        flightLegs = emptyList()
                    )
                ),
                totalFlightDuration = "2h 59m"
            )
        ),
        flightStatus = null
    )
}
