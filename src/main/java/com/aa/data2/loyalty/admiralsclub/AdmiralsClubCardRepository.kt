/*
 * Builds one DataRequest around the parameterless card call and hands it to DataRequestManager.
 */
package com.aa.data2.loyalty.admiralsclub

import com.aa.data2.entity.loyalty.admiralsclub.AdmiralsCardDetail
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * The signed-in member's club card (membership type and validity).
 */
class AdmiralsClubCardRepository @Inject constructor(
    private val dataRequestManager: DataRequestManager,
    private val admiralsClubApi: AdmiralsClubApi
) {

    fun getAdmiralsClubInfo(): Observable<DataResponse<AdmiralsCardDetail>> {
        val request = object : DataRequest<AdmiralsCardDetail>() {
            override fun getNetworkObservable(): Observable<AdmiralsCardDetail> = admiralsClubApi.admiralsCard()

            // A fixed key with no member number, because the card call takes no arguments to put
            // in it.
            override fun getRequestKey(): String = "AdmiralsClubCard"

            override fun getType(): Class<AdmiralsCardDetail> = AdmiralsCardDetail::class.java
        }
        // Sets shouldReauthenticate and freshRequired, like the profile and v2 account requests.
        request.shouldReauthenticate = true
        request.freshRequired = true
        return dataRequestManager.getData(request)
    }
}
