package com.aa.data2.waitlist.repository

import com.aa.data2.waitlist.api.WaitlistApi
import com.aa.data2.waitlist.entity.WaitlistResponse
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class WaitlistRepository @Inject constructor(
    private val dataRequestManager: DataRequestManager,
    private val waitlistApi: WaitlistApi
) {

    /**
     * The when is exhaustive with no else, so a new WaitlistPathReferrer fails to compile until it
     * is given its short code here.
     */
    private fun referrerValue(referrer: WaitlistPathReferrer): String {
        return when (referrer) {
            WaitlistPathReferrer.RESERVATION -> "rs"
            WaitlistPathReferrer.FLIGHT_STATUS -> "fs"
            WaitlistPathReferrer.STANDBY_CARD -> "sb"
            WaitlistPathReferrer.SAME_DAY_FLIGHT_CHANGE -> "sd"
        }
    }

    /**
     * Get standby passenger's information for a given flight
     *
     * @param referrer the feature from which this was requested
     * @param passengerName Passenger's name
     * @param carrierCode The carrier code for the flight
     * @param flightNumber The flight number for the flight
     * @param departureDate The departure date of the flight
     * @param originCode The airport code for the origin airport
     * @param destinationCode The airport code for the destination airport
     * @param operatingCarrierCode carrier code of operating flight (optional)
     */
    fun getWaitlist(
        referrer: WaitlistPathReferrer,
        passengerName: String?,
        carrierCode: String?,
        flightNumber: String?,
        departureDate: String?,
        originCode: String?,
        destinationCode: String?,
        operatingCarrierCode: String?
    ): Observable<DataResponse<WaitlistResponse>> {

        val request = object : DataRequest<WaitlistResponse>() {
            // This is a getter, so each read builds a new API call instead of reusing one.
            override fun getNetworkObservable(): Observable<WaitlistResponse> =
                waitlistApi.getWaitlist(
                    referrer = referrerValue(referrer),
                    passengerName,
                    carrierCode,
                    flightNumber,
                    departureDate,
                    originCode,
                    destinationCode,
                    operatingCarrierCode
                )
            // The key leaves out referrer and operatingCarrierCode, so requests that differ only
            // in those share one key. A null part is written into the key as "null".
            override fun getRequestKey() =
                "cacheKeyWaitlist$passengerName$carrierCode" +
                        "$flightNumber$departureDate" +
                        "$originCode$destinationCode"

            // Every result gets the same lifetime of 5 minutes, which is 300000 ms.
            override fun getTtl(result: WaitlistResponse): Long {
                return TimeUnit.MINUTES.toMillis(5)
            }

            override fun getType(): Class<WaitlistResponse> = WaitlistResponse::class.java
        }
        request.shouldReauthenticate = true
        request.freshRequired = true

        return dataRequestManager.getData(request)
    }
}
