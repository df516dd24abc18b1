/*
 * Declares a Retrofit endpoint that posts a ready-to-travel hub request and emits the eligibility
 * response as an RxJava Observable.
 */
package com.aa.data2.readytotravelhub

import com.aa.data2.entity.readytotravelhub.request.ReadyToTravelHubRequest
import com.aa.data2.entity.readytotravelhub.response.TravelHubEligibilityResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface TravelHubEligibilityApi {

    @POST("/apiv2/mobile-manage/travelHub/v1.0/prepareForAir/eligibility")
    fun getData(@Body body: ReadyToTravelHubRequest) : Observable<TravelHubEligibilityResponse>
}
