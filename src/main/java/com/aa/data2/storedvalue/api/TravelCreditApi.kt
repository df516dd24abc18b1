package com.aa.data2.storedvalue.api

import com.aa.data2.storedvalue.entity.TravelCreditResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.POST

interface TravelCreditApi {

    /**
     * Asks the service to refresh the signed-in member's travel credit; the member comes from the
     * authorization header.
     */
    @POST("api/loyalty/travelCredit/update")
    fun updateTravelCredit(): Observable<TravelCreditResponse>
}
