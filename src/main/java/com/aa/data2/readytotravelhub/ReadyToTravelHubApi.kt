/*
 * Four parameterless GETs load the travel hub's attestation content: the disclosure, the general
 * form, the non-US-citizen form and the vaccination questions. Each answers with the same
 * AttestationResponse shape, so callers read all four the same way.
 */
package com.aa.data2.readytotravelhub

import com.aa.data2.entity.readytotravelhub.response.attestation.AttestationResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET

/**
 * Travel attestation forms of the travel hub.
 */
interface ReadyToTravelHubApi {

    @GET("apiv2/mobile-manage/travelHub/v1.0/attestation/disclosure")
    fun getAttestationDisclosure(): Observable<AttestationResponse>

    @GET("apiv2/mobile-manage/travelHub/v1.0/attestation")
    fun getAttestationData(): Observable<AttestationResponse>

    @GET("apiv2/mobile-manage/travelHub/v1.0/attestation/nonUSCitizen")
    fun getAttestationDataNonUSCitizen(): Observable<AttestationResponse>

    @GET("apiv2/mobile-manage/travelHub/v1.0/attestation/vaccination")
    fun getVaccinationQuestions(): Observable<AttestationResponse>
}
