/*
 * Gathers the traveler's status and the lab and test details entered on a form, builds a
 * TestDocument from them and uploads it through the repository. updateWithTraveler must supply the
 * traveler first, because getTestDatesList, createTestDocument and postTestResult all read it.
 * getTestDatesList derives the test dates offered from the departure time. createTestDocument
 * returns null until every required field is present. postTestResult reports back through the
 * caller's LiveData, the spinner flag, the error flag and covidTestResponseApiFailure, and its
 * subscription sits in disposables until onCleared.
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
import com.aa.android.readytotravelhub.util.ReadyToTravelHubManager
import com.aa.android.readytotravelhub.util.ReadyToTravelHubUtil
import com.aa.android.widget.ProgressDialogFragment
import com.aa.data2.entity.readytotravelhub.request.LabInfo
import com.aa.data2.entity.readytotravelhub.request.TestDocument
import com.aa.data2.entity.readytotravelhub.response.DocumentVerification
import com.aa.data2.entity.readytotravelhub.response.DocumentsErrorResponse
import com.aa.data2.entity.readytotravelhub.response.RtthPassengerStatus
import com.aa.data2.readytotravelhub.ReadyToTravelHubRepository
import com.aa.dataretrieval2.DataResponse
import com.aa.android.aabase.util.DebugLog
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import org.joda.time.DateTime

class ReadyToTravelHubTestResultsViewModel @Inject constructor(
    val readyToTravelHubRepository: ReadyToTravelHubRepository
) : ViewModel() {

    var testDateEntered = MutableLiveData<Date>()
    var labNameEntered = MutableLiveData<String>()
    var labEmailEntered = MutableLiveData<String>()
    var labPhoneEntered = MutableLiveData<String>()
    var labAddressEntered = MutableLiveData<String>()
    val traveler = MutableLiveData<RtthPassengerStatus>()
    val imageString = MutableLiveData<String?>()
    var possibleTestDates = MutableLiveData<List<Date>>()
    val error = MutableLiveData(false)
    val covidTestResponseApiFailure = MutableLiveData<DocumentsErrorResponse>()
    val dismissBottomSheet = MutableLiveData(false)
    val showLoadingSpinner = MutableLiveData(false)
    /**
     * Created as soon as the ViewModel is built, using the app's loading string; this class only
     * toggles showLoadingSpinner and never shows the dialog itself.
     */
    val loadingSpinner = ProgressDialogFragment.newInstance(0, AALibUtils.get().getString(R.string.loading))
    /**
     * Holds the upload subscriptions from postTestResult so that onCleared can dispose of any
     * still pending.
     */
    private val disposables = CompositeDisposable()

    /**
     * Day and month names follow the device locale, so an English locale gives a full weekday, a
     * full month name and a two-digit day.
     */
    fun formatDateToSpinner(date: Date): String {
        val spinnerDateFormat = SimpleDateFormat("EEEE, MMMM dd", Locale.getDefault())
        return spinnerDateFormat.format(date)
    }

    /**
     * A null date becomes an empty string; otherwise the result is a four-digit year, a two-digit
     * month and a two-digit day joined by hyphens.
     */
    private fun formatDateToApi(date: Date?): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

        return date?.let { simpleDateFormat.format(it) } ?: ""
    }

    /**
     * A null response does nothing; otherwise the observers of covidTestResponseApiFailure get the
     * error, and an analytics action records its title and code.
     */
    private fun showErrorModal(documentsErrorResponse: DocumentsErrorResponse?) {
        documentsErrorResponse?.let {
            covidTestResponseApiFailure.value = it
            EventUtils.trackEvent(
                Event.UserAction(
                    UserActionType.READY_TO_FLY_TEST_RESULT_INFO,
                    ReadyToTravelHubUtil.createTravelHubErrorModalData(
                        it.title,
                        it.errorCode,
                        "cdc test result info"
                    )
                )
            )
        }
    }

    /**
     * Builds a local error from string resources with a fixed code, then routes it through
     * showErrorModal so that it is both shown and tracked.
     */
    private fun showSystemError858() {
        val title = AALibUtils.get().getString(R.string.server_error_title_858)
        val message = AALibUtils.get().getString(R.string.server_error_message_858)
        val error = DocumentsErrorResponse(
            title,
            message,
            "ERRCODE858"
        )
        showErrorModal(error)
    }

    fun createTestDocument(): TestDocument? {
        // TextUtils.isEmpty treats null and "" alike, so a missing traveler fails every traveler
        // check; lab email, phone and address are optional.
        if (testDateEntered.value != null &&
            !TextUtils.isEmpty(labNameEntered.value) &&
            !TextUtils.isEmpty(traveler.value?.firstName) &&
            !TextUtils.isEmpty(traveler.value?.lastName) &&
            !TextUtils.isEmpty(traveler.value?.recordLocator) &&
            !TextUtils.isEmpty(traveler.value?.dob) &&
            !TextUtils.isEmpty(traveler.value?.zonedDepartureDateTime) &&
            !TextUtils.isEmpty(traveler.value?.firstName) &&
            !TextUtils.isEmpty(imageString.value)
        ) {
            // The lab name is already known to be non-empty here; the elvis fallbacks only satisfy
            // the types.
            val labInfo =
                LabInfo(
                    labNameEntered.value ?: "",
                    labEmailEntered.value,
                    labPhone = labPhoneEntered.value,
                    labAddress = labAddressEntered.value
                )

            // The document type is fixed to "COVID_TEST", and the chosen test date is converted to
            // the API format; originAirport is passed even when it is null.
            return TestDocument(
                traveler.value?.firstName ?: "",
                traveler.value?.lastName ?: "",
                traveler.value?.recordLocator ?: "",
                "COVID_TEST",
                traveler.value?.dob ?: "",
                formatDateToApi(testDateEntered.value),
                traveler.value?.zonedDepartureDateTime ?: "",
                imageString.value ?: "",
                labInfo,
                traveler.value?.originAirport
            )
        }
        // A null result tells the caller that the form is still incomplete.
        DebugLog.d("Test Results", "not enough information")
        return null
    }

    /**
     * Returns the departure date followed by each earlier day, newest first; with a time frame of
     * 3 the list holds four dates: departure and departure minus 1, 2 and 3 days. A time frame
     * below 1 leaves only the departure date.
     */
    fun getTestDatesList(): List<Date> {
        val days = ReadyToTravelHubManager.validTestResultsTimeFrame
        val dates = mutableListOf<Date>()
        val validTestDate =
            DateTime.parse(traveler.value?.zonedDepartureDateTime).toDate()
        dates.add(validTestDate)
        for (i in 1..days) {
            val day = DateTime.parse(traveler.value?.zonedDepartureDateTime).minusDays(i).toDate()
            dates.add(day)
        }
        return dates
    }

    fun postTestResult(testDocument: TestDocument, testDocumentsUploaded: MutableLiveData<String?>) {
        // Does nothing without a traveler; the traveler's id, the receiver inside run, goes to the
        // repository with the document.
        traveler.value?.run {
            showLoadingSpinner.postValue(true)
            readyToTravelHubRepository.postTestResults(testDocument, id)
                .subscribe(object : Observer<DataResponse<DocumentVerification>> {
                    override fun onSubscribe(d: Disposable) {
                        // Stored in disposables so that clearing the ViewModel cuts off a response
                        // that has not arrived yet.
                        disposables.add(d)
                        RtthLog.logD("observer subscribed")
                    }

                    override fun onNext(t: DataResponse<DocumentVerification>) {
                        RtthLog.logD("response success $t")
                        when (t) {
                            is DataResponse.Success<DocumentVerification> -> {
                                // On "SUCCESS" the token from wellnessVerifierRS is stored if
                                // present, and on "FAILURE" the value is set to null and the
                                // server's error is shown. Any other result string only hides the
                                // spinner.
                                if (t.value.result == "SUCCESS") {
                                    t.value.wellnessVerifierRS?.let {
                                        // Setting value rather than calling postValue needs onNext
                                        // to run on the main thread, unlike the spinner updates.
                                        testDocumentsUploaded.value = it.token
                                    }
                                    EventUtils.trackEvent(
                                        Event.UserAction(
                                            UserActionType.READY_TO_FLY_TEST_RESULT_INFO,
                                            ReadyToTravelHubUtil.createTravelHubTestResultData()
                                        )
                                    )
                                } else if (t.value.result == "FAILURE") {
                                    testDocumentsUploaded.value = null
                                    t.value.errorResponse?.let {
                                        showErrorModal(it)
                                    }
                                }
                                showLoadingSpinner.postValue(false)
                            }
                            is DataResponse.Error -> {
                                // The label is needed because inside run the receiver is the
                                // traveler status, not the ViewModel.
                                this@ReadyToTravelHubTestResultsViewModel.error.value = true
                                showSystemError858()
                                showLoadingSpinner.postValue(false)
                            }
                            else -> {
                            }
                        }
                    }

                    // A failed stream is handled like DataResponse.Error: the error flag is set,
                    // the spinner is hidden and the generic system error is shown.
                    override fun onError(e: Throwable) {
                        this@ReadyToTravelHubTestResultsViewModel.error.value = true
                        showLoadingSpinner.postValue(false)
                        showSystemError858()
                    }

                    override fun onComplete() {
                        // Lowers the test idling counter only when the stream completes normally.
                        AACountingIdlingResource.decrease()
                    }
                })
        }
    }

    /**
     * A null status is ignored, so the traveler already set stays in place.
     */
    fun updateWithTraveler(status: RtthPassengerStatus?) {
        if (status != null) {
            traveler.value = status
        }
    }

    override fun onCleared() {
        // Disposes of any upload still in flight so that its callbacks no longer update this
        // cleared ViewModel.
        disposables.clear()
        super.onCleared()
    }
}
