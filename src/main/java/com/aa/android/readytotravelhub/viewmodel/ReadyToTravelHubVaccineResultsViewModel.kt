/*
 * Collects a traveler's status, a document image string and one or two vaccine doses, turns them
 * into a VaccineDocument, and posts that document through the repository. The screen first
 * supplies the traveler with updateWithTraveler and fills imageString and the dose LiveData. It
 * then calls createVaccineDocument, which returns null while any required value is missing, and
 * passes the result to postVaccineResult. That call toggles showLoadingSpinner and reports the
 * outcome through the caller's LiveData or through vaccineResponseApiFailure. Open subscriptions
 * are kept in disposables and cleared in onCleared.
 */
package com.aa.android.readytotravelhub.viewmodel

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.testing.AACountingIdlingResource
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.UserActionType
import com.aa.android.readytotravelhub.log.RtthLog
import com.aa.android.readytotravelhub.util.ReadyToTravelHubUtil
import com.aa.android.widget.ProgressDialogFragment
import com.aa.data2.entity.readytotravelhub.request.Dose
import com.aa.data2.entity.readytotravelhub.request.VaccineDocument
import com.aa.data2.entity.readytotravelhub.response.DocumentVerification
import com.aa.data2.entity.readytotravelhub.response.DocumentsErrorResponse
import com.aa.data2.entity.readytotravelhub.response.RtthPassengerStatus
import com.aa.data2.readytotravelhub.ReadyToTravelHubRepository
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

