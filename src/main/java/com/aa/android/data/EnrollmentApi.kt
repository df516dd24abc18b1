/*
 * Retrofit endpoint that posts the given fields form-encoded to the enroll path and emits an
 * EnrollmentResponse.
 */
package com.aa.android.data

import com.aa.data2.entity.loyalty.EnrollmentResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

public interface EnrollmentApi {
    @FormUrlEncoded
    @POST("enroll")
    fun enroll(@FieldMap fields: Map<String, String>): Observable<EnrollmentResponse>
}
