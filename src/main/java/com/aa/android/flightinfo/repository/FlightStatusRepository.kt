/*
 * Fetches flight data for a FlifoFlightKey by wrapping FlightStatusApi calls in DataRequest
 * objects handed to DataManager, which returns DataResponse observables. Each request supplies a
 * network observable, a cache key built from the key's fields and the result class, and
 * freshRequired is set from skipCache before submission. getFlightInfo picks between a schedule
 * search and a flight-number status lookup, while getFlightStatus always queries status with both
 * airports and a Cache-Control header.
 */
package com.aa.android.flightinfo.repository

import com.aa.android.aabase.Objects
import com.aa.android.aabase.util.AADateTimeUtils
import com.aa.android.dataretrieval.DataManager
import com.aa.android.dataretrieval.DataRequest
import com.aa.android.dataretrieval.DataResponse
import com.aa.android.flightinfo.network.api.FlightStatusApi
import com.aa.android.model.flifo.FlifoFlightKey
import com.aa.android.model.reservation.SegmentList
import javax.inject.Inject
import rx.Observable

class FlightStatusRepository @Inject constructor(val flightStatusApi: FlightStatusApi) {
    /**
     * Sent as noOfFlightsToDisplay for schedule searches.
     */
    private val MAX_NUM_RESULTS: Int = 20

    fun getFlightInfo(flightKey: FlifoFlightKey, skipCache: Boolean): Observable<DataResponse<SegmentList>> {
        val dataRequest: DataRequest<SegmentList> = object : DataRequest<SegmentList>() {
            override val networkObservable: Observable<SegmentList>
                get() = getFlightInfoObservable(flightKey)

            // Concatenates the class name with airline, destination, origin, flight number and
            // origin date without separators, null or empty fields adding nothing; airline AA,
            // destination LAX, origin DFW, flight 100 and a null date give
            // FlightStatusRepositoryAALAXDFW100.
            override val requestKey: String
                get() = FlightStatusRepository::class.java.simpleName +
                        normalizeKey(flightKey.airlineCode) +
                        normalizeKey(flightKey.destinationAirportCode) +
                        normalizeKey(flightKey.originAirportCode) +
                        normalizeKey(flightKey.flightNumber) +
                        normalizeKey(flightKey.flightOriginDate)

            override val type: Class<SegmentList> = SegmentList::class.java
        }
        // skipCache is carried to DataManager as freshRequired; unlike getFlightStatus, no
        // Cache-Control header is sent on this path.
        dataRequest.freshRequired = skipCache
        return DataManager.getData(dataRequest)
    }


    /**
     * Builds the raw network call: the parsed origin date supplies month and day, and a missing
     * flight number switches to a route schedule search.
     */
    fun getFlightInfoObservable(flightKey: FlifoFlightKey): Observable<SegmentList> {
        val flightDate = AADateTimeUtils.parseDate(
            AADateTimeUtils.DATE_YEAR_MONTH_DAY, flightKey.flightOriginDate.orEmpty(), true
        )

        // When parseDate yields null, month and day fall back to 0 and are still sent in the
        // query.
        val month = flightDate?.monthOfYear ?: 0
        val day = flightDate?.dayOfMonth ?: 0

        // With no flight number, searches origin to destination in schedule mode for up to
        // MAX_NUM_RESULTS flights; absent airport codes go out as empty strings.
        if (Objects.isNullOrEmpty(flightKey.flightNumber)) {
            return flightStatusApi.service.getFlightSchedules(
                flightKey.originAirportCode.orEmpty(), flightKey.destinationAirportCode.orEmpty(), day,
                month, FlightStatusApi.getSearchType(false), MAX_NUM_RESULTS
            )
        } else {
            // Only month, day and flight number are sent here; airports and airline code still
            // shape the cache key but not the query.
            return flightStatusApi.service.getFlightStatus(month, day, flightKey.flightNumber.orEmpty())
        }
    }

    /**
     * Status lookup that always uses the full endpoint with airports; skipCache both sets
     * freshRequired and adds a no-cache Cache-Control header.
     */
    fun getFlightStatus(
        flightKey: FlifoFlightKey,
        skipCache: Boolean
    ): Observable<DataResponse<SegmentList>> {
        val dataRequest: DataRequest<SegmentList> = object : DataRequest<SegmentList>() {
            // The getter builds a new observable on each access, parsing the date again every
            // time.
            override val networkObservable: Observable<SegmentList>
                get() {
                val cacheHeader = if (skipCache) "no-cache" else ""

                val flightDate = AADateTimeUtils.parseDate(
                    AADateTimeUtils.DATE_YEAR_MONTH_DAY, flightKey.flightOriginDate.orEmpty(), true
                )

                val month = flightDate?.monthOfYear ?: 0
                val day = flightDate?.dayOfMonth ?: 0

                return flightStatusApi.service.getFlightStatus(
                    flightKey.flightNumber.orEmpty(), month, day, flightKey.originAirportCode.orEmpty(),
                    flightKey.destinationAirportCode.orEmpty(), cacheHeader
                )
            }

            // The literal getFlightStatus in the prefix keeps these cached entries apart from
            // getFlightInfo's for the same flight key.
            override val requestKey: String
                get() = (FlightStatusRepository::class.java.simpleName + "getFlightStatus"
                        + normalizeKey(flightKey.airlineCode)
                        + normalizeKey(flightKey.destinationAirportCode)
                        + normalizeKey(flightKey.originAirportCode)
                        + normalizeKey(flightKey.flightNumber)
                        + normalizeKey(flightKey.flightOriginDate))

            override val type: Class<SegmentList> = SegmentList::class.java
        }
        // Clears executeInBackground, which getFlightInfo leaves at its default.
        dataRequest.executeInBackground = false
        dataRequest.freshRequired = skipCache
        return DataManager.getData(dataRequest)
    }

    /**
     * Turns null into an empty string so concatenation never appends the text null; despite the
     * nullable return type it never yields null.
     */
    private fun normalizeKey(string: String?): String? {
        return if (string.isNullOrEmpty()) "" else string
    }
}
