package com.aa.android.data

import com.aa.android.model.EnrollmentBody
import com.aa.data2.entity.loyalty.EnrollmentResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Loyalty enrollment on the cloud (BFF) client, under the loyalty path of EnrollmentApiCloudKt.
 */
interface EnrollmentApiCloud {
    @POST("api/mobileloyalty/loyalty_v1/enroll")
    fun enrollBFF(
        @Body enrollmentBody: EnrollmentBody,
        @Header("x-acf-sensor-data") sensorData: String
    ): Observable<EnrollmentResponse>
}
