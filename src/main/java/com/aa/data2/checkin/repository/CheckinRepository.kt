/*
 * Sends check-in calls through a shared DataRequestManager, with one method per backend API. Each
 * method wraps its network call in an anonymous DataRequest that supplies a request key, the
 * response class and the observable. It then flags the request as needing fresh data and returns
 * the manager's DataResponse stream. The V2 path first joins passenger ids into one string for its
 * key.
 */
package com.aa.data2.checkin.repository

import com.aa.data2.checkin.CheckinParams
import com.aa.data2.checkin.api.CheckinApiFlyMinilithApi
import com.aa.data2.checkin.api.CheckinFlyModernizationApi
import com.aa.data2.checkin.entity.CheckinRequestDataV2
import com.aa.data2.checkin.entity.CheckinResponse
import com.aa.data2.checkin.entity.CheckinResponseV2
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class CheckinRepository @Inject constructor(
    private val dataRequestManager: DataRequestManager,
    private val checkinApiFlyMinilithApi: CheckinApiFlyMinilithApi,
    private val checkinFlyModernizationApi: CheckinFlyModernizationApi
) {

    fun checkin(checkinParams: CheckinParams): Observable<DataResponse<CheckinResponse>> {
        val dataRequest = object : DataRequest<CheckinResponse>() {

            override fun getNetworkObservable(): Observable<CheckinResponse> {
                // The older API takes the names, locator and traveler ids as separate arguments,
                // while the V2 call sends the whole request object.
                return checkinApiFlyMinilithApi.checkIn(
                    checkinParams.firstName, checkinParams.lastName,
                    checkinParams.recordLocator, checkinParams.travelerIds
                )
            }

            override fun getRequestKey(): String {
                // Fields are joined with '|', so identical params always give an identical key.
                return "${checkinParams.firstName}|${checkinParams.lastName}" +
                        "|${checkinParams.recordLocator}|${checkinParams.travelerIds}"
            }

            override fun getType(): Class<CheckinResponse> {
                return CheckinResponse::class.java
            }
        }
        // This flag is set before getData so the manager sees it when it handles the request.
        dataRequest.freshRequired = true
        return dataRequestManager.getData(dataRequest)
    }

    fun checkinV2(checkinRequestDataV2: CheckinRequestDataV2): Observable<DataResponse<CheckinResponseV2>> {
        // Computed once, outside the request object, and reused by getRequestKey.
        val travelerIds = getTravelerIds(checkinRequestDataV2.passengers)

        val dataRequest = object : DataRequest<CheckinResponseV2>() {

            override fun getRequestKey(): String {
                // first() throws if passengers is empty, and only the first passenger's name goes
                // into the key.
                val firstName = checkinRequestDataV2.passengers.first().firstName
                val lastName = checkinRequestDataV2.passengers.first().lastName
                val requestKey =
                    "${firstName}|${lastName}|${checkinRequestDataV2.recordLocator}|${travelerIds}"
                return requestKey
            }

            override fun getNetworkObservable(): Observable<CheckinResponseV2> {
                return checkinFlyModernizationApi.checkIn(checkinRequestDataV2)
            }

            override fun getType(): Class<CheckinResponseV2> {
                return CheckinResponseV2::class.java
            }
        }

        dataRequest.freshRequired = true
        return dataRequestManager.getData(dataRequest)
    }

    fun getTravelerIds(passengers: List<CheckinRequestDataV2.Passenger>): String {
        // Example: ids A, B and C fold to "A-B-C", and a single id comes back unchanged.
        return passengers.fold("") { acc, passenger ->
            val append = if (acc.isNotEmpty()) "-${passenger.id}" else passenger.id
            acc + append
        }
    }
}
