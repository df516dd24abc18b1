/*
 * Declares the travel hub's ready-to-fly endpoints: loading mobile ID content and trip preparation
 * data, and posting health documents, test results, vaccine results and attestation answers. Every
 * call returns an RxJava Observable. The test and vaccine posts share the DocumentVerification
 * response. The attestation post takes a raw text body with caller-set headers instead of a typed
 * request.
 */
package com.aa.data2.readytotravelhub

import com.aa.data2.entity.readytotravelhub.healthdocssubmission.request.HealthDocsSubmission
import com.aa.data2.entity.readytotravelhub.healthdocssubmission.response.HealthDocsSubmissionResponse
import com.aa.data2.entity.readytotravelhub.request.ReadyToTravelHubRequest
import com.aa.data2.entity.readytotravelhub.request.TestDocument
import com.aa.data2.entity.readytotravelhub.request.VaccineDocument
import com.aa.data2.entity.readytotravelhub.response.DocumentVerification
import com.aa.data2.entity.readytotravelhub.response.MobileIdContentResponse
import com.aa.data2.entity.readytotravelhub.response.ReadyToTravelHubResponse
import com.aa.data2.entity.readytotravelhub.response.attestation.passengerquestions.QuestionsStatus
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The ready-to-fly services of the travel hub.
 */
interface ReadyToTravelHubRtfApi {

    /**
     * The type value goes into the query string as given; Retrofit URL-encodes it.
     */
    @GET("apiv2/mobile-manage/travelHub/v1.0/mobileId/content")
    fun getMobileIdContent(@Query("type") type: String): Observable<MobileIdContentResponse>

    /**
     * Although it is named getData, this is a POST, because the request travels as a JSON body.
     */
    @POST("apiv2/mobile-manage/travelHub/v1.0/prepareForAir")
    fun getData(@Body request: ReadyToTravelHubRequest): Observable<ReadyToTravelHubResponse>

    @POST("apiv2/mobile-manage/travelHub/v1.0/healthDocs")
    fun postHealthSsrDocs(@Body request: HealthDocsSubmission): Observable<HealthDocsSubmissionResponse>

    /**
     * The test and vaccine posts differ only in path and body type; both emit
     * DocumentVerification.
     */
    @POST("apiv2/mobile-manage/travelHub/v1.0/testResults")
    fun postTestResults(@Body request: TestDocument): Observable<DocumentVerification>

    @POST("apiv2/mobile-manage/travelHub/v1.0/vaccineResults")
    fun postVaccineResults(@Body request: VaccineDocument): Observable<DocumentVerification>

    /**
     * The body is a JSON text built by the caller; headers carry its content type.
     */
    @POST("apiv2/mobile-manage/travelHub/v1.0/attestation/passengerQuestions")
    fun verifyAttestationPassengerQuestions(
        @Body body: String,
        @HeaderMap headers: Map<String, String>
    ): Observable<QuestionsStatus>
}
