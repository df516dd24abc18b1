/*
 * Sends Airship subscription, reservation and AAdvantage member updates by passing each API call's
 * Observable through the DataRequestManager. Each of the four update methods delegates to
 * getRequest, keyed by the payload's channelID, so all of them share one request shape with a
 * String result and a 1000 ms TTL.
 */
package com.aa.data2.airship

import com.aa.data2.entity.airship.AAdvantageMember
import com.aa.data2.entity.airship.AirshipReservationDetails
import com.aa.data2.entity.airship.AirshipSubscriptionListToggleUpdate
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class AirshipMSRepository @Inject constructor(private val dataRequestManager: DataRequestManager,
        private val airshipMSApi: AirshipMSApi) {

    /**
     * The API method is invoked by the caller before this request exists, and its Observable is
     * only handed back from getNetworkObservable, so when it runs depends on the manager
     * subscribing to it.
     */
    fun getRequest(key: String, call: Observable<String>): Observable<DataResponse<String>> {
        val request: DataRequest<String> = object : DataRequest<String>() {
            override fun getRequestKey(): String {
                return key
            }

            override fun getNetworkObservable(): Observable<String> {
                return call
            }

            // The TTL is fixed at 1000 ms, whatever the result holds.
            override fun getTtl(result: String): Long? {
                return 1000L
            }

            override fun getType(): Class<String> {
                return String::class.java
            }
        }
        return dataRequestManager.getData(request)
    }

    fun updateSubscriptionList(airshipSubscriptionListToggleUpdate: AirshipSubscriptionListToggleUpdate): Observable<DataResponse<String>> {
        // The key comes only from channelID, so different kinds of update for the same channel
        // share one request key.
        return getRequest(airshipSubscriptionListToggleUpdate.channelID,
                airshipMSApi.updateSubscriptionList(airshipSubscriptionListToggleUpdate))
    }

    fun addReservationDetails(airshipReservationDetails: AirshipReservationDetails): Observable<DataResponse<String>> {
        return getRequest(airshipReservationDetails.channelID,
                airshipMSApi.addReservationDetails(airshipReservationDetails))
    }

    fun removeAAdvantageMember(aAdvantageMember: AAdvantageMember): Observable<DataResponse<String>> {
        return getRequest(aAdvantageMember.channelID, airshipMSApi.removeAAdvantageMember(aAdvantageMember))
    }

    fun saveAAdvantageMember(aAdvantageMember: AAdvantageMember): Observable<DataResponse<String>> {
        return getRequest(aAdvantageMember.channelID, airshipMSApi.saveAAdvantageMember(aAdvantageMember))
    }
}
