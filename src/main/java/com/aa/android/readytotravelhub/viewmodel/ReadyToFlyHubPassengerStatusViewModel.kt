/*
 * Runs the document-upload step of the travel hub for one traveller: it decides which proof
 * sections (vaccine, test) to show, collects upload tokens, and submits the health documents or a
 * scanned vaccination card through the repository. parseExtras must run first, because travellerId
 * feeds every lookup and request. setInitialViews and the token LiveData fields then decide what
 * onSubmit accepts. Shared trip state is read from and written to ReadyToTravelHubManager. Results
 * reach the UI only through LiveData (spinner, error models, documentsUploaded) plus analytics
 * events, and every subscription is held in compositeDisposable until onCleared.
 */
package com.aa.android.readytotravelhub.viewmodel

import android.content.Intent
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.testing.AACountingIdlingResource
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.UserActionType
import com.aa.android.readytotravelhub.util.ReadyToTravelHubManager
import com.aa.android.readytotravelhub.util.ReadyToTravelHubUtil
import com.aa.android.widget.ProgressDialogFragment
import com.aa.android.widget.multimessage.model.MultiMessageModel
import com.aa.data2.entity.readytotravelhub.healthdocssubmission.request.HealthDocsSubmission
import com.aa.data2.entity.readytotravelhub.healthdocssubmission.request.Passenger
import com.aa.data2.entity.readytotravelhub.healthdocssubmission.request.WellnessDocsInfo
import com.aa.data2.entity.readytotravelhub.healthdocssubmission.response.HealthDocsSubmissionResponse
import com.aa.data2.entity.readytotravelhub.request.VaccineDocument
import com.aa.data2.entity.readytotravelhub.response.DocumentVerification
import com.aa.data2.entity.readytotravelhub.response.DocumentsErrorResponse
import com.aa.data2.readytotravelhub.ReadyToTravelHubRepository
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

/**
 * Only the repository is injected; the passenger, slice, record locator and requirement flags all
 * come from the shared ReadyToTravelHubManager state.
 */
