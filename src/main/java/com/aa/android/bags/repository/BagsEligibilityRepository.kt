/*
 * Requests bag eligibility for a reservation and hands the result to the caller's handler as a
 * Resource. Before the request, the flight data is encoded as one string. Only slices whose first
 * segment departs in under seventy-two hours are kept. Each kept slice becomes its first segment's
 * departure time, an underscore, then origin-destination pairs joined by "|", with slices
 * separated by commas. Every failure reaches the handler as an error Resource with the same fixed
 * message.
 */
package com.aa.android.bags.repository

import com.aa.android.bags.api.EligibilityServiceApi
import com.aa.android.model.Resource
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.Slice
import com.aa.android.model.util.BagEligibilityResponse
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.util.AADuration

open class BagsEligibilityRepository {

    private val ORIGIN_DESTINATION_DELIMITER = "-"
    private val SEGMENT_DELIMITER = "|"
    private val FLIGHT_DATA_DELIMITER = "_"
    private val SLICE_DELIMITER = ","
    val UNKOWN_ERROR_MESSAGE = "Could not retrieve eligibility"

    private var eligibilityServiceApi: EligibilityServiceApi

    constructor() {
        eligibilityServiceApi = EligibilityServiceApi()
    }

    /**
     * Lets the caller supply the service instead of having one created here.
     */
    constructor(eligibilityService: EligibilityServiceApi) {
        eligibilityServiceApi = eligibilityService
    }

    fun retrieveEligibility(recordLocator: String, travelerID: String?, flightData: FlightData,
                            ignoreCache: Boolean, responseHandler: (resource: Resource<BagEligibilityResponse>) -> Unit) {
        val sliceInfoParams = buildSliceInfoParams(flightData)
        eligibilityServiceApi.getEligibility(object : RxRequestListener<BagEligibilityResponse>() {
            override fun onSuccess(eligibilityResponse: BagEligibilityResponse) {
                responseHandler.invoke(Resource.success(eligibilityResponse))
            }

            // The Throwable is discarded, so every failure carries UNKOWN_ERROR_MESSAGE and null
            // data.
            override fun onError(e: Throwable) {
                responseHandler.invoke(Resource.error(UNKOWN_ERROR_MESSAGE, null))
            }
        }, recordLocator, travelerID, sliceInfoParams, ignoreCache)
    }

    fun buildSliceInfoParams(flightData: FlightData): String {
        val sliceInfoParamsBuilder = StringBuilder()
        val slices = filterSlices(flightData.getSlices())
        for (slice in slices) {
            val scheduledDepartTime = slice.getFirstSegment().rawScheduledDepartDateAAFormat
            val originDestinationPairs = buildOriginDestinationPairDescription(slice)
            // For example, a slice departing at time T that flies DFW to ORD on one flight adds
            // "T_DFW-ORD,".
            sliceInfoParamsBuilder.append(scheduledDepartTime + FLIGHT_DATA_DELIMITER + originDestinationPairs)
            sliceInfoParamsBuilder.append(SLICE_DELIMITER)
        }
        // Removes the trailing comma. If no slice passes the filter, the result is an empty
        // string.
        if (sliceInfoParamsBuilder.isNotEmpty()) {
            sliceInfoParamsBuilder.deleteCharAt(sliceInfoParamsBuilder.length - 1)
        }
        return sliceInfoParamsBuilder.toString()
    }

    fun filterSlices(slices: List<Slice>): List<Slice> {
        val filteredSlices = ArrayList<Slice>()
        for (slice in slices) {
            val segment = slice.getFirstSegment()
            val timeIntervalUntilDeparture = segment.timeIntervalUntilDeparture.toDuration()
            // A slice is kept only when the time until its first segment departs is shorter than
            // seventy-two hours. Kept slices stay in input order.
            if (timeIntervalUntilDeparture.isShorterThan(AADuration.SEVENTY_TWO_HOURS)) {
                filteredSlices.add(slice)
            }
        }
        return filteredSlices
    }

    /**
     * If there were no connections, then the pair would be <origin, destination>. If there were connections
     * then pair would be <connection_origin, connection_destination>. If there were multiple connections, then
     * the signature would be <connection1_origin-connection2_origin,...connection1_destination..connection2_destination>
     */
    private fun buildOriginDestinationPairDescription(slice: Slice): String {
        // Segments form groups of consecutive segments sharing a flight. For segments A and B on
        // flight 1 and C on flight 2, the loop appends A's origin-B's destination. It ends with i
        // = 3 and segmentStart = 2, so the final check adds C's origin-C's destination, giving
        // "Aorig-Bdest|Corig-Cdest".
        val segments = slice.segments
        var segmentStart = 0
        var i = 1

        val builder = StringBuilder()
        while (i < segments.size) {
            // The inner loop advances i past every following segment on the same flight as
            // segments[segmentStart], so the group ends at i - 1.
            while (i < segments.size && segments[i].flight == segments[segmentStart].flight) {
                i++
            }
            builder.append(buildOriginDestinationPair(segments, segmentStart, i - 1))
            builder.append(SEGMENT_DELIMITER)
            segmentStart = i

            // The next group starts at segmentStart, so comparison resumes one segment past it.
            i++
        }

        // Handle a last segment standing alone, which was not appended in the while loop above
        if (i == segments.size && segmentStart == segments.size - 1) {
            builder.append(buildOriginDestinationPair(segments, segmentStart, i - 1))
            builder.append(SEGMENT_DELIMITER)
        }
        if (builder.isNotEmpty()) {
            // Drops the trailing "|". An empty segment list yields an empty string.
            builder.deleteCharAt(builder.length - 1)
        }
        return builder.toString()
    }

    /**
     * Uses the origin of the group's first segment and the destination of its last, so
     * intermediate stops are omitted.
     */
    private fun buildOriginDestinationPair(segments: List<SegmentData>, originIdx: Int, destinationIdx: Int): String {
        val orignDest = segments[originIdx].originAirportCode
        val connectionDest = segments[destinationIdx].destinationAirportCode
        return orignDest + ORIGIN_DESTINATION_DELIMITER + connectionDest
    }

    companion object {
        const val EN_US = "en_US"
    }
}
