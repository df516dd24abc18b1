/*
 * Holds the inputs for a special service request as LiveData: record locator, codes, passenger,
 * slice and transaction. The screen fills these in before it calls fetchData or updateSSR. Each
 * call reads the current values and does nothing if any required value is missing. Otherwise it
 * raises the loading flag, subscribes to the repository and posts the result to the LiveData the
 * screen observes: the options details, a success or error popup, or a generic error. Popup
 * buttons post a routing string back through ssrPopupCtaButtonTappedUrl, and analytics events are
 * sent on screen view and on the update result. Every subscription is collected so onCleared can
 * dispose of them.
 */
package com.aa.android.ssr

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.aabase.AALibUtils
import com.aa.android.analytics.util.AnalyticsUtil
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.event.UserActionType
import com.aa.android.widget.multimessage.model.MessageType
import com.aa.android.widget.multimessage.model.MultiMessageButtonAction
import com.aa.android.widget.multimessage.model.MultiMessageButtonTextState
import com.aa.android.widget.multimessage.model.MultiMessageModel
import com.aa.data2.entity.manage.ssr.SSRConfirmation
import com.aa.data2.entity.manage.ssr.SSROptionsResponse
import com.aa.data2.entity.manage.ssr.SSRPopupContent
import com.aa.data2.manage.ManageTripRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Locale
import javax.inject.Inject

class SSRConfirmationViewModel @Inject constructor(val repository: ManageTripRepository) : ViewModel() {

    /**
     * Collects each repository subscription so onCleared can dispose of them all together; a
     * subscription left out of it could still post to LiveData after the ViewModel is cleared.
     */
    private val disposables = CompositeDisposable()
    /**
     * Inputs from here through transactionId are read with .value when fetchData or updateSSR
     * runs, so they must already be set; a value posted with postValue is not visible until the
     * main thread has dispatched it.
     */
    var recordLocator: MutableLiveData<String> = MutableLiveData<String>()
    var ssrCodes: MutableLiveData<List<String>> = MutableLiveData<List<String>>()
    var passengerId: MutableLiveData<String> = MutableLiveData<String>()
    var sliceIndex: MutableLiveData<Int> = MutableLiveData<Int>()
    var transactionId: MutableLiveData<String> = MutableLiveData<String>()
    var ssrOptionsDetails = MutableLiveData<SSROptionsResponse>()
    var ssrPopup = MutableLiveData<MultiMessageModel>()
    var genericErrorMessageModel = MutableLiveData<MultiMessageModel>()
    /**
     * Receives the fixed marker "FlightCard" when the generic error button is tapped, and the
     * observer decides where to go.
     */
    var genericErrorCtaButtonTapped = MutableLiveData<String>()
    /**
     * Shared by the success and failure popups; it carries the tapped button's nativeRouting, or
     * an empty string when the button or routing is null.
     */
    var ssrPopupCtaButtonTappedUrl = MutableLiveData<String>()
    /**
     * Stays true while a repository call is in flight; only the Success and Error branches set it
     * back to false.
     */
    var loadingDialogVisibility: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * Builds the message from two fixed string resources; nothing from the failed response is
     * shown.
     */
    private fun showGenericError() {
        val errorMessage = AALibUtils.get().getString(com.aa.android.R.string.server_error_title_858)
        val errorDetail = AALibUtils.get().getString(com.aa.android.R.string.server_error_message_858)
        val genericError = MultiMessageModel.createErrorMessageModel(
            MessageType.ERROR,
            errorReason = errorMessage,
            errorDetail = errorDetail,
            callToActionButtonText = MultiMessageButtonTextState.PrimaryOnlyButton(),
            callToActionButtonAction = MultiMessageButtonAction.SingleActionButton {
                genericErrorCtaButtonTapped.postValue("FlightCard")
            }
        )
        genericErrorMessageModel.postValue(genericError)
    }

    /**
     * Every null along confirmation, title, message or button falls back to an empty string, so a
     * null confirmation still produces a popup, just with blank text.
     */
    private fun showUpdateSSRConfirmation(confirmation: SSRConfirmation?) {
        val updateSuccess = MultiMessageModel.createSuccessMessageModel(
            confirmation?.title.orEmpty(),
            confirmation?.message.orEmpty(),
            null,
            0.0,
            emptyList(),
            MultiMessageButtonTextState.SingleCustomButton(
                primaryText = confirmation?.button?.text.orEmpty()
            ),
            MultiMessageButtonAction.SingleActionButton {
                ssrPopupCtaButtonTappedUrl.postValue(confirmation?.button?.nativeRouting.orEmpty())
            }
        )
        ssrPopup.postValue(updateSuccess)
        // Success analytics are sent right after the popup is posted, so each successful update
        // records one event.
        trackSuccessAnalytics()
    }

    /**
     * The popup title also becomes the analytics error name, so a null title yields a blank popup
     * heading and a bare "requestssr:" event name.
     */
    private fun showUpdateSSRError(content: SSRPopupContent?) {
        val updateError = MultiMessageModel.createErrorMessageModel(
            type = MessageType.ERROR,
            errorReason = content?.title.orEmpty(),
            errorDetail = content?.message.orEmpty(),
            callToActionButtonText = MultiMessageButtonTextState.SingleCustomButton(
                primaryText = content?.button?.text.orEmpty()
            ),
            callToActionButtonAction = MultiMessageButtonAction.SingleActionButton {
                ssrPopupCtaButtonTappedUrl.postValue(content?.button?.nativeRouting.orEmpty())
            }
        )
        ssrPopup.postValue(updateError)
        trackFailureAnalytics(content?.title.orEmpty())
    }

