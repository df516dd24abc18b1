/*
 * Retrofit interface that posts a version-2 check-in request as the JSON body and emits the parsed
 * per-passenger response through an Rx Observable.
 */
package com.aa.data2.checkin.api

import com.aa.data2.checkin.entity.CheckinRequestDataV2
import com.aa.data2.checkin.entity.CheckinResponseV2
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface CheckinFlyModernizationApi {

    @POST("apiv2/mobile-checkin/checkin/v2.0")
    fun checkIn(@Body request: CheckinRequestDataV2): Observable<CheckinResponseV2>
}
