/*
 * Loads lap-infant eligibility for a record locator and turns the response into either an error
 * modal or a list of travelers paired with their lap-infant entries, all exposed as LiveData for
 * the screen to observe. Callers set recordLocator, travelerData, requestedTravelerId and
 * isInfantFlow before calling getLapInfantEligibility. On success it posts the eligibility
 * details, then either builds an error model from popupContent or calls getTravelers and posts
 * showDoneButton and displayScreen. setHeader reads whatever lapInfantEligibilityDetails holds
 * when it is called. Request subscriptions share one CompositeDisposable that onCleared clears.
 */
package com.aa.android.ssr

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.analytics.util.AnalyticsUtil
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.event.UserActionType
import com.aa.android.model.reservation.TravelerData
import com.aa.android.widget.multimessage.model.MessageType
import com.aa.android.widget.multimessage.model.MultiMessageButtonAction
import com.aa.android.widget.multimessage.model.MultiMessageButtonTextState
import com.aa.android.widget.multimessage.model.MultiMessageModel
import com.aa.data2.entity.manage.lapinfant.LapInfantEligibilityResponse
import com.aa.data2.entity.manage.lapinfant.LapInfantTraveler
import com.aa.data2.entity.manage.ssr.SSRPopupContent
import com.aa.data2.manage.ManageTripRepository
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

class SSRPassengerSelectionViewModel @Inject constructor(val repository: ManageTripRepository) : ViewModel() {

    /**
     * Passed unchanged to the eligibility request and may be null.
     */
    var requestedTravelerId: String? = null
    var travelerData = MutableLiveData<List<TravelerData>>()
    var recordLocator = MutableLiveData<String>()
    var isInfantFlow = MutableLiveData<Boolean>()
    /**
     * Each pair holds a traveler and its matching lap-infant entry; the second element is null
     * only when getTravelers received a null list.
     */
    var travelers = MutableLiveData<List<Pair<TravelerData, LapInfantTraveler?>>>()
    var header = MutableLiveData<String>()
    var lapInfantEligibilityDetails = MutableLiveData<LapInfantEligibilityResponse>()
    var lapInfantErrorMessageModel = MutableLiveData<MultiMessageModel>()
    var lapInfantCtaButtonTapped = MutableLiveData<String>()
    var genericErrorMessageModel = MutableLiveData<MultiMessageModel>()
    var genericErrorCtaButtonTapped = MutableLiveData<String>()
    var showDoneButton = MutableLiveData<Boolean>()
    var loadingDialogVisibility = MutableLiveData<Boolean>()
    var displayScreen = MutableLiveData<Boolean>()

    private val disposables: CompositeDisposable = CompositeDisposable()

    private val _popupContent = MutableLiveData<Boolean>()
    val popupContent: LiveData<Boolean>
        get() = _popupContent

    /**
     * Linear scan by traveler ID: with duplicate IDs the first match wins, and no match returns
     * null.
     */
    private fun findMatchingLapInfantTraveler(
        travelerId: String,
        travelers: List<LapInfantTraveler>
    ): LapInfantTraveler? {

        travelers.forEach { traveler ->
            if (travelerId == traveler.travelerId) {
                return traveler
            }
        }

        return null
    }

    /**
     * Builds a fixed set of modal-view analytics fields in which only the error ID varies per
     * call.
     */
    private fun logAnalyticsForError(errorId: String) {
        val data = HashMap<String, String>()

        data["amr.event_category"] = AnalyticsUtil.AmrEventCategory.MODAL.value

        data["amr.event_name"] = "special service request"

        data["amr.event_action"] = "View".lowercase()

        data["amr.page_name"] = "Reservation: Flight Card"

        data["amr.event_label"] = "error"

        data["amr.error_id"] = errorId

        EventUtils.trackEvent(
            Event.UserAction(
                UserActionType.ADD_LAP_INFANT_ACTION,
                data,
            ),
        )
    }

    private fun showGenericError() {
        val genericErrorTitle =
            AALibUtils.get().getString(R.string.server_error_title_858)
        val genericErrorMessage =
            AALibUtils.get().getString(R.string.server_error_message_858)
        val genericErrorMessageModel =
            MultiMessageModel.createErrorMessageModel(
                MessageType.ERROR,
                genericErrorTitle,
                genericErrorMessage,
                MultiMessageButtonTextState.PrimaryOnlyButton(),
                MultiMessageButtonAction.SingleActionButton {
                    // Observers receive this fixed value when the single CTA button is tapped.
                    genericErrorCtaButtonTapped.postValue("FlightCard")
                },
            )
        this.genericErrorMessageModel.postValue(genericErrorMessageModel)
        // The generic error always logs this one fixed code, unlike the eligibility popup, which
        // logs the server's code.
        logAnalyticsForError("ERRCODE858")
    }

