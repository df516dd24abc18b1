/*
 * Wraps each ready-to-travel hub endpoint in an anonymous DataRequest and hands it to the injected
 * DataRequestManager, returning the manager's Observable of DataResponse. Each request supplies
 * the call that produces the network Observable, a request key string and the response class.
 * Attestation disclosure, form and vaccination question calls go through api; mobile ID content,
 * hub data, health document, test, vaccine and passenger question calls go through rtfApi. Keys
 * are a companion constant plus request values such as record locator and passenger ID. Most
 * methods set freshRequired to true before calling getData.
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
import com.aa.data2.entity.readytotravelhub.response.RtthPassengerStatus
import com.aa.data2.entity.readytotravelhub.response.attestation.AttestationResponse
import com.aa.data2.entity.readytotravelhub.response.attestation.passengerquestions.QuestionsStatus
import com.aa.dataretrieval2.DataRequest
import com.aa.dataretrieval2.DataRequestManager
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

/**
 * Declared open, as are most of its methods, so they can be overridden; only postVaccineResults,
 * buildParams and the private getHeaderMap are not. The three dependencies come through the
 * injected constructor and serve every request.
 */
open class ReadyToTravelHubRepository @Inject constructor(
    private val dataRequestManager: DataRequestManager,
    private val api: ReadyToTravelHubApi,
    private val rtfApi: ReadyToTravelHubRtfApi
) {

    /**
     * Base strings for request keys; methods whose data depends on an argument append that
     * argument, so MOBILE_ID_CONTENT_KEY with type "A" gives "mobileIdCacheKeyA".
     */
    companion object{
        const val ATTESTATION_FORM_KEY = "attestationFormCacheKey"
        const val ATTESTATION_DISCLOSURE_KEY = "attestationDisclosureCacheKey"
        const val MOBILE_ID_CONTENT_KEY = "mobileIdCacheKey"
        const val SUBMIT_HEALTHSSR_KEY = "submitHealthSsrCacheKey"
        const val TEST_RESULTS_KEY = "testResultsFormCacheKey"
        const val VACCINE_RESULTS_KEY = "vaccineResultsFormCacheKey"
        const val ATTESTATION_VACCINATION_QUESTIONS = "attestationVaccineQuestionsCacheKey"
        const val READY_TO_TRAVEL_HUB_KEY = "readyToTravelHubCacheKey"
        const val ATTESTATION_VERIFY_PASSENGER_QUESTIONS = "attestationVerifyPassengerQuestions"
    }

    /**
     * Takes no arguments, so every call uses the same fixed key; api.getAttestationDisclosure is
     * only invoked when the manager calls getNetworkObservable, not when this method runs.
     */
    open fun getAttestationDisclosure(): Observable<DataResponse<AttestationResponse>>{
        val request = object : DataRequest<AttestationResponse>(){
            override fun getNetworkObservable(): Observable<AttestationResponse> {
                return api.getAttestationDisclosure()
            }

            override fun getRequestKey(): String {
                return ATTESTATION_DISCLOSURE_KEY
            }

            override fun getType(): Class<AttestationResponse>{
                return AttestationResponse::class.java
            }
        }
        // This is the same setter that the other methods call through the freshRequired
        // property.
        request.freshRequired = true
        return dataRequestManager.getData(request)
    }
    open fun getAttestationInfo(): Observable<DataResponse<AttestationResponse>> {
        val request = object : DataRequest<AttestationResponse>() {
            override fun getNetworkObservable(): Observable<AttestationResponse> {
                return api.getAttestationData()
            }

            override fun getRequestKey(): String {
                return ATTESTATION_FORM_KEY
            }

            override fun getType(): Class<AttestationResponse> {
                return AttestationResponse::class.java
            }
        }
        // Unlike most methods here, this one leaves freshRequired at its default.
        return dataRequestManager.getData(request)
    }

    open fun getAttestationInfoNonUSCitizen(): Observable<DataResponse<AttestationResponse>> {
        val request = object : DataRequest<AttestationResponse>() {
            override fun getNetworkObservable(): Observable<AttestationResponse> {
                return api.getAttestationDataNonUSCitizen()
            }

            override fun getRequestKey(): String {
                // Uses ATTESTATION_FORM_KEY as a prefix, so its entry is separate from
                // getAttestationInfo's. Like it, does not set freshRequired.
                return ATTESTATION_FORM_KEY + "NonUSCitizen"
            }

            override fun getType(): Class<AttestationResponse> {
                return AttestationResponse::class.java
            }
        }
        return dataRequestManager.getData(request)
    }

    /**
     * Keyed by a fixed constant, so every call shares one key; like getAttestationDisclosure it
     * sets freshRequired.
     */
    open fun getAttestationVaccinationQuestions(): Observable<DataResponse<AttestationResponse>> {
        val request = object : DataRequest<AttestationResponse>() {
            override fun getNetworkObservable(): Observable<AttestationResponse> {
                return api.getVaccinationQuestions()
            }

            override fun getRequestKey(): String {
                return ATTESTATION_VACCINATION_QUESTIONS
            }

            override fun getType(): Class<AttestationResponse> {
                return AttestationResponse::class.java
            }
        }
        request.freshRequired = true
        return dataRequestManager.getData(request)
    }

    /**
     * The type argument is used twice: it is passed to rtfApi.getMobileIdContent and appended to
     * the key, so two different types never produce the same key.
     */
    open fun getMobileIdContent(type: String): Observable<DataResponse<MobileIdContentResponse>> {

        val request = object : DataRequest<MobileIdContentResponse>() {
            override fun getRequestKey(): String {
                return MOBILE_ID_CONTENT_KEY + type
            }

            override fun getNetworkObservable(): Observable<MobileIdContentResponse> {
                return rtfApi.getMobileIdContent(type)
            }

            override fun getType(): Class<MobileIdContentResponse> {
                return MobileIdContentResponse::class.java
            }
        }
        request.freshRequired = true
        return dataRequestManager.getData(request)
    }

    open fun getTravelHubInfo(request: ReadyToTravelHubRequest): Observable<DataResponse<ReadyToTravelHubResponse>>{
        val dataRequest = object : DataRequest<ReadyToTravelHubResponse>(){


            override fun getRequestKey(): String {
                // Keyed per booking: record locator "ABC123" gives
                // "readyToTravelHubCacheKeyABC123". The whole request object is sent to
                // rtfApi.getData, so two requests with the same locator but other differing fields
                // share one key.
                return READY_TO_TRAVEL_HUB_KEY + request.recordLocator
            }

            override fun getNetworkObservable(): Observable<ReadyToTravelHubResponse> {
                return rtfApi.getData(request)
            }

            override fun getType(): Class<ReadyToTravelHubResponse> {
                return ReadyToTravelHubResponse::class.java
            }

        }
        dataRequest.freshRequired = true
        return dataRequestManager.getData(dataRequest)
    }

    open fun postHealthSsrDocs(request: HealthDocsSubmission): Observable<DataResponse<HealthDocsSubmissionResponse>>{
        val dataRequest = object : DataRequest<HealthDocsSubmissionResponse>(){
            override fun getRequestKey(): String {
                // first() throws NoSuchElementException when passengers is empty, at whatever
                // point the manager calls getRequestKey. Only the first passenger's ID enters the
                // key, even when the submission lists several.
                return SUBMIT_HEALTHSSR_KEY + request.recordLocator + request.passengers.first().passengerId
            }

            override fun getNetworkObservable(): Observable<HealthDocsSubmissionResponse> {
              return rtfApi.postHealthSsrDocs(request)
            }

            override fun getType(): Class<HealthDocsSubmissionResponse> {
                return HealthDocsSubmissionResponse::class.java
            }

        }
        dataRequest.freshRequired = true
        return dataRequestManager.getData(dataRequest)
    }

    open fun postTestResults(request: TestDocument, passengerId: String) : Observable<DataResponse<DocumentVerification>>{
        val dataRequest = object : DataRequest<DocumentVerification>(){
            override fun getRequestKey(): String {
                // pnr comes from the document, while passengerId is a separate argument used only
                // in the key; it is not passed to rtfApi.postTestResults.
                return TEST_RESULTS_KEY + request.pnr + passengerId
            }

            override fun getNetworkObservable(): Observable<DocumentVerification> {
                return rtfApi.postTestResults(request)
            }

            override fun getType(): Class<DocumentVerification> {
                return DocumentVerification::class.java
            }
        }
        dataRequest.freshRequired = true
        return dataRequestManager.getData(dataRequest)
    }

    /**
     * Mirrors postTestResults with VACCINE_RESULTS_KEY and rtfApi.postVaccineResults, but is not
     * open, so subclasses cannot override it.
     */
    fun postVaccineResults(request: VaccineDocument, passengerId: String) : Observable<DataResponse<DocumentVerification>>{
        val dataRequest = object : DataRequest<DocumentVerification>(){
            override fun getRequestKey(): String {
                return VACCINE_RESULTS_KEY + request.pnr + passengerId
            }

            override fun getNetworkObservable(): Observable<DocumentVerification> {
                return rtfApi.postVaccineResults(request)
            }

            override fun getType(): Class<DocumentVerification> {
                return DocumentVerification::class.java
            }
        }
        dataRequest.freshRequired = true
        return dataRequestManager.getData(dataRequest)
    }

    /**
     * Copies every flag from requestBody into a JSON object, then adds dateOfBirth, using an empty
     * string when it is null. For example, {q1=true, q2=false} with a null date yields JSON
     * holding q1 true, q2 false and dateOfBirth "". Because dateOfBirth is put last, a requestBody
     * entry with that key is replaced by the date.
     */
    @Throws(JSONException::class)
    fun buildParams(requestBody: LinkedHashMap<String, Boolean>, dateOfBirth : String?): String {
        val jsonObject = JSONObject()
        for ((key, value) in requestBody) {
            jsonObject.put(key, value)
        }
        jsonObject.put("dateOfBirth", dateOfBirth ?: "")
        return jsonObject.toString()
    }

    /**
     * Built fresh on each call; declares the JSON content type for the string body that
     * buildParams produces.
     */
    private fun getHeaderMap(): Map<String, String> {
        val map: MutableMap<String, String> = LinkedHashMap()
        map["Content-Type"] = "application/json; charset=utf-8"
        return map
    }

    /**
     * Sends the passenger's answers plus date of birth to rtfApi along with the header map, keyed
     * by record locator followed by passenger ID.
     */
    open fun verifyAttestationPassengerQuestions(requestBody: LinkedHashMap<String, Boolean>, passenger: RtthPassengerStatus): Observable<DataResponse<QuestionsStatus>>{
        val dataRequest = object : DataRequest<QuestionsStatus>(){
            @Throws(JSONException::class)
            override fun getNetworkObservable(): Observable<QuestionsStatus> {
                // buildParams runs here, each time the manager asks for the network Observable, so
                // a JSONException surfaces from this method rather than from
                // verifyAttestationPassengerQuestions itself.
                return rtfApi.verifyAttestationPassengerQuestions(buildParams(requestBody, passenger.dob), getHeaderMap())
            }

            override fun getRequestKey(): String {
               return ATTESTATION_VERIFY_PASSENGER_QUESTIONS + passenger.recordLocator + passenger.id
            }

            override fun getType(): Class<QuestionsStatus> {
                return QuestionsStatus::class.java
            }

        }
        dataRequest.freshRequired = true
        return dataRequestManager.getData(dataRequest)
    }
}