class ReadyToFlyHubPassengerStatusViewModel @Inject constructor(
    private val readyToTravelHubRepository: ReadyToTravelHubRepository,
) : ViewModel() {
    var permissionsArray: Array<out String>? = null
    var permissionsGrantResults: IntArray? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var scannerType: ScannerType
    /**
     * These three flags are written only by setInitialViews; verifyRequiredDocsSubmitted reads the
     * two section flags again on submit.
     */
    var displayVaccineSection = MutableLiveData(false)
    var displayTestSection = MutableLiveData(false)
    var enableSubmitButton = MutableLiveData(false)
    var compositeDisposable = CompositeDisposable()

    /**
     * Sent as imageInString by createQRCodeVaccineDoc, so it must be filled before
     * postVaccineQRCodeDoc is called.
     */
    var vaccinationCardString: String = ""
    var testResultString: String = ""

    /**
     * A token counts as uploaded only when non-empty: TextUtils.isEmpty treats both null and "" as
     * missing.
     */
    var testDocumentsUploadedToken = MutableLiveData<String?>(null)
    var vaccineDocumentsUploadedToken = MutableLiveData<String?>(null)
    var vaccineQRCodeDocumentsUploadedToken = MutableLiveData<String?>(null)
    /**
     * Set to true only after the submission response has the title "SUCCESS".
     */
    var documentsUploaded = MutableLiveData(false)

    val showLoadingSpinner = MutableLiveData(false)
    /**
     * Built once, when the view model is created, with the loading text and no title resource.
     */
    val loadingSpinner: ProgressDialogFragment = ProgressDialogFragment.newInstance(
        0,
        AALibUtils.get().getString(R.string.loading)
    )
    /**
     * Two error channels: this one carries a title and message built locally, while
     * apiFailureVaccineQRCodeFailure carries the server's DocumentsErrorResponse from the QR post.
     */
    val genericErrorMessageModel = MutableLiveData<MultiMessageModel>()
    val apiFailureVaccineQRCodeFailure = MutableLiveData<DocumentsErrorResponse>()

    /**
     * Stays "" when no traveller document matches travellerId; callers read it through
     * passengerName.
     */
    private var travellerName: String = ""
    var travellerId: String = ""

    var permissionsRequestCode = MutableLiveData<Int?>(null)

    /**
     * QR_CODE_PHOTOS and QR_CODE_FILE_UPLOAD share labels and icons with PHOTOS and FILE_UPLOAD
     * but are separate constants, so a selection still shows which flow it came from.
     */
    enum class UploadItem(var itemType: String, var itemIcon: Int) {
        CAMERA("Camera", R.drawable.ic_upload_camera),
        QR_CODE("Scan QR Code", R.drawable.ic_upload_qr_code),
        PHOTOS("Photos", R.drawable.ic_photo_library),
        FILE_UPLOAD("Files", R.drawable.ic_folder),
        QR_CODE_PHOTOS("Photos", R.drawable.ic_photo_library),
        QR_CODE_FILE_UPLOAD("Files", R.drawable.ic_folder),
    }

    enum class ScannerType {
        VACCINATION_SCANNER,
        QRCODE_SCANNER,
        VERIFY_TEST_RESULTS,
    }

    val passengerName: String
        get() = travellerName

    /**
     * Example: a US citizen who is fully vaccinated, with vaccineOrTestUS true and testRequiredUS
     * false, sees the vaccine section, not the test section, and submit starts disabled.
     */
    fun setInitialViews() {
        val usCitizenSelected = ReadyToTravelHubManager.isUSCitizenSelected
        val isFullyVaccinated = ReadyToTravelHubManager.isFullyVaccinated
        val isTestedNegative = ReadyToTravelHubManager.isTestedNegative
        var isVaccineRequired = false
        var isTestRequired = false
        var isEitherVaccineOrTestRequired = false
        // The manager values are compared with == true, so a null is treated as false; a null
        // citizenship uses the non-US rules.
        if (usCitizenSelected == true) {
            isVaccineRequired = ReadyToTravelHubManager.vaccineRequiredUS
            isTestRequired = ReadyToTravelHubManager.testRequiredUS
            isEitherVaccineOrTestRequired = ReadyToTravelHubManager.vaccineOrTestUS
        } else {
            isVaccineRequired = ReadyToTravelHubManager.vaccineRequiredNonUS
            isTestRequired = ReadyToTravelHubManager.testRequiredNonUS
            isEitherVaccineOrTestRequired = ReadyToTravelHubManager.vaccineOrTestNonUS
        }
        displayVaccineSection.setValue(
            isFullyVaccinated == true && (isVaccineRequired || isEitherVaccineOrTestRequired)
        )
        // && binds tighter than ||, so the test section shows for a traveller who tested negative
        // when a test is required, or when either proof is allowed and the traveller is not fully
        // vaccinated.
        displayTestSection.setValue(
            isTestedNegative == true && (isTestRequired || isEitherVaccineOrTestRequired && isFullyVaccinated != true)
        )
        // Submit starts enabled only when neither section needs a document.
        enableSubmitButton.setValue(displayVaccineSection.value != true && displayTestSection.value != true)
    }

    /**
     * A new list is built on each call; only QRCODE_SCANNER gets the QR entries, and both other
     * scanner types get the camera, photo and file entries.
     */
    fun getUploadList(scannerType: ScannerType): ArrayList<UploadItem> {
        return when (scannerType) {
            ScannerType.QRCODE_SCANNER -> arrayListOf(
                UploadItem.QR_CODE,
                UploadItem.QR_CODE_PHOTOS,
                UploadItem.QR_CODE_FILE_UPLOAD,
            )
            else -> {
                arrayListOf(
                    UploadItem.CAMERA,
                    UploadItem.PHOTOS,
                    UploadItem.FILE_UPLOAD,
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing cancels pending requests, so their callbacks cannot update LiveData after the
        // view model is cleared.
        compositeDisposable.dispose()
    }

    /**
     * Does nothing, with no error shown, when a required token is missing; if the manager has no
     * passenger for travellerId, the spinner is turned off again.
     */
    fun onSubmit() {
        if (verifyRequiredDocsSubmitted()) {
            showLoadingSpinner.postValue(true)
            val passenger = ReadyToTravelHubManager.getpassengerById(travellerId)
            passenger?.let {
                submitHealthDocs(
                    createHealthDocsSubmission(passenger)
                )
            } ?: showLoadingSpinner.postValue(false)
        }
    }

    /**
     * The vaccine section is satisfied by either a vaccine document token or a QR code token; the
     * test section needs its own token.
     */
    private fun verifyRequiredDocsSubmitted(): Boolean {
        // vaccine section
        if (displayVaccineSection.value == true && TextUtils.isEmpty(vaccineDocumentsUploadedToken.value) &&
            TextUtils.isEmpty(vaccineQRCodeDocumentsUploadedToken.value)
        ) {
            return false
        } else if (displayTestSection.value == true && TextUtils.isEmpty(testDocumentsUploadedToken.value)) {
            return false
        } else {
            return true
        }
    }

    /**
     * Public entry point with no token check of its own; the spinner is turned off on every branch
     * that follows.
     */
    fun submitHealthDocs(healthDocsSubmission: HealthDocsSubmission) {
        showLoadingSpinner.postValue(true)
        val postSsrDocObservable = readyToTravelHubRepository.postHealthSsrDocs(healthDocsSubmission)
        val userActionType = ReadyToTravelHubUtil.getUploadFilesUserActionType()
        // The completion callback decreases the counting idling resource that test code waits on.
        val postSsrDisposable = postSsrDocObservable.subscribe(
            { result: DataResponse<HealthDocsSubmissionResponse> ->
                when (result) {
                    is DataResponse.Success -> {
                        // Success depends on the body's title being "SUCCESS", not just on a
                        // DataResponse.Success; any other title is shown with the server's title
                        // and message.
                        if (result.value.title == "SUCCESS") {
                            // Records VACCINATION_DOC_STATUS as COMPLETE in the shared manager for
                            // this traveller.
                            ReadyToTravelHubManager.updateTravellerPassengerStatus(
                                ReadyToTravelHubManager.UPDATE_RESULTS.VACCINATION_DOC_STATUS,
                                travellerId,
                                "COMPLETE"
                            )
                            // Uses setValue, which LiveData only allows on the main thread, so the
                            // observable is expected to deliver there.
                            documentsUploaded.value = true
                            EventUtils.trackEvent(
                                Event.UserAction(
                                    userActionType,
                                    ReadyToTravelHubUtil.createTravelHubUploadFilesData()
                                )
                            )
                        } else {
                            showErrorModal(
                                result.value.title,
                                result.value.message,
                                result.value.errorCode ?: "ERRCODE858"
                            )
                        }
                        showLoadingSpinner.postValue(false)
                    }
                    is DataResponse.Error -> {
                        // A DataResponse.Error and a stream error both end in the same 858 system
                        // error.
                        showSystemError858()
                        showLoadingSpinner.postValue(false)
                    }
                    else -> {}
                }
            },
            {
                showSystemError858()
                showLoadingSpinner.postValue(false)
            },
            AACountingIdlingResource::decrease
        )

        compositeDisposable.add(postSsrDisposable)
    }

    fun parseExtras(intent: Intent) {
        // getStringExtra returns null when the extra is missing, and the cast then throws, so the
        // launching intent must carry the traveler id.
        travellerId = intent.getStringExtra("com.aa.android.extra.traveler.id") as String
        travellerName =
            ReadyToTravelHubManager.getIndividualTravellerDoc(travellerId)?.getFullName() ?: ""
    }

    /**
     * testDocumentStatus is "Verified" only when a test token exists. vaccineDocumentStatus is null
     * only when there is no vaccine document token but there is a test token. Example: QR code
     * token only gives vaccine "Verified" and covid null, and no tokens at all gives vaccine
     * "Verified" as well.
     */
    private fun createHealthDocsSubmission(passenger: Passenger): HealthDocsSubmission {
        val wellnessDocsInfo = WellnessDocsInfo(
            testDocumentStatus = if (!TextUtils.isEmpty(testDocumentsUploadedToken.value))
                "Verified" else null,
            vaccineDocumentStatus = if (TextUtils.isEmpty(vaccineDocumentsUploadedToken.value) &&
                !TextUtils.isEmpty(testDocumentsUploadedToken.value)
            ) null else "Verified"
        )
        // The request carries only the current slice; currentSliceIndex must be a valid index into
        // sliceList or the lookup throws. cdcAttestationInfo is always null.
        return HealthDocsSubmission(
            recordLocator = ReadyToTravelHubManager.recordLocator,
            cdcAttestationInfo = null,
            slice = mutableListOf(ReadyToTravelHubManager.sliceList[ReadyToTravelHubManager.currentSliceIndex.toInt()]),
            passengers = mutableListOf(passenger),
            wellnessDocsInfo = wellnessDocsInfo
        )
    }

    /**
     * On success, the returned token is posted to vaccineQRCodeDocumentsUploadedToken, which then
     * satisfies the vaccine check in verifyRequiredDocsSubmitted.
     */
    fun postVaccineQRCodeDoc() {
        showLoadingSpinner.postValue(true)
        val vaccineDocument: VaccineDocument? = createQRCodeVaccineDoc()
        vaccineDocument?.let {
            val postVaccineResultsObservable =
                readyToTravelHubRepository.postVaccineResults(
                    vaccineDocument,
                    travellerId
                )
            val disposable = postVaccineResultsObservable.subscribe(
                { result: DataResponse<DocumentVerification> ->
                    when (result) {
                        is DataResponse.Success -> {
                            // This response is checked through its result field, unlike the
                            // submission response, which is checked through its title.
                            if (result.value.result == "SUCCESS") {
                                ReadyToTravelHubManager.updateTravellerPassengerStatus(
                                    ReadyToTravelHubManager.UPDATE_RESULTS.VACCINATION_DOC_STATUS,
                                    travellerId,
                                    "COMPLETE"
                                )
                                // If wellnessVerifierRS is absent, a null token is posted and the
                                // vaccine section still counts as missing.
                                vaccineQRCodeDocumentsUploadedToken.postValue(result.value.wellnessVerifierRS?.token)
                                EventUtils.trackEvent(
                                    Event.UserAction(
                                        UserActionType.READY_TO_FLY_UPLOAD_FILES,
                                        ReadyToTravelHubUtil.createTravelHubUploadFilesData()
                                    )
                                )
                            } else {
                                // With no errorResponse in the body, nothing is shown; only the
                                // spinner is cleared.
                                result.value.errorResponse?.let { showErrorModal(it) }
                            }
                            showLoadingSpinner.postValue(false)
                        }
                        is DataResponse.Error -> {
                            showSystemError858()
                            showLoadingSpinner.postValue(false)
                        }
                        else -> {}
                    }
                },
                {
                    showSystemError858()
                    showLoadingSpinner.postValue(false)
                },
                { AACountingIdlingResource.decrease() }
            )
            compositeDisposable.add(disposable)
        } ?: showLoadingSpinner.postValue(false)
    }

    /**
     * Returns null when no traveller document exists for travellerId, which makes
     * postVaccineQRCodeDoc skip the request. Null name, birth date, record locator and departure
     * fields become "", dose1 and dose2 are always null, and isSHC is always true.
     */
    private fun createQRCodeVaccineDoc(): VaccineDocument? {
        val individualTravellerDoc = ReadyToTravelHubManager.getIndividualTravellerDoc(travellerId)

        individualTravellerDoc?.let {
            return VaccineDocument(
                individualTravellerDoc.firstName ?: "",
                individualTravellerDoc.lastName ?: "",
                individualTravellerDoc.dob ?: "",
                individualTravellerDoc.recordLocator ?: "",
                dose1 = null,
                dose2 = null,
                zonedDepartureDateTime = individualTravellerDoc.zonedDepartureDateTime ?: "",
                isSHC = true,
                imageInString = vaccinationCardString,
                originAirport = individualTravellerDoc.originAirport
            )
        }
        return null
    }

    /**
     * Uses fixed local strings with code ERRCODE858 for any failure that has no server message.
     */
    private fun showSystemError858() {
        showErrorModal(
            AALibUtils.get().getString(R.string.server_error_title_858),
            AALibUtils.get().getString(R.string.server_error_message_858),
            "ERRCODE858"
        )
    }

    /**
     * Publishes the message with setValue and tracks an error-modal event that carries the title,
     * code and upload page name.
     */
    private fun showErrorModal(title: String, message: String, errorCode: String) {
        genericErrorMessageModel.value = MultiMessageModel.createErrorMessageModel(
            errorReason = title,
            errorDetail = message,
        )
        EventUtils.trackEvent(
            Event.UserAction(
                ReadyToTravelHubUtil.getUploadFilesUserActionType(),
                ReadyToTravelHubUtil.createTravelHubErrorModalData(
                    title,
                    errorCode,
                    ReadyToTravelHubUtil.getUploadFilesPageName()
                )
            )
        )
    }

    /**
     * Passes the server's error object to its own LiveData unchanged, and logs its title and error
     * code for analytics.
     */
    private fun showErrorModal(response: DocumentsErrorResponse) {
        apiFailureVaccineQRCodeFailure.value = response
        EventUtils.trackEvent(
            Event.UserAction(
                ReadyToTravelHubUtil.getUploadFilesUserActionType(),
                ReadyToTravelHubUtil.createTravelHubErrorModalData(
                    response.title,
                    response.errorCode,
                    ReadyToTravelHubUtil.getUploadFilesPageName()
                )
            )
        )
    }
}
