/*
 * Wraps the eligibility and check-in calls in DataRequest objects and hands them to
 * DataRequestManager, returning its DataResponse stream. Each request supplies the network
 * observable, the response class and a request key built from aaNumber. The flags on each request
 * are set before getData is called, so the manager sees them.
 */
package com.aa.data2.loyalty.admiralsclub

import com.aa.data2.entity.loyalty.admiralsclub.AdmiralsClubCheckinResponse
import com.aa.data2.entity.loyalty.admiralsclub.MembershipResponse
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class AdmiralsClubRepository @Inject constructor(
    private val dataRequestManager: DataRequestManager,
    private val admiralsClubApi: AdmiralsClubApi
) {

    fun checkEligibility(aaNumber: String): Observable<DataResponse<MembershipResponse>> {
        val request = object : DataRequest<MembershipResponse>() {
            override fun getNetworkObservable(): Observable<MembershipResponse> {
                return admiralsClubApi.eligibility(aaNumber)
            }

            override fun getType(): Class<MembershipResponse> {
                return MembershipResponse::class.java
            }

            override fun getRequestKey(): String {
                // A fixed prefix plus aaNumber, e.g. 123 gives AdmiralsClubEligibility123, so each
                // member gets a distinct key.
                return "AdmiralsClubEligibility$aaNumber"
            }
        }
        request.shouldReauthenticate = true

        return dataRequestManager.getData(request)
    }

    fun checkin(
        aaNumber: String,
        firstName: String,
        lastName: String,
        numberOfGuests: Int,
        location: String
    ): Observable<DataResponse<AdmiralsClubCheckinResponse>> {
        val request = object : DataRequest<AdmiralsClubCheckinResponse>() {
            override fun getNetworkObservable(): Observable<AdmiralsClubCheckinResponse> {

                // The body is built each time getNetworkObservable is called, capturing the
                // method's arguments; numberOfGuests fills the guest field.
                val params = CheckinRequest(aaNumber, firstName, lastName, numberOfGuests, location)
                return admiralsClubApi.checkin(params)
            }

            override fun getType(): Class<AdmiralsClubCheckinResponse> {
                return AdmiralsClubCheckinResponse::class.java
            }

            override fun getRequestKey(): String {
                // The key uses only aaNumber, so check-ins for one member at different locations
                // or guest counts share a key.
                return "AdmiralsClubCheckin$aaNumber"
            }
        }
        // Unlike eligibility, check-in sets freshRequired as well as authentication.
        request.freshRequired = true
        request.shouldReauthenticate = true

        return dataRequestManager.getData(request)
    }
}
