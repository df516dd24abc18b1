/*
 * Drives the add-lap-infant flow for a reservation and exposes its state to the screen through
 * LiveData. The screen fills in the inputs (record locator, traveler id, multipax flag, infant)
 * and calls getLapInfantEligibility; its result either raises a popup or sets calendar bounds and
 * displayScreen. addLapInfant then submits the infant along with the transaction id from that
 * eligibility response. Each outcome becomes a MultiMessageModel in lapInfantPopupModel, and the
 * popup's button posts a routing string to lapInfantPopupCtaButtonTappedUrl. All Rx subscriptions
 * are held in one CompositeDisposable, which is cleared when the ViewModel is cleared.
 */
package com.aa.android.ssr

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.analytics.util.AnalyticsUtil
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.UserActionType
import com.aa.android.widget.multimessage.model.MessageType
import com.aa.android.widget.multimessage.model.MultiMessageButtonAction
import com.aa.android.widget.multimessage.model.MultiMessageButtonTextState
import com.aa.android.widget.multimessage.model.MultiMessageModel
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.entity.config.resource.ResourceItem
import com.aa.data2.entity.manage.lapinfant.LapInfantCalendarDates
import com.aa.data2.entity.manage.lapinfant.LapInfantEligibilityResponse
import com.aa.data2.entity.manage.ssr.SSRConfirmation
import com.aa.data2.entity.manage.ssr.SSRPopupContent
import com.aa.data2.manage.ManageTripRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