    fun getLapInfantEligibility() {
        // Without a record locator this does nothing: no loading dialog is shown and no request is
        // made.
        recordLocator.value?.let {
            loadingDialogVisibility.postValue(true)

            val lapInfantEligibilitySubscription = repository.getLapInfantEligibility(
                it,
                requestedTravelerId,
                true,
            ).subscribe { response ->
                if (response is DataResponse.Success) {

                    loadingDialogVisibility.postValue(false)

                    val eligibilityDetails = response.value
                    lapInfantEligibilityDetails.postValue(eligibilityDetails)

                    val popupContent = eligibilityDetails.popupContent

                    // A popup in the response means the eligible-traveler list is skipped. Passing
                    // true makes a CTA tap post true to popupContent.
                    if (popupContent != null) {
                        showLapInfantEligibilityError(popupContent, true)
                    } else {
                        val modal = eligibilityDetails.selectionModal
                        // A missing modal or traveler list becomes an empty list rather than null,
                        // so getTravelers keeps no travelers. For example, three travelers with an
                        // empty list post an empty travelers list.
                        val lapInfantTravelers = modal?.travelers ?: listOf()
                        getTravelers(lapInfantTravelers)
                        // The Done button is shown only when the server modal defines a button.
                        showDoneButton.postValue(modal?.button != null)
                        displayScreen.postValue(true)
                    }
                } else if (response is DataResponse.Error) {
                    // The loading dialog is hidden before the generic error model is posted.
                    loadingDialogVisibility.postValue(false)
                    showGenericError()
                }
            }
            // Tracking the subscription lets onCleared dispose of it if the ViewModel goes away
            // mid-request.
            disposables.add(lapInfantEligibilitySubscription)
        }
    }

    /**
     * A null popupContent still posts a model, with empty title, message, button text and URL.
     */
    fun showLapInfantEligibilityError(
        popupContent: SSRPopupContent?,
        popupContentValue: Boolean,
    ) {
        val modal = MultiMessageModel.createErrorMessageModel(
            MessageType.ERROR,
            popupContent?.title ?: "",
            popupContent?.message ?: "",
            MultiMessageButtonTextState.SingleCustomButton(popupContent?.button?.text ?: ""),
            MultiMessageButtonAction.SingleActionButton {
                lapInfantCtaButtonTapped.postValue(popupContent?.button?.url ?: "")
                _popupContent.postValue(popupContentValue)
            },
        )
        lapInfantErrorMessageModel.postValue(modal)
        // Analytics are logged only when the popup carries an error code.
        popupContent?.errorCode?.let {
            logAnalyticsForError(it)
        }
    }

    /**
     * A non-null list keeps only travelers with a matching ID. For example, travelers A, B and C
     * with a list containing only B post [(B, b)]. A null list keeps every traveler, each paired
     * with null. Nothing is posted when travelerData is unset.
     */
    fun getTravelers(travelerList: List<LapInfantTraveler>?) {
        val travelerPairs: MutableList<Pair<TravelerData, LapInfantTraveler?>> = ArrayList()

        travelerData.value?.let { list ->

            travelerList?.let { lapInfantTravelers ->
                list.forEach { traveler ->
                    val lapInfantTraveler = findMatchingLapInfantTraveler(traveler.getID(), lapInfantTravelers)

                    lapInfantTraveler?.let { tr ->
                        travelerPairs.add(Pair(traveler, tr))
                    }
                }

                travelers.postValue(travelerPairs)
            } ?: kotlin.run {
                list.forEach { traveler ->
                    travelerPairs.add(Pair(traveler, null))
                }
                travelers.postValue(travelerPairs)
            }
        }
    }

    /**
     * Does nothing until isInfantFlow has a value. The infant header prefers the server text and
     * falls back to the string resource.
     */
    fun setHeader() {
        isInfantFlow.value?.let {
            if (it) {
                val headerText =
                    lapInfantEligibilityDetails.value?.selectionModal?.header ?: AALibUtils.get().getString(
                        R.string.ssr_passenger_selection_header_infant,
                    )
                // This uses setValue rather than postValue, so the call must run on the main
                // thread.
                header.value = headerText
            } else {
                header.value = AALibUtils.get().getString(R.string.ssr_passenger_selection_header)
            }
        }
    }

    fun trackScreenView() {
        EventUtils.trackEvent(Event.ScreenView(Screen.SSR_SELECT_PASSENGER, HashMap<String, String>()))
    }

    override fun onCleared() {
        // Disposes of every outstanding eligibility request so no result is posted after the
        // ViewModel is cleared.
        disposables.clear()
        super.onCleared()
    }
}