    /**
     * Records the failure as a modal screen view whose action is "view"; for example, the title
     * "Request Failed" becomes the event name "requestssr:request failed".
     */
    private fun trackFailureAnalytics(errorName: String) {
        EventUtils.trackEvent(
            Event.ScreenView(
                screenType = Screen.FLIGHT_CARD_RESERVATION,
                data = mutableMapOf<String, String>().apply {
                    put(
                        "amr.event_category",
                        AnalyticsUtil.AmrEventCategory.MODAL.value
                    )
                    put(
                        "amr.event_action",
                        "View".lowercase(Locale.getDefault())
                    )
                    put(
                        "amr.event_name",
                        "requestssr:${errorName.lowercase(Locale.getDefault())}"
                    )
                }
            )
        )
    }

    /**
     * The event name is the first SSR code plus " Success", for example ["ABC"] gives "ABC
     * Success"; the name is omitted when ssrCodes has no value.
     */
    private fun trackSuccessAnalytics() {
        EventUtils.trackEvent(
            Event.UserAction(
                UserActionType.SSR_REQUEST_SUCCESS,
                mutableMapOf<String, String>().apply {
                    put("&&events", "event178")
                    put("amr.event_category", "request SSR")
                    getSelectedSsr()?.let {
                        put("amr.event_name", "$it Success")
                    }
                    put(
                        "amr.event_action",
                        "View".lowercase(Locale.getDefault())
                    )
                }
            )
        )
    }

    /**
     * Needs locator, slice and passenger but not codes or transaction; if any is null, nothing is
     * requested and no loading is shown.
     */
    fun fetchData() {
        val locator = recordLocator.value
        val slice = sliceIndex.value
        val passenger = passengerId.value
        if (locator != null && slice != null && passenger != null) {
            loadingDialogVisibility.postValue(true)
            // Response types other than Success and Error reach the empty else branch and leave
            // the loading flag unchanged.
            val apiCall = repository.getSSROptions(
                locator,
                slice,
                passenger,
                requiresFresh = false
            ).subscribe { response ->
                when (response) {
                    is DataResponse.Success -> {
                        loadingDialogVisibility.postValue(false)
                        ssrOptionsDetails.postValue(response.value)
                    }
                    is DataResponse.Error -> {
                        loadingDialogVisibility.postValue(false)
                        showGenericError()
                    }
                    else -> {}
                }
            }
            disposables.add(apiCall)
        }
    }

    /**
     * Tags the confirm screen view with the first SSR code as its event name, when codes are set.
     */
    fun trackScreenView() {
        EventUtils.trackEvent(
            Event.ScreenView(
                screenType = Screen.SSR_CONFIRM,
                data = mutableMapOf<String, String>().apply {
                    put("amr.event_category", "request SSR")
                    getSelectedSsr()?.let {
                        put("amr.event_name", it)
                    }
                    put(
                        "amr.event_action",
                        "View".lowercase(Locale.getDefault())
                    )
                }
            )
        )
    }

    /**
     * All five inputs, including transactionId, must be non-null, otherwise the call is skipped
     * with no feedback.
     */
    fun updateSSR() {
        val locator = recordLocator.value
        val codes = ssrCodes.value
        val passenger = passengerId.value
        val slice = sliceIndex.value
        val transaction = transactionId.value
        if (locator != null && codes != null && passenger != null && slice != null && transaction != null) {
            loadingDialogVisibility.postValue(true)
            val apiCall = repository.updateSSR(
                locator,
                codes,
                passenger,
                slice,
                transaction,
            ).subscribe { response ->
                when (response) {
                    is DataResponse.Success -> {
                        loadingDialogVisibility.postValue(false)
                        val update = response.value
                        // A Success response can still carry a rejected update: ssrSuccess true
                        // shows the confirmation, false shows the server's popupContent, and only
                        // a DataResponse.Error falls back to the generic error.
                        val ssrSuccess = update.updateSSRResponse.ssrSuccess
                        if (ssrSuccess) {
                            val confirmation = update.updateSSRResponse.confirmation
                            showUpdateSSRConfirmation(confirmation)
                        } else {
                            val popupContent = update.updateSSRResponse.popupContent
                            showUpdateSSRError(popupContent)
                        }
                    }
                    is DataResponse.Error -> {
                        loadingDialogVisibility.postValue(false)
                        showGenericError()
                    }
                    else -> {}
                }
            }
            disposables.add(apiCall)
        }
    }

    /**
     * Returns null only when ssrCodes has no value; otherwise it returns only the first code, so
     * the list is expected to be non-empty.
     */
    private fun getSelectedSsr(): String? {
        return ssrCodes.value?.get(0)
    }

    /**
     * Disposing here stops pending repository callbacks from posting to LiveData once the screen's
     * ViewModel is gone.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
