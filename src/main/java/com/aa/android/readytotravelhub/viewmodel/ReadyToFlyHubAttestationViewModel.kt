/*
 * Drives the ready-to-travel attestation flow for one traveller: it loads disclosure text,
 * attestation info and passenger questions from ReadyToTravelHubRepository, checks the typed
 * signature, and posts health document submissions. Every request follows the same pattern: show
 * the spinner, subscribe, hide the spinner, then push the payload into a LiveData. On a
 * DataResponse.Error or a stream error it sets error and shows the fixed 858 error modal instead.
 * The passenger, record locator and current slice come from the shared ReadyToTravelHubManager
 * state, and travellerId must be set before submitting or verifying. Subscriptions are held in
 * compositeDisposable and disposed in onCleared.
 */
package com.aa.android.readytotravelhub.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.testing.AACountingIdlingResource
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.UserActionType
import com.aa.android.model.AAError
import com.aa.android.readytotravelhub.log.RtthLog
import com.aa.android.readytotravelhub.toggle.AAFeatureHealthCredentialsRoundThree
import com.aa.android.readytotravelhub.util.ReadyToTravelHubManager
import com.aa.android.readytotravelhub.util.ReadyToTravelHubUtil
import com.aa.android.widget.multimessage.model.MultiMessageModel
import com.aa.data2.entity.readytotravelhub.healthdocssubmission.request.CdcAttestationInfo
import com.aa.data2.entity.readytotravelhub.healthdocssubmission.request.HealthDocsSubmission
import com.aa.data2.entity.readytotravelhub.healthdocssubmission.request.Passenger
import com.aa.data2.entity.readytotravelhub.healthdocssubmission.request.WellnessDocsInfo
import com.aa.data2.entity.readytotravelhub.healthdocssubmission.response.HealthDocsSubmissionResponse
import com.aa.data2.entity.readytotravelhub.response.RtthPassengerStatus
import com.aa.data2.entity.readytotravelhub.response.attestation.AttestationContent
import com.aa.data2.entity.readytotravelhub.response.attestation.AttestationRadioGroupOptions
import com.aa.data2.entity.readytotravelhub.response.attestation.AttestationResponse
import com.aa.data2.entity.readytotravelhub.response.attestation.passengerquestions.QuestionsStatus
import com.aa.data2.readytotravelhub.ReadyToTravelHubRepository
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

