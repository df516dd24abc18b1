/*
 * Declares a Retrofit endpoint that form-encodes each map entry as a field, POSTs it to fsn and
 * emits the parsed FlightStatusNotificationResponse.
 */
package com.aa.android.flight.api

import com.aa.android.flight.model.FlightStatusNotificationResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FlightStatusNotificationApi {
    @FormUrlEncoded
    @POST("fsn")
    fun setFlightAlert(@FieldMap params: Map<String, @JvmSuppressWildcards String>):
            Observable<FlightStatusNotificationResponse>
}
