package com.aa.android.managetrip

import com.aa.android.model.reservation.UpdateResResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap

/**
 * Reservation update service on the BFF network client: the requester's contact details, and a
 * reservation update given as form fields.
 */
interface UpdateReservationAPICloud {
    @PUT("apiv2/mobilecheckin/v1.0/updateReservation")
    fun updateContactInfo(
        @Header("Authorization") authorization: String,
        @QueryMap params: Map<String, String>
    ): Observable<UpdateResResponse>

    @FormUrlEncoded
    @POST("apiv2/mobilecheckin/v1.0/updateReservation")
    fun update(@FieldMap params: Map<String, String>): Observable<UpdateResResponse>
}