class ReadyToTravelHubVaccineResultsViewModel @Inject constructor(
    val readyToTravelHubRepository: ReadyToTravelHubRepository
) : ViewModel() {

    /**
     * Set to true on a stream error or a DataResponse.Error, and never reset to false here.
     */
    val error = MutableLiveData(false)
    /**
     * Holds the last error modal published by showErrorModal, which never writes null here.
     */
    val vaccineResponseApiFailure = MutableLiveData<DocumentsErrorResponse?>()
    val dismissBottomSheet = MutableLiveData(false)
    val showLoadingSpinner = MutableLiveData(false)
    /**
     * Built once when the view model is created; this class never shows or hides it and only flips
     * showLoadingSpinner.
     */
    val loadingSpinner = ProgressDialogFragment.newInstance(0, AALibUtils.get().getString(R.string.loading))
    val traveler = MutableLiveData<RtthPassengerStatus?>()
    val imageString = MutableLiveData<String?>()
    var firstDose = MutableLiveData<Dose>()
    /**
     * Null means only one dose was given; a non-null value is checked in createVaccineDocument.
     */
    var secondDose = MutableLiveData<Dose?>()
    private val PATTERN_DATE = "yyyy-MM-dd"
    private val disposables = CompositeDisposable()

    /**
     * A null response is ignored; otherwise the modal is published and an analytics event carrying
     * its title and error code is tracked.
     */
    private fun showErrorModal(response: DocumentsErrorResponse?) {
        if (response != null) {
            vaccineResponseApiFailure.value = response
            EventUtils.trackEvent(
                Event.UserAction(
                    UserActionType.READY_TO_FLY_VACCINATION_INFO,
                    ReadyToTravelHubUtil.createTravelHubErrorModalData(
                        response.title,
                        response.errorCode,
                        "cdc vaccination info"
                    )
                )
            )
        }
    }
    /**
     * Builds the generic 858 error from string resources and routes it through showErrorModal, so
     * it is both shown and tracked.
     */
    private fun showSystemError858() {
        val modal = DocumentsErrorResponse(
            AALibUtils.get().getString(R.string.server_error_title_858),
            AALibUtils.get().getString(R.string.server_error_message_858),
            "ERRCODE858"
        )
        showErrorModal(modal)
    }

    fun createVaccineDocument(): VaccineDocument? {
        // TextUtils.isEmpty treats null as empty, so an unset traveler, image or first dose fails
        // this check.
        if (TextUtils.isEmpty(traveler.value?.firstName) ||
            TextUtils.isEmpty(traveler.value?.lastName) ||
            TextUtils.isEmpty(traveler.value?.recordLocator) ||
            TextUtils.isEmpty(traveler.value?.dob) ||
            TextUtils.isEmpty(imageString.value) ||
            TextUtils.isEmpty(firstDose.value?.vaccineBrand) ||
            TextUtils.isEmpty(firstDose.value?.date)
        ) {
            return null
        }
        // A second dose that is present must carry at least a brand or a date
        if (secondDose.value != null &&
            TextUtils.isEmpty(secondDose.value?.vaccineBrand) &&
            TextUtils.isEmpty(secondDose.value?.date)
        ) {
            return null
        }

        // The "" fallbacks for checked fields are never used; departure time falls back to "" and
        // originAirport may pass through as null.
        return VaccineDocument(
            traveler.value?.firstName ?: "",
            traveler.value?.lastName ?: "",
            traveler.value?.dob ?: "",
            traveler.value?.recordLocator ?: "",
            firstDose.value,
            secondDose.value,
            traveler.value?.zonedDepartureDateTime ?: "",
            false,
            imageString.value ?: "",
            traveler.value?.originAirport
        )
    }

    /**
     * Treats date as epoch milliseconds and formats it in the default time zone, so 0L gives
     * "1970-01-01" under UTC but "1969-12-31" in zones behind UTC.
     */
    fun formatDate(date: Long): String {
        val format = SimpleDateFormat(PATTERN_DATE, Locale.getDefault())
        return format.format(Date(date))
    }

    fun postVaccineResult(
        vaccineDocument: VaccineDocument,
        vaccineDocumentsUploaded: MutableLiveData<String?>
    ) {
        // With no traveler set, no request is made and the spinner is left unchanged.
        traveler.value?.let { it ->
            showLoadingSpinner.postValue(true)
            readyToTravelHubRepository.postVaccineResults(vaccineDocument, it.id)
                .subscribe(object : Observer<DataResponse<DocumentVerification>> {
                    override fun onComplete() {
                        // The counting idling resource is decreased only on completion, not on
                        // error.
                        AACountingIdlingResource.decrease()
                    }

                    override fun onSubscribe(d: Disposable) {
                        RtthLog.logD("observer subscribed")
                        // Kept so that onCleared can dispose the request if the view model goes
                        // away first.
                        disposables.add(d)
                    }

                    override fun onError(e: Throwable) {
                        error.value = true
                        showLoadingSpinner.postValue(false)
                        showSystemError858()
                    }

                    override fun onNext(response: DataResponse<DocumentVerification>) {
                        RtthLog.logD("response success $response")
                        when (response) {
                            is DataResponse.Success -> {
                                // Results are matched as exact strings; any other value posts
                                // nothing and shows no modal, though the spinner is still hidden.
                                if (response.value.result == "SUCCESS") {
                                    val token = response.value.wellnessVerifierRS
                                    // If wellnessVerifierRS is null, no token is posted for this
                                    // success.
                                    token?.let {
                                        vaccineDocumentsUploaded.postValue(token.token)
                                    }
                                    EventUtils.trackEvent(
                                        Event.UserAction(
                                            UserActionType.READY_TO_FLY_VACCINATION_INFO,
                                            ReadyToTravelHubUtil.createTravelHubVaccinationInfoSuccessData(
                                            )
                                        )
                                    )
                                } else if (response.value.result == "FAILURE") {
                                    // Posts null so observers see the failure; a modal appears
                                    // only if the server sent an errorResponse.
                                    vaccineDocumentsUploaded.postValue(null)
                                    val modal: DocumentsErrorResponse? =
                                        response.value.errorResponse
                                    modal?.let {
                                        showErrorModal(modal)
                                    }
                                }
                                showLoadingSpinner.postValue(false)
                            }
                            is DataResponse.Error -> {
                                error.value = true
                                showSystemError858()
                                showLoadingSpinner.postValue(false)
                            }
                            else -> {}
                        }
                    }
                })
        }
    }

    fun updateWithTraveler(status: RtthPassengerStatus?) {
        // A null status is ignored, keeping the previous traveler.
        status?.let { traveler.value = it }
    }

    override fun onCleared() {
        // Disposing pending requests here stops their callbacks from writing LiveData after the
        // screen is gone.
        disposables.clear()
        super.onCleared()
    }
}
