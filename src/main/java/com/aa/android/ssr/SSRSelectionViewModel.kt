/*
 * Loads the special-service options for one passenger, trip and slice, and exposes the result to
 * the screen through LiveData. Callers must set recordLocator, sliceIndex and passengerId before
 * calling getSSROptions. A successful response either raises a popup or publishes the options,
 * sets which of the Done or Next buttons shows, and logs the requested codes. A failed response
 * raises a generic server error. The repository subscription is held in a CompositeDisposable that
 * is disposed when the view model is cleared.
 */
package com.aa.android.ssr

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.widget.multimessage.model.MessageType
import com.aa.android.widget.multimessage.model.MultiMessageButtonAction
import com.aa.android.widget.multimessage.model.MultiMessageButtonTextState
import com.aa.android.widget.multimessage.model.MultiMessageModel
import com.aa.data2.entity.manage.ssr.SSROption
import com.aa.data2.entity.manage.ssr.SSROptionsResponse
import com.aa.data2.entity.manage.ssr.SSRPopupContent
import com.aa.data2.manage.ManageTripRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Locale
import javax.inject.Inject

class SSRSelectionViewModel @Inject constructor(val repository: ManageTripRepository) :
    ViewModel() {

    var passengerName: MutableLiveData<String> = MutableLiveData()
    var recordLocator: MutableLiveData<String> = MutableLiveData()
    var passengerId: MutableLiveData<String> = MutableLiveData()
    var sliceIndex: MutableLiveData<Int> = MutableLiveData()
    var showCloseButton: MutableLiveData<Boolean> = MutableLiveData()
    var ssrOptionsDetails: MutableLiveData<SSROptionsResponse> = MutableLiveData()
    var ssrOptions: MutableLiveData<List<SSROption>> = MutableLiveData()
    var ssrCodes: MutableLiveData<List<String>> = MutableLiveData()
    var genericErrorMessageModel: MutableLiveData<MultiMessageModel> = MutableLiveData()
    var genericErrorCtaButtonTapped = MutableLiveData<String>()
    var showDoneButton: MutableLiveData<Boolean> = MutableLiveData()
    var ssrPopup: MutableLiveData<MultiMessageModel> = MutableLiveData()
    var loadingDialogVisibility: MutableLiveData<Boolean> = MutableLiveData()
    var showNextButton: MutableLiveData<Boolean> = MutableLiveData()
    var nextButtonClickable: MutableLiveData<Boolean> = MutableLiveData()
    private val disposables = CompositeDisposable()
    /**
     * Only these three codes are ever reported in the services-added analytics event.
     */
    private val approvedSsrs = listOf("WCHR", "WCHC", "WCHS")

    /**
     * Keeps order and duplicates and drops every code not in approvedSsrs, e.g. ["WCHR", "XYZ",
     * "WCHC"] becomes ["WCHR", "WCHC"].
     */
    private fun filterSsrs(ssrs: List<String>): MutableList<String> {
        return ssrs.asSequence()
            .filter { approvedSsrs.contains(it) }
            .toMutableList()
    }

    /**
     * Uses postValue so it can run from the repository callback; tapping the single button posts
     * "FlightCard" to genericErrorCtaButtonTapped.
     */
    private fun showGenericError() {
        val title = AALibUtils.get().getString(R.string.server_error_title_858)
        val message = AALibUtils.get().getString(R.string.server_error_message_858)
        val multiMessageModel = MultiMessageModel.createErrorMessageModel(
            MessageType.ERROR,
            title,
            message,
            MultiMessageButtonTextState.PrimaryOnlyButton(),
            MultiMessageButtonAction.SingleActionButton({ genericErrorCtaButtonTapped.postValue("FlightCard") })
        )
        genericErrorMessageModel.postValue(multiMessageModel)
    }

    /**
     * A null content or missing fields become empty strings. The model goes to ssrPopup rather
     * than genericErrorMessageModel, but its button posts the same "FlightCard" value.
     */
    private fun showUpdateSSRError(content: SSRPopupContent?) {
        val title = content?.title ?: ""
        val description = content?.message ?: ""
        val ctaButtonText = content?.button?.text ?: ""
        val multiMessageModel = MultiMessageModel.createErrorMessageModel(
            MessageType.ERROR,
            title,
            description,
            MultiMessageButtonTextState.SingleCustomButton(ctaButtonText),
            MultiMessageButtonAction.SingleActionButton({ genericErrorCtaButtonTapped.postValue("FlightCard") })
        )
        ssrPopup.postValue(multiMessageModel)
    }

    /**
     * For each requested option that has subOptions, only its requested sub-option codes are
     * collected and the parent's own code is ignored. An option without subOptions adds its own
     * code if that code is non-null. Example: A requested with subOptions [WCHR requested, WCHS
     * not] plus B requested with code WCHC gives "WCHR,WCHC".
     */
    private fun trackServicesAdded(ssrOptions: List<SSROption>) {
        if (ssrOptions.isNotEmpty()) {
            val servicesAdded = mutableListOf<String>()
            ssrOptions.forEach { ssrOption ->
                if (ssrOption.requested) {
                    val subOptions = ssrOption.subOptions
                    if (subOptions != null) {
                        subOptions.forEach { ssr ->
                            if (ssr.requested) {
                                servicesAdded.add(ssr.ssrCode)
                            }
                        }
                    } else {
                        ssrOption.ssrCode?.let { servicesAdded.add(it) }
                    }
                }
            }
            // The check is on the unfiltered list, so filtering can still leave the event name
            // empty.
            if (servicesAdded.isNotEmpty()) {
                val filteredSsrs = filterSsrs(servicesAdded)
                val eventData: MutableMap<String, String> = LinkedHashMap()
                eventData["amr.event_category"] = "request SSR"
                eventData["amr.event_action"] = "View".lowercase(Locale.getDefault())
                eventData["amr.event_name"] = filteredSsrs.joinToString(",")
                EventUtils.trackEvent(Event.ScreenView(Screen.SSR_SERVICES_ADDED, eventData))
            }
        }
    }

    /**
     * Returns without loading or posting anything if any of the three inputs is still null.
     */
    fun getSSROptions() {
        val recordLocator = recordLocator.value
        val sliceId = sliceIndex.value
        val passengerId = passengerId.value
        if (recordLocator == null || sliceId == null || passengerId == null) {
            return
        }
        // The dialog is hidden only on Success or Error; any other response leaves it shown.
        loadingDialogVisibility.postValue(true)
        val disposable = repository.getSSROptions(recordLocator, sliceId, passengerId, true)
            .subscribe { response ->
                if (response is DataResponse.Success) {
                    loadingDialogVisibility.postValue(false)
                    val ssrOptionsResponse = response.value
                    // The full response is published before the branch, so it is set whether or
                    // not a popup follows.
                    ssrOptionsDetails.postValue(ssrOptionsResponse)
                    // A popup takes precedence: the options, the button flags and the tracking are
                    // all skipped.
                    if (ssrOptionsResponse.popupContent != null) {
                        showUpdateSSRError(ssrOptionsResponse.popupContent)
                    } else {
                        ssrOptions.postValue(ssrOptionsResponse.selectionModal?.ssrOptions)
                        ssrOptionsResponse.selectionModal?.ssrOptions?.let { trackServicesAdded(it) }
                        // Done and Next are exclusive: Done shows only when the selection modal
                        // has a button. A null modal shows Next.
                        showDoneButton.postValue(ssrOptionsResponse.selectionModal?.button != null)
                        showNextButton.postValue(ssrOptionsResponse.selectionModal?.button == null)
                    }
                } else if (response is DataResponse.Error) {
                    loadingDialogVisibility.postValue(false)
                    showGenericError()
                }
            }
        // Tracked so that onCleared ends the subscription along with the view model.
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Logs the service-selection screen view with no extra event data.
     */
    fun trackScreenView() =
        EventUtils.trackEvent(Event.ScreenView(Screen.SSR_SELECT_SERVICE, HashMap()))
}