class ReadyToFlyHubAttestationViewModel @Inject constructor(private val readyToTravelHubRepository: ReadyToTravelHubRepository) :
    ViewModel() {
    /**
     * Accepts one or more words of Unicode letters separated by single spaces, and the anchors
     * force the whole input to match: "Ana María" passes, while "Ana  Maria", " Ana", "O'Neil" and
     * "J. Doe" fail.
     */
    private val SIGNATURE_REGEX = "^\\p{L}+(?: \\p{L}+)*$"
    /**
     * Filled by requestAttestationDisclosure; attestationContent is derived from it.
     */
    val attestationData: MutableLiveData<AttestationResponse> = MutableLiveData()
    /**
     * Filled by requestAttestationVaccinationQuestions; updatePassengerQuestions also edits its
     * content list in place.
     */
    val passengerQuestions: MutableLiveData<AttestationResponse> = MutableLiveData()
    /**
     * Filled by requestAttestationData with whichever endpoint the feature toggle selects.
     */
    val attestationFormConfirmSubmit: MutableLiveData<AttestationResponse> = MutableLiveData()
    /**
     * Receives the edited question list from updatePassengerQuestions, so observers get an update
     * without passengerQuestions emitting again.
     */
    private val refreshPassengerQuestions: MutableLiveData<List<AttestationContent>> =
        MutableLiveData()
    val attestationSubmitResponse = MutableLiveData<HealthDocsSubmissionResponse>()
    /**
     * Used with ReadyToTravelHubManager.getpassengerById on both submit paths; if no passenger
     * matches, those paths send nothing.
     */
    var travellerId = ""
    /**
     * Set either from the server's verification result or, on the exempt path, to a locally built
     * QuestionsStatus.
     */
    var verifyQuestionsStatus: MutableLiveData<QuestionsStatus> = MutableLiveData()
    var genericError: MutableLiveData<AAError> = MutableLiveData()
    val attestationContent: LiveData<List<AttestationContent>> = attestationData.map { initResponse -> initResponse.attestationContent }
    /**
     * Reshapes the raw question list through ReadyToTravelHubManager.createPassengerQuestionMap
     * each time passengerQuestions emits.
     */
    val passengerInformationQuestions: LiveData<List<AttestationContent>> =
        passengerQuestions.map { passengerResponse ->
            ReadyToTravelHubManager.createPassengerQuestionMap(
                passengerResponse.attestationContent
            )
        }
    val refreshPassengerInformationQuestions: LiveData<List<AttestationContent>> =
        refreshPassengerQuestions.map { passengerResponse ->
            ReadyToTravelHubManager.createPassengerQuestionMap(passengerResponse)
        }
    /**
     * Set to true by most failure branches below; nothing in this class sets it back to false.
     */
    val error = MutableLiveData(false)
    var currentPassengerName = ""
    /**
     * Only the values are sent, as the optionselected list in submitAttestationDetails. The keys
     * let a later selection replace an earlier one, and a HashMap gives its values no fixed order.
     */
    var optionsSelectedMap: MutableMap<String, String> = HashMap()
    var radioButtonOptionIsSelected: MutableLiveData<AttestationRadioGroupOptions> =
        MutableLiveData()
    /**
     * Starts empty, so isValidSignature fails until at least one letter is entered.
     */
    var signatureEntered: MutableLiveData<String> = MutableLiveData("")
    var showSignatureInvalidError: MutableLiveData<Boolean> = MutableLiveData(false)
    var genericErrorMessageModel: MutableLiveData<MultiMessageModel> =
        MutableLiveData<MultiMessageModel>()
    val showLoadingSpinner = MutableLiveData(false)
    var attestationSubmitted = MutableLiveData(false)
    /**
     * Each request's subscription is added here so onCleared can dispose any request still running
     * when the ViewModel is cleared.
     */
    var compositeDisposable = CompositeDisposable()

    /**
     * Builds a fixed exemption submission for the given passenger without any user input. Both
     * document statuses are "Verified", the only selected option is "EXEMPT", and the signature is
     * the passenger's first name.
     */
    private fun createHealthSSRAndADOCDocsSubmission(passenger: Passenger): HealthDocsSubmission {
        val wellnessInfo = WellnessDocsInfo(testDocumentStatus = "Verified", vaccineDocumentStatus = "Verified")
        val attestationInfo =
            CdcAttestationInfo(
                formsubmissionStatus = true,
                optionselected = mutableListOf("EXEMPT"),
                signature = passenger.firstName
            )
        // currentSliceIndex is a string parsed into an index, so "1" picks sliceList[1]. A
        // non-numeric value throws NumberFormatException, and an index outside the list throws
        // IndexOutOfBoundsException. Only the current slice is sent.
        val slice = listOf(
            ReadyToTravelHubManager.sliceList[Integer.parseInt(ReadyToTravelHubManager.currentSliceIndex)]
        )
        // Unlike submitAttestationDetails, this also passes the wellness info as the fifth
        // argument.
        return HealthDocsSubmission(
            ReadyToTravelHubManager.recordLocator,
            attestationInfo,
            slice.toMutableList(),
            mutableListOf(passenger),
            wellnessInfo
        )
    }

    /**
     * A null title or message becomes an empty string in both the modal model and the analytics
     * data. genericErrorMessageModel is written with setValue, so this must be called on the main
     * thread.
     */
    private fun showErrorModal(
        type: UserActionType,
        pageName: String,
        title: String?,
        message: String?,
        errorCode: String
    ) {
        val errorMsgModel = MultiMessageModel.createErrorMessageModel(title ?: "", message ?: "")
        genericErrorMessageModel.value = errorMsgModel
        EventUtils.trackEvent(
            Event.UserAction(
                type,
                ReadyToTravelHubUtil.createTravelHubErrorModalData(
                    title ?: "",
                    errorCode,
                    pageName
                )
            )
        )
    }

    /**
     * Shows the generic server error with fixed title and message resources and the code
     * ERRCODE858, tagged with the caller's action type and page name for analytics.
     */
    private fun showSystemError858(type: UserActionType, pageName: String) {
        showErrorModal(
            type,
            pageName,
            AALibUtils.get().getString(R.string.server_error_title_858),
            AALibUtils.get().getString(R.string.server_error_message_858),
            "ERRCODE858"
        )
    }

    /**
     * Builds a comma-separated yes/no string from the shared question status map in its iteration
     * order; only the isUSCitizen entry gets no leading comma. For example, entries
     * isUSCitizen=true then negativeCovidTest=false give "yes,no".
     */
    fun getAnalyticsPassengerQuestionAnswers(): String {
        var answers = ""

        for ((key, value) in ReadyToTravelHubManager.travellerPassengerQuestionsStatusMap) {
            // Shadows the loop's Boolean value with its yes/no text.
            val value = if (value) "yes" else "no"
            answers += when {
                key == "isUSCitizen" ->
                    "$value"
                key == "negativeCovidTest" ->
                    ",$value"
                else ->
                    ",$value"
            }
        }
        return answers
    }

    /**
     * Checks the current signature against SIGNATURE_REGEX and also updates
     * showSignatureInvalidError, so calling it changes UI state as well as returning the result.
     */
    fun isValidSignature(): Boolean {
        val input = signatureEntered.value.toString()
        val isValid = input.contains(Regex(SIGNATURE_REGEX))
        showSignatureInvalidError.value = !isValid
        return isValid
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }

    /**
     * With the health credentials round three toggle on, the non-US-citizen attestation endpoint
     * is used; otherwise the standard one is. The result lands in attestationFormConfirmSubmit.
     */
    fun requestAttestationData() {
        showLoadingSpinner.postValue(true)
        val disposable = (if (AAFeatureHealthCredentialsRoundThree.isEnabled())
            readyToTravelHubRepository.getAttestationInfoNonUSCitizen()
        else
            readyToTravelHubRepository.getAttestationInfo())
            .subscribe({ it ->
                RtthLog.logD("response success $it")
                // The spinner is hidden for every emitted item, including Loading, before the type
                // is checked.
                showLoadingSpinner.postValue(false)
                // error and attestationFormConfirmSubmit are written with setValue, which LiveData
                // allows only on the main thread, so these callbacks rely on the stream delivering
                // there. The spinner uses postValue, which works from any thread.
                when (it) {
                    is DataResponse.Success -> attestationFormConfirmSubmit.value = it.value
                    is DataResponse.Error -> {
                        error.value = true
                        showSystemError858(
                            ReadyToTravelHubUtil.getConfirmAndSubmitUserActionType(),
                            ReadyToTravelHubUtil.getConfirmAndSubmitPageName()
                        )
                    }
                    is DataResponse.Loading -> false
                }
            }, {
                // A stream error is handled like DataResponse.Error: spinner off, error flag on,
                // 858 modal.
                showLoadingSpinner.postValue(false)
                error.value = true
                showSystemError858(
                    ReadyToTravelHubUtil.getConfirmAndSubmitUserActionType(),
                    ReadyToTravelHubUtil.getConfirmAndSubmitPageName()
                )
            })
        compositeDisposable.add(disposable)
    }


    /**
     * Loads the disclosure text into attestationData. Failures are reported with the disclosure
     * action type and a fixed page name rather than the confirm-and-submit ones.
     */
    fun requestAttestationDisclosure() {
        showLoadingSpinner.postValue(true)
        val disposable = readyToTravelHubRepository.getAttestationDisclosure()
            .subscribe({ it ->
                RtthLog.logD("response success $it")
                showLoadingSpinner.postValue(false)
                when (it) {
                    is DataResponse.Success -> attestationData.value = it.value
                    is DataResponse.Error -> {
                        error.value = true
                        showSystemError858(
                            UserActionType.READY_TO_FLY_ATTESTATION_DISCLOSURE,
                            "cdc attestation disclosure"
                        )
                    }
                    is DataResponse.Loading -> false
                }
            }, {
                error.value = true
                showLoadingSpinner.postValue(false)
                showSystemError858(
                    UserActionType.READY_TO_FLY_ATTESTATION_DISCLOSURE,
                    "cdc attestation disclosure"
                )
            })
        compositeDisposable.add(disposable)
    }

    /**
     * The action type and page name are read once before subscribing, and both failure callbacks
     * reuse the same values. Success feeds passengerQuestions, which drives
     * passengerInformationQuestions.
     */
    fun requestAttestationVaccinationQuestions() {
        showLoadingSpinner.postValue(true)
        val userAction = ReadyToTravelHubUtil.getPassengerInfoUserType()
        val pageName = ReadyToTravelHubUtil.getPassengerInfoPageName()
        val disposable = readyToTravelHubRepository.getAttestationVaccinationQuestions()
            .subscribe({ it ->
                RtthLog.logD("response success $it")
                showLoadingSpinner.postValue(false)
                when (it) {
                    is DataResponse.Success -> passengerQuestions.value = it.value
                    is DataResponse.Error -> {
                        error.value = true
                        showSystemError858(userAction, pageName)
                    }
                    is DataResponse.Loading -> false
                }
            }, {
                showLoadingSpinner.postValue(false)
                error.value = true
                showSystemError858(userAction, pageName)
            })
        compositeDisposable.add(disposable)
    }

    /**
     * Sends the user's selections and typed signature for the current traveller and slice.
     * signatureEntered.value!! throws if the signature was set to null. The signature is not
     * validated here; isValidSignature performs that check separately.
     */
    fun submitAttestationDetails() {
        showLoadingSpinner.postValue(true)
        val options = optionsSelectedMap.values
        val attestationInfo =
            CdcAttestationInfo(formsubmissionStatus = true, options.toMutableList(), signatureEntered.value!!)
        val passenger = ReadyToTravelHubManager.getpassengerById(travellerId)
        // When no passenger is found for travellerId, no request is built or sent.
        passenger?.let {
            val submission = HealthDocsSubmission(
                ReadyToTravelHubManager.recordLocator,
                attestationInfo,
                mutableListOf(
                    ReadyToTravelHubManager.sliceList[Integer.parseInt(
                        ReadyToTravelHubManager.currentSliceIndex
                    )]
                ),
                mutableListOf(it)
            )
            val disposable = readyToTravelHubRepository.postHealthSsrDocs(submission)
                .subscribe({ healthSsrDocsResponse ->
                    RtthLog.logD("response success $healthSsrDocsResponse")
                    showLoadingSpinner.postValue(false)
                    when (healthSsrDocsResponse) {
                        is DataResponse.Success -> {
                            // The title is compared with "SUCCESS" ignoring case. Any other title
                            // is handled as a business failure even though the call itself
                            // succeeded.
                            if (healthSsrDocsResponse.value.title.equals("SUCCESS", true)) {
                                attestationSubmitResponse.value = healthSsrDocsResponse.value
                                attestationSubmitted.value = true
                                // Only the first entry of ssrupdated is checked, and indexing
                                // throws if the list is empty. attestationSubmitted is set whether
                                // or not this matches; only the HCLR case tracks the
                                // confirm-and-submit event.
                                if (healthSsrDocsResponse.value.ssrupdated[0].equals(
                                        "HCLR",
                                        true
                                    )
                                ) {
                                    val eventUserAction = Event.UserAction(
                                        ReadyToTravelHubUtil.getConfirmAndSubmitUserActionType(),
                                        ReadyToTravelHubUtil.createTravelHubConfirmAndSubmitData()
                                    )
                                    EventUtils.trackEvent(
                                        eventUserAction
                                    )
                                }
                            } else {
                                // The modal appears only when the response carries an errorCode.
                                // With none, the failure shows nothing beyond the hidden spinner.
                                healthSsrDocsResponse.value.errorCode?.let { errorCode ->
                                    showErrorModal(
                                        ReadyToTravelHubUtil.getConfirmAndSubmitUserActionType(),
                                        ReadyToTravelHubUtil.getConfirmAndSubmitPageName(),
                                        healthSsrDocsResponse.value.title,
                                        healthSsrDocsResponse.value.message,
                                        errorCode
                                    )
                                }
                            }
                        }
                        is DataResponse.Error -> {
                            error.value = true
                            showSystemError858(
                                ReadyToTravelHubUtil.getConfirmAndSubmitUserActionType(),
                                ReadyToTravelHubUtil.getConfirmAndSubmitPageName()
                            )
                        }
                        is DataResponse.Loading -> false
                    }
                }, {
                    showLoadingSpinner.postValue(false)
                    error.value = true
                    showSystemError858(
                        ReadyToTravelHubUtil.getConfirmAndSubmitUserActionType(),
                        ReadyToTravelHubUtil.getConfirmAndSubmitPageName()
                    )
                })
            compositeDisposable.add(disposable)
        }
    }

    /**
     * For each question with the given id, marks the option whose text matches radioButtonText
     * (ignoring case) as checked and unchecks every other option of that question. For options
     * "Yes" and "No", ("yes", true) checks Yes and clears No, while ("yes", false) clears both.
     * The objects inside passengerQuestions are changed in place.
     */
    fun updatePassengerQuestions(id: String, radioButtonText: String, isChecked: Boolean) {
        var optionFound = false
        val attestationContent = passengerQuestions.value?.attestationContent
        attestationContent?.forEach { content ->
            if (content.id.equals(id)) {
                optionFound = true
                content.options?.forEach { contentOption ->
                    contentOption?.checked = radioButtonText.equals(contentOption?.text, true) && isChecked
                }
            }
        }

        // Only a matched id publishes the edited list, so an unknown id leaves
        // refreshPassengerInformationQuestions untouched.
        if (optionFound) {
            refreshPassengerQuestions.value = attestationContent
        }
    }

    /**
     * Tracks the answers for analytics first, then takes one of two paths. The exempt path submits
     * directly when the toggle is on and the traveller's group needs no test, no vaccine and no
     * vaccine-or-test. Here map["isUSCitizen"] == true selects the US flags, while false or a
     * missing key selects the non-US flags. Otherwise the answers and status go to the server for
     * verification.
     */
    fun verifyAttestationPassengerQuestionsContinueButton(
        map: LinkedHashMap<String, Boolean>,
        status: RtthPassengerStatus?
    ) {
        showLoadingSpinner.value = true
        val userAction = ReadyToTravelHubUtil.getPassengerInfoUserType()
        val pageName = ReadyToTravelHubUtil.getPassengerInfoPageName()
        val eventUserAction = Event.UserAction(
            UserActionType.READY_TO_FLY_ATTESTATION_DISCLOSURE,
            ReadyToTravelHubUtil.createTravelHubPassengerInfoData(
                getAnalyticsPassengerQuestionAnswers()
            )
        )
        EventUtils.trackEvent(
            eventUserAction
        )

        // Example: with the toggle on, isUSCitizen true, and testRequiredUS, vaccineRequiredUS and
        // vaccineOrTestUS all false, the exempt path is taken. Turning any one of those three on
        // sends the answers for verification instead.
        if (AAFeatureHealthCredentialsRoundThree.isEnabled() && ((map["isUSCitizen"] == true && !ReadyToTravelHubManager.testRequiredUS && !ReadyToTravelHubManager.vaccineRequiredUS && !ReadyToTravelHubManager.vaccineOrTestUS) ||
                (map["isUSCitizen"] != true && !ReadyToTravelHubManager.testRequiredNonUS && !ReadyToTravelHubManager.vaccineRequiredNonUS && !ReadyToTravelHubManager.vaccineOrTestNonUS))
        ) {
            showLoadingSpinner.value = true
            val passenger = ReadyToTravelHubManager.getpassengerById(travellerId)
            passenger?.let {
                val submission = createHealthSSRAndADOCDocsSubmission(it)
                val disposable = readyToTravelHubRepository.postHealthSsrDocs(submission)
                    .subscribe({ healthSsrDocsResponse ->
                        when (healthSsrDocsResponse) {
                            is DataResponse.Success -> {
                                // Here the title must equal "SUCCESS" exactly, case included. On
                                // success, both the vaccination document status and the
                                // attestation status become COMPLETE in the shared manager state.
                                if (healthSsrDocsResponse.value.title == "SUCCESS") {
                                    ReadyToTravelHubManager.updateTravellerPassengerStatus(
                                        ReadyToTravelHubManager.UPDATE_RESULTS.VACCINATION_DOC_STATUS,
                                        travellerId, "COMPLETE"
                                    )
                                    ReadyToTravelHubManager.updateTravellerPassengerStatus(
                                        ReadyToTravelHubManager.UPDATE_RESULTS.ATTESTATION_STATUS,
                                        travellerId, "COMPLETE"
                                    )

                                    val uploadUserAction = Event.UserAction(
                                        userAction,
                                        ReadyToTravelHubUtil.createTravelHubUploadFilesData()
                                    )
                                    EventUtils.trackEvent(
                                        uploadUserAction
                                    )

                                    // A locally built EXEMPT status replaces the server
                                    // verification result, so observers of verifyQuestionsStatus
                                    // handle both paths the same way.
                                    verifyQuestionsStatus.value = QuestionsStatus(
                                        "EXEMPT", null, null, null
                                    )
                                } else {
                                    healthSsrDocsResponse.value.errorCode?.let { errorCode ->
                                        showErrorModal(
                                            userAction,
                                            pageName,
                                            healthSsrDocsResponse.value.title,
                                            healthSsrDocsResponse.value.message,
                                            errorCode
                                        )
                                    }
                                }
                                // Hidden after both the business success and failure handling,
                                // including when no errorCode is present.
                                showLoadingSpinner.postValue(false)
                            }
                            is DataResponse.Error -> {
                                // This branch and the stream error branch show the 858 modal but
                                // leave the error flag unchanged, unlike the verification path.
                                showSystemError858(userAction, pageName)
                                showLoadingSpinner.postValue(false)
                            }
                            is DataResponse.Loading -> false
                        }

                    }, {
                        showSystemError858(userAction, pageName)
                        showLoadingSpinner.postValue(false)
                    }, {
                        // Runs only when the stream completes normally, not after an error.
                        AACountingIdlingResource.decrease()
                    })

                compositeDisposable.add(disposable)
            }
        } else {
            // With a null status, no request is made and showLoadingSpinner is set back to false.
            if (status == null) showLoadingSpinner.value = false
            // Success passes the server's QuestionsStatus straight to verifyQuestionsStatus. This
            // branch hides the spinner with setValue, so its callbacks must arrive on the main
            // thread.
            status?.let {
                val disposable =
                    readyToTravelHubRepository.verifyAttestationPassengerQuestions(map, it)
                        .subscribe({ response ->
                            showLoadingSpinner.value = false
                            when (response) {
                                is DataResponse.Success -> verifyQuestionsStatus.value = response.value
                                is DataResponse.Error -> {
                                    error.value = true
                                    showSystemError858(userAction, pageName)
                                }
                                is DataResponse.Loading -> false
                            }
                        }, { e ->
                            showLoadingSpinner.value = false
                            error.value = true
                            showSystemError858(userAction, pageName)
                        })
                compositeDisposable.add(disposable)
            }
        }
    }
}
