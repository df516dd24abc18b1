/*
 * Fetches flight status and route schedules through DataRequestManager. The manager is given a
 * DataRequest that carries a network Observable, a cache key and a response type. getFlightInfo
 * builds a query map and wraps the status call with NetworkDataUtils.buildDataRequest, while
 * getFlightSchedule builds an anonymous DataRequest. Both take the day and month from the Date,
 * and skipCache selects "no-cache" as the Cache-Control value.
 */
package com.aa.data2.flightstatus

import com.aa.data2.entity.flightstatus.FlightSchedulesResponse
import com.aa.data2.entity.flightstatus.FlightStatusResponse
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import com.aa.dataretrieval2.NetworkDataUtils
import io.reactivex.rxjava3.core.Observable
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import javax.inject.Inject

class FlightStatusRepository @Inject constructor(private val dataRequestManager: DataRequestManager, private val flightStatusAPI: FlightStatusAPI, private val flightSchedulesApi: FlightSchedulesApi) {

    /**
     * Sent as noOfFlightsToDisplay on every schedule request.
     */
    private val MAX_NUM_RESULTS: Int = 20

    /**
     * The map always holds flight number, month and day, in that order because it is a
     * LinkedHashMap. Each optional code is added only when it is non-null.
     */
    private fun getFlightInfoQueryMap(flightNumber: String,
                             airlineCode: String?,
                             flightOriginDate: Date,
                             originAirportCode: String?,
                             destinationAirportCode: String?): Map<String, String> {
        val queryMap = LinkedHashMap<String, String>()
        // Calendar.getInstance uses the default time zone, so the day and month sent depend on the
        // device's zone.
        val cal = Calendar.getInstance()
        cal.time = flightOriginDate
        // Calendar months are 0-based. A date of 5 March gives MONTH 2, so departureMonth is "3"
        // and departureDay is "5".
        val departureMonth = cal.get(Calendar.MONTH) + 1
        val departureDay = cal.get(Calendar.DAY_OF_MONTH)
        queryMap[FLIGHT_NUMBER] = flightNumber
        queryMap[DEPARTURE_MONTH] = departureMonth.toString()
        queryMap[DEPARTURE_DAY] = departureDay.toString()
        if (airlineCode != null) {
            queryMap[AIRLINE_CODE] = airlineCode
        }
        if (originAirportCode != null) {
            queryMap[ORIGIN_CODE] = originAirportCode
        }
        if (destinationAirportCode != null) {
            queryMap[DESTINATION_CODE] = destinationAirportCode
        }
        return queryMap
    }

    fun getFlightInfo(
        flightNumber: String,
        flightOriginDate: Date,
        skipCache: Boolean = false,
        airlineCode: String? = null,
        originAirportCode: String? = null,
        destinationAirportCode: String? = null
    ): Observable<DataResponse<FlightStatusResponse>> {
        // Absent optional codes appear in the key as the text "null". The key holds the full
        // millisecond timestamp, so two Dates on the same day but at different times produce
        // different keys even though they send the same query.
        val dataKey = "FlightStatusRepository$flightNumber${flightOriginDate.time}$airlineCode$originAirportCode$destinationAirportCode".lowercase()

        val queryMap = getFlightInfoQueryMap(flightNumber, airlineCode, flightOriginDate, originAirportCode, destinationAirportCode)
        // When skipCache is false, an empty string is passed rather than null.
        val cacheControlValue = if (skipCache) "no-cache" else ""

        val dataRequest =
            NetworkDataUtils.buildDataRequest(flightStatusAPI.getFlightStatus(queryMap, cacheControlValue),
                FlightStatusResponse::class.java, dataKey)
        return dataRequestManager.getData(dataRequest)
    }

    fun getFlightSchedule(originAirportCode: String, destinationAirportCode: String, flightOriginDate: Date, skipCache: Boolean = false): Observable<DataResponse<FlightSchedulesResponse>> {
        val dataRequest = object : DataRequest<FlightSchedulesResponse>() {
            // Built each time the manager asks for the network Observable, with the same Calendar
            // day and month derivation as getFlightInfoQueryMap.
            override fun getNetworkObservable(): Observable<FlightSchedulesResponse> {
                val calendar = Calendar.getInstance()
                calendar.time = flightOriginDate
                val month = calendar.get(Calendar.MONTH) + 1
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val cacheControlValue = if (skipCache) "no-cache" else ""

                return flightSchedulesApi.getFlightSchedules(originAirportCode, destinationAirportCode, day, month, "schedule", MAX_NUM_RESULTS, cacheControlValue);
            }

            override fun getRequestKey(): String {
                // Lowercased with the default locale, while getFlightInfo's key uses Kotlin's
                // locale-independent lowercase().
                return "FlightSchedules${originAirportCode}$destinationAirportCode${flightOriginDate.time}"
                        .lowercase(Locale.getDefault())
            }

            override fun getType(): Class<FlightSchedulesResponse> {
                return FlightSchedulesResponse::class.java
            }
        }
        return dataRequestManager.getData(dataRequest)
    }

    companion object {
        /**
         * Keys for the status query map built in getFlightInfoQueryMap.
         */
        const val FLIGHT_NUMBER: String = "flightNumber"
        const val AIRLINE_CODE: String = "airlineCode"
        const val DEPARTURE_DAY: String = "departureDay"
        const val DEPARTURE_MONTH: String = "departureMonth"
        /**
         * The airport codes go in the status query as originCode and destinationCode.
         */
        const val ORIGIN_CODE = "originCode"
        const val DESTINATION_CODE = "destinationCode"

        const val ORIGIN = "origin"
        const val DESTINATION = "destination"
    }
}