class SSRAddLapInfantViewModel @Inject constructor(
    val repository: ManageTripRepository,
    val resourceRepository: ResourceRepository
) : ViewModel() {

    /**
     * The screen sets these inputs. addLapInfant sends its request only if recordLocator,
     * travelerId and infant all hold values.
     */
    var passengerName: MutableLiveData<String> = MutableLiveData()
    var recordLocator: MutableLiveData<String> = MutableLiveData()
    var travelerId: MutableLiveData<String> = MutableLiveData()
    var sliceIndex: MutableLiveData<Int> = MutableLiveData()

    /**
     * A null value counts as true in getLapInfantEligibility, so the first traveler's error popup
     * is shown only when this is explicitly false.
     */
    var multipax: MutableLiveData<Boolean> = MutableLiveData()
    var infant: MutableLiveData<Infant> = MutableLiveData()
    /**
     * Written with postValue on eligibility success. Its transactionId is read by addLapInfant, so
     * it can be null if eligibility has not completed or has failed.
     */
    var lapInfantEligibilityDetails: MutableLiveData<LapInfantEligibilityResponse> = MutableLiveData()
    var calendarDates: MutableLiveData<LapInfantCalendarDates?> = MutableLiveData()
    var lapInfantPopupModel: MutableLiveData<MultiMessageModel?> = MutableLiveData()
    /**
     * Receives the routing string of whichever popup button is tapped. This is an empty string
     * when the server gives no routing, or "FlightCard" for the generic error.
     */
    var lapInfantPopupCtaButtonTappedUrl: MutableLiveData<String?> = MutableLiveData()
    var loadingDialogVisibility: MutableLiveData<Boolean> = MutableLiveData()
    var displayScreen: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Passed as-is to the eligibility request and may be null.
     */
    private var requestedTravelerId: String? = null

    /**
     * Maps each resource key to its regex value. It becomes an empty map on any error, so
     * observers always get a map.
     */
    val regex = MutableLiveData<Map<String, String>>()

    private val disposables = CompositeDisposable()

    /**
     * Clearing the disposables stops pending repository callbacks from posting to LiveData after
     * the screen is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Sent once per successful add, from showAddLapInfantConfirmation.
     */
    private fun logAnalyticsForSuccess() {
        val eventData = hashMapOf<String, String>()
        eventData["amr.event_category"] = AnalyticsUtil.AmrEventCategory.MODAL.value
        eventData["amr.event_name"] = "special service request"
        eventData["amr.event_action"] = "View".lowercase()
        eventData["amr.page_name"] = "Reservation: Flight Card"
        eventData["amr.event_label"] = "add infant in lap"
        eventData["amr.event_label2"] = "success"

        EventUtils.trackEvent(
            Event.UserAction(
                UserActionType.ADD_LAP_INFANT_ACTION,
                eventData
            )
        )
    }

    /**
     * Called with "ERRCODE858" for the generic error, or with the server's errorCode for popup
     * errors.
     */
    private fun logAnalyticsForError(errorCode: String) {
        val eventData = hashMapOf<String, String>()
        eventData["amr.event_category"] = AnalyticsUtil.AmrEventCategory.MODAL.value
        eventData["amr.event_name"] = "special service request"
        eventData["amr.event_action"] = "View".lowercase()
        eventData["amr.page_name"] = "Reservation: Flight Card"
        eventData["amr.event_label"] = "error"
        eventData["amr.error_id"] = errorCode

        EventUtils.trackEvent(
            Event.UserAction(
                UserActionType.ADD_LAP_INFANT_ACTION,
                eventData
            )
        )
    }

    fun setRequestedTravelerId(travelerId: String?) {
        requestedTravelerId = travelerId
    }

    fun getRequestedTravelerId(): String? {
        return requestedTravelerId
    }

    /**
     * A null confirmation still produces a success popup, with empty title, message and button
     * text.
     */
    private fun showAddLapInfantConfirmation(confirmation: SSRConfirmation?) {
        val messageModel = MultiMessageModel.createSuccessMessageModel(
            titleText = confirmation?.title ?: "",
            informativeString = confirmation?.message ?: "",
            providers = emptyList(),
            buttonText = MultiMessageButtonTextState.SingleCustomButton(confirmation?.button?.text ?: ""),
            buttonAction = MultiMessageButtonAction.SingleActionButton {
                lapInfantPopupCtaButtonTappedUrl.postValue(confirmation?.button?.nativeRouting ?: "")
            }
        )
        // postValue can be called from any thread, so this works whatever thread the repository
        // callback runs on.
        lapInfantPopupModel.postValue(messageModel)
        logAnalyticsForSuccess()
    }

    /**
     * Used when the request fails or the server gives neither success nor popup content. Its text
     * comes from string resources, not from the server.
     */
    private fun showGenericError() {
        val messageModel = MultiMessageModel.createErrorMessageModel(
            type = MessageType.ERROR,
            errorReason = AALibUtils.get().getString(R.string.server_error_title_858),
            errorDetail = AALibUtils.get().getString(R.string.server_error_message_858),
            callToActionButtonText = MultiMessageButtonTextState.PrimaryOnlyButton(),
            callToActionButtonAction = MultiMessageButtonAction.SingleActionButton {
                lapInfantPopupCtaButtonTappedUrl.postValue(
                    "FlightCard"
                )
            }
        )
        lapInfantPopupModel.postValue(messageModel)
        logAnalyticsForError("ERRCODE858")
    }

    private fun showLapInfantError(errorPopupContentResponse: SSRPopupContent?) {
        // When imageName equals "ic_warning", the argument cannot be null, so that branch reads
        // its fields directly. Any other image name, or a null argument, falls to an info popup
        // with empty-string fallbacks.
        val lapInfantPopupModel = when (errorPopupContentResponse?.imageName) {
            SSRMessageType.WARNING -> MultiMessageModel.createErrorMessageModel(
                type = MessageType.ERROR,
                errorReason = errorPopupContentResponse.title,
                errorDetail = errorPopupContentResponse.message,
                callToActionButtonText = MultiMessageButtonTextState.SingleCustomButton(errorPopupContentResponse.button.text),
                callToActionButtonAction = MultiMessageButtonAction.SingleActionButton {
                    lapInfantPopupCtaButtonTappedUrl.postValue(errorPopupContentResponse.button.nativeRouting ?: "")
                }
            )
            else -> MultiMessageModel.createInfoMessageModel(
                title = errorPopupContentResponse?.title ?: "",
                informativeString = errorPopupContentResponse?.message ?: "",
                providers = emptyList(),
                buttonText = MultiMessageButtonTextState.SingleCustomButton(errorPopupContentResponse?.button?.text ?: ""),
                buttonAction = MultiMessageButtonAction.SingleActionButton {
                    lapInfantPopupCtaButtonTappedUrl.postValue(errorPopupContentResponse?.button?.nativeRouting ?: "")
                }
            )
        }
        // The this qualifier is needed because the local variable above shadows the property.
        this.lapInfantPopupModel.postValue(lapInfantPopupModel)
        // Analytics are logged only when the server supplies an error code.
        errorPopupContentResponse?.errorCode?.let { logAnalyticsForError(it) }
    }

    /**
     * Does nothing at all if a required input is missing, so no loading dialog appears in that
     * case.
     */
    fun addLapInfant() {
        val recordLocator = recordLocator.value
        val travelerId = travelerId.value
        val infant = infant.value
        val transactionId = lapInfantEligibilityDetails.value?.transactionId
        if (recordLocator != null && travelerId != null && infant != null) {
            // The dialog is hidden only on Success or Error. Any other response type is ignored
            // and leaves it showing.
            loadingDialogVisibility.postValue(true)
            val disposable =
                repository.addLapInfant(
                    recordLocator = recordLocator,
                    travelerId = travelerId,
                    infantFirstName = infant.firstName,
                    infantLastName = infant.lastName,
                    infantDob = infant.dobString,
                    transactionId = transactionId
                ).subscribe { result ->
                    when (result) {
                        is DataResponse.Success -> {
                            loadingDialogVisibility.postValue(false)
                            val lapInfantResponse = result.value
                            val ssrSuccess = lapInfantResponse.updateSSRResponse.ssrSuccess
                            val errorPopupContentResponse = lapInfantResponse.updateSSRResponse.popupContent
                            // Priority order: success, then the server's own popup, then the
                            // generic error. A failed SSR with no popup content still gets the
                            // generic error.
                            if (ssrSuccess) {
                                showAddLapInfantConfirmation(lapInfantResponse.updateSSRResponse.confirmation)
                            } else if (errorPopupContentResponse != null) {
                                showLapInfantError(errorPopupContentResponse)
                            } else {
                                showGenericError()
                            }
                        }
                        is DataResponse.Error -> {
                            loadingDialogVisibility.postValue(false)
                            showGenericError()
                        }
                        else -> {}
                    }
                }
            disposables.add(disposable)
        }
    }

    fun getLapInfantEligibility() {
        // Read once, when the request starts, so a later change does not affect this response.
        val multiPax = multipax.value ?: true
        val recordLocator = recordLocator.value
        var errorPopupContent: SSRPopupContent?
        if (recordLocator != null) {
            loadingDialogVisibility.postValue(true)
            val disposable = repository.getLapInfantEligibility(recordLocator, requestedTravelerId, true)
                .subscribe { result ->
                    when (result) {
                        is DataResponse.Success -> {
                            loadingDialogVisibility.postValue(false)
                            val lapInfantEligibilityResponse = result.value
                            lapInfantEligibilityDetails.postValue(lapInfantEligibilityResponse)
                            // Only the first traveler in the selection modal is consulted.
                            errorPopupContent = lapInfantEligibilityResponse.selectionModal?.travelers?.get(0)?.errorPopupContent
                            // Worked case: popupContent is null, multipax is false and the first
                            // traveler has errorPopupContent, so that popup is shown. With
                            // multipax unset, it defaults to true, the second branch is skipped
                            // and the screen is shown.
                            when {
                                lapInfantEligibilityResponse.popupContent != null -> {
                                    showLapInfantError(lapInfantEligibilityResponse.popupContent)
                                }
                                !multiPax && errorPopupContent != null -> {
                                    showLapInfantError(errorPopupContent)
                                }
                                else -> {
                                    // Calendar dates are posted only when present. Otherwise
                                    // calendarDates keeps any earlier value.
                                    lapInfantEligibilityResponse.reviewModal?.calendarDates?.let {
                                        calendarDates.postValue(
                                            it
                                        )
                                    }
                                    displayScreen.postValue(true)
                                }
                            }
                        }
                        is DataResponse.Error -> {
                            loadingDialogVisibility.postValue(false)
                            showGenericError()
                        }
                        else -> {}
                    }
                }
            disposables.add(disposable)
        }
    }

    /**
     * Unlike the methods above, this one uses setValue, which LiveData allows only on the main
     * thread, so each callback must be delivered there.
     */
    fun retrieveRegex() {
        val disposable = resourceRepository.getRegexList()
            .subscribe({ result ->
                when (result) {
                    is DataResponse.Loading -> {
                    }
                    is DataResponse.Success -> {
                        val regularExpressionList: List<ResourceItem> = result.value.regularExpressionList.resourceItems
                        regex.value =
                            regularExpressionList.filter { regularExpression -> regularExpression.key != null }
                                .associate { regularExpression -> regularExpression.key!! to regularExpression.value }
                    }
                    is DataResponse.Error -> {
                        regex.value = emptyMap()
                    }
                }
            }, { regex.value = emptyMap() })
        disposables.add(disposable)
    }

    /**
     * Returns epoch milliseconds for the selectable range, or null when no calendar dates exist or
     * a parse gives null.
     */
    fun getCalendarDates(): Pair<Long, Long>? {
        calendarDates.value?.let {
            // The formatter uses the default time zone, so each bound is local midnight of its
            // day.
            val format = SimpleDateFormat("yyyy-MM-dd")
            val minDate = format.parse(it.minSelectableDate)?.time
            val maxDate = format.parse(it.maxSelectableDate)?.time

            if (minDate != null && maxDate != null) {
                return Pair(minDate, maxDate)
            }
        }
        return null
    }

    /**
     * Mutable holder for the infant being added. month is passed straight to Calendar.set, so it
     * is zero-based: 0 means January.
     */
    class Infant(var firstName: String, var lastName: String, var month: Int, var day: Int, var year: Int) {
        fun updateName(firstName: String, lastName: String) {
            this.firstName = firstName
            this.lastName = lastName
        }

        fun updateDob(month: Int, day: Int, year: Int) {
            this.month = month
            this.day = day
            this.year = year
        }

        val dobString: String
            get() {
                // Calendar.getInstance starts at the current moment; only year, month and day are
                // replaced, and the formats below drop the time of day.
                val calendar = Calendar.getInstance()
                calendar.set(year, month, day)
                // The month abbreviation is always English, whatever the device's locale.
                val simpleDateFormat = SimpleDateFormat("ddMMMyy", Locale.US)
                // Gives a two-digit day, a three-letter month and a two-digit year; month 0
                // formats as "Jan".
                return simpleDateFormat.format(calendar.time)
            }

        val displayDobString: String
            get() {
                val calendar = Calendar.getInstance()
                calendar.set(year, month, day)
                // Uses the default locale. A zero-based month 0 is shown as "01", because
                // SimpleDateFormat prints calendar months one-based.
                val simpleDateFormat = SimpleDateFormat("MM/dd/yyyy")
                return simpleDateFormat.format(calendar.time)
            }
    }

    /**
     * The imageName value that showLapInfantError treats as a warning, which gets an error-styled
     * popup.
     */
    object SSRMessageType {
        const val WARNING = "ic_warning"
    }
}
