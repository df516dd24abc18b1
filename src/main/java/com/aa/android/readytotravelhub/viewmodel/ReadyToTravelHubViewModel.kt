package com.aa.android.readytotravelhub.viewmodel

import android.content.res.ColorStateList
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.testing.AACountingIdlingResource
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.model.reservation.FlightData
import com.aa.android.readytotravelhub.log.RtthLog
import com.aa.android.readytotravelhub.util.ReadyToTravelHubManager
import com.aa.android.readytotravelhub.util.ReadyToTravelHubUtil
import com.aa.android.serveraction.ServerActionResultState
import com.aa.android.serveraction.ServerActionUiParent
import com.aa.android.ui.american.serveractions.ServerActionManager
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.entity.readytotravelhub.request.ReadyToTravelHubRequest
import com.aa.data2.entity.readytotravelhub.response.ReadyToTravelHubRecyclerViewItem
import com.aa.data2.entity.readytotravelhub.response.ReadyToTravelHubResponse
import com.aa.data2.entity.readytotravelhub.response.RtthCard
import com.aa.data2.readytotravelhub.ReadyToTravelHubRepository
import com.aa.data2.serveraction.entity.ServerActionResponse
import com.aa.data2.serveraction.model.ServerActionTravelRestrictionRequestObject
import com.aa.data2.serveraction.repository.ServerActionRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class ReadyToTravelHubViewModel @Inject constructor(
    private val readyToTravelHubRepository: ReadyToTravelHubRepository,
    val resourceRepository: ResourceRepository,
    val serverActionManager: ServerActionManager
) : ViewModel() {

    val disposables = CompositeDisposable()

    val requestBody = MutableLiveData<ReadyToTravelHubRequest>()

    // Ready To Travel Hub contents for the initial load and for screen refreshes.
    val travelHubData: MutableLiveData<ReadyToTravelHubResponse> = MutableLiveData()
    val refreshTravelHubData: MutableLiveData<ReadyToTravelHubResponse> = MutableLiveData()

    // Contents derived from the hub data, used to update the Ready to Travel Hub UI.
    val title = travelHubData.map { hubData -> hubData.title }
    /**
     * One adapter feed is built per slice, in slice order. The list index therefore matches the
     * slice index.
     */
    val adaptersContent: LiveData<List<ArrayList<ReadyToTravelHubRecyclerViewItem>>> = travelHubData.map { hubData ->
        hubData.slices.map {
            ReadyToTravelHubUtil.createAdapterFeed(it)
        }
    }
    val refreshAdaptersContent: LiveData<List<ArrayList<ReadyToTravelHubRecyclerViewItem>>> = refreshTravelHubData.map { hubData ->
        hubData.slices.map {
            ReadyToTravelHubUtil.createAdapterFeed(it)
        }
    }
    /**
     * The banners reuse the raw slices, so banner positions line up with the adapter feeds.
     */
    val bannerContents = travelHubData.map { hubData -> hubData.slices }

    // Determines whether data load failed.
    val error = MutableLiveData<Boolean>(false)

    // Loading state while travel restrictions are requested, and whether that request failed.
    val loading = MutableLiveData<Boolean>(false)
    val showErrorModal = MutableLiveData<Boolean>(false)

    /**
     * Loads the airport list and builds the request body used to fetch RTTH data from services.
     * Does nothing when the PNR is missing.
     */
    fun setUp(flightData: FlightData) {
        // With a blank PNR, requestBody is never set. createPassengerStatusMap and
        // requestTravelRestrictions then do nothing.
        if (flightData.pnr.isNullOrBlank()) {
            return
        }
        disposables.add(resourceRepository.allAirports
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // A failed airport lookup still builds the request, using an empty airport
                    // list. A thrown error goes to the empty handler, which leaves requestBody
                    // unset.
                    val airportsList = if (it is DataResponse.Success) it.value.airportLookup.airportList
                    else listOf()
                    requestBody.value = ReadyToTravelHubUtil.buildServerActionRequestForPathRtth(airportsList, flightData)
                },
                {}
            )
        )
    }

    /**
     * && binds tighter than ||, so any non-empty status shows. Without one, the status shows only
     * when there is an error and displayWarning is not true (null counts as not true).
     */
    fun shouldDisplayStatus(cardItem: RtthCard): Boolean =
        !TextUtils.isEmpty(cardItem.status) || cardItem.error != null && cardItem.displayWarning != true

    fun shouldDisplayCaret(cardItem: RtthCard): Boolean = cardItem.displayCaret ?: true

    /**
     * Statuses from the server are normalized in the client.
     *
     * Here we check if the status is PENDING, INCOMPLETE, or verification needed, then return
     * the matching color, the success color for any other status, or the default color when
     * there is no status.
     *
     * @param cardItem Card content created from RTTH response.
     * @return Color state list for this particular card status.
     */
    fun getImageColor(cardItem: RtthCard): ColorStateList {
        val context = AALibUtils.get().context
        return cardItem.status?.run {
            // Matching ignores case because both sides are upper-cased with Locale.ROOT, which
            // keeps the result the same in any device locale. A null status gets the blue default,
            // and any unrecognised non-null status gets the success color.
            when (toUpperCase(Locale.ROOT)) {
                "INCOMPLETE" -> context.getColorStateList(R.color.american_medium_red)
                "PENDING", "verification_needed".toUpperCase(Locale.ROOT) -> context.getColorStateList(R.color.american_warning)
                else -> context.getColorStateList(R.color.american_success)
            }
        } ?: context.getColorStateList(R.color.american_blue)
    }

    /**
     * Client has its own set of hardcoded statuses.
     *
     * Here we convert the server statuses to those statuses we can find in client's string
     * resource file.
     *
     * @param cardItem Card content created from RTTH response.
     * @return Normalized status text for the card status, or an empty string without a status.
     */
    fun getStatusText(cardItem: RtthCard) = cardItem.status?.run {
        // These checks look for substrings and are case-sensitive, and the first match wins. For
        // example, a status containing both "INCOMPLETE" and "PENDING" gets the incomplete text.
        // Any other non-null status is shown as complete.
        when {
            contains("INCOMPLETE") -> AALibUtils.get().context.getString(R.string.incomplete_status)
            contains("PENDING") -> AALibUtils.get().context.getString(R.string.pending_status)
            contains("verification_needed") -> AALibUtils.get().context.getString(R.string.verification_needed)
            else -> AALibUtils.get().context.getString(R.string.complete_status)
        }
    } ?: ""

    /**
     * Creates the passenger map for every traveler of the current request
     * with the given banner messages.
     */
    fun createPassengerStatusMap(
        bannerMsgIncomplete: String?,
        bannerMsgPending: String?,
        sliceIndex: String,
    ) {
        // One passenger map is created per traveler. All of them share the request's record
        // locator and the same banner messages.
        requestBody.value?.travelers?.forEach { traveler ->
            ReadyToTravelHubManager.createPassengerMap(
                traveler,
                requestBody.value?.recordLocator,
                bannerMsgIncomplete,
                bannerMsgPending,
                sliceIndex
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Once disposed, the CompositeDisposable disposes anything added to it later, so it cannot
        // be reused.
        if (!disposables.isDisposed)
            disposables.dispose()
    }

    /**
     * Request Ready To Travel Hub data.
     */
    fun requestHubData(requestBody: ReadyToTravelHubRequest, isRefreshScreen: Boolean = false) {
        readyToTravelHubRepository.getTravelHubInfo(requestBody)
            .subscribe(
                object : Observer<DataResponse<ReadyToTravelHubResponse>> {

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                        RtthLog.logD("observer subscribed")
                    }

                    override fun onNext(dataResponse: DataResponse<ReadyToTravelHubResponse>) {
                        RtthLog.logD("response success $dataResponse")

                        if (dataResponse is DataResponse.Success) {
                            val data = dataResponse.value
                            // Flags are set on the response before it is published, so the mapped
                            // LiveData sees them on its first emission.
                            ReadyToTravelHubUtil.setVaccineAndTestResultsFlags(data)
                            // A refresh publishes only to refreshTravelHubData. Title,
                            // bannerContents and adaptersContent are derived from travelHubData,
                            // so they keep their previous values after a refresh.
                            if (isRefreshScreen) {
                                refreshTravelHubData.value = data
                            } else {
                                travelHubData.value = data
                            }
                        } else if (dataResponse is DataResponse.Error) {
                            // Only the error flag is set here. The hub data LiveData keeps its
                            // last value.
                            error.value = true
                            EventUtils.trackEvent(
                                Event.ScreenView(
                                    Screen.READY_TO_FLY,
                                    ReadyToTravelHubUtil.createGenericErrorData("ready to fly")
                                )
                            )
                        }
                    }

                    override fun onError(e: Throwable) {
                        error.value = true
                        EventUtils.trackEvent(
                            Event.ScreenView(
                                Screen.READY_TO_FLY,
                                ReadyToTravelHubUtil.createGenericErrorData("ready to fly")
                            )
                        )
                    }

                    override fun onComplete() {
                        // The idling counter goes down only when the stream completes. It does not
                        // go down on onError.
                        AACountingIdlingResource.decrease()
                    }
                }
            )
    }

    /**
     * Requests the travel restrictions server actions for the given slice.
     *
     * @param parent, the uiParent object that holds the current running ui activity.
     * @param sliceIndex, the slice index that server action is being called from.
     */
    fun requestTravelRestrictions(parent: ServerActionUiParent, sliceIndex: Int) {
        // -1 means there is no slice, so nothing is requested. Any other value must be a valid
        // index into slices.
        if (sliceIndex != -1) {
            requestBody.value?.run {
                // Loading is set before subscribing. Both the success and the error callbacks
                // clear it.
                loading.value = true
                disposables.add(
                    serverActionManager
                        .requestTravelRestrictions(
                            ServerActionTravelRestrictionRequestObject(
                                recordLocator,
                                slices[sliceIndex]
                            )
                        ).subscribe(
                            { dataResponse ->
                                loading.value = false
                                if (dataResponse is DataResponse.Success) {
                                    processServerActionResponse(parent, dataResponse.value)
                                } else if (dataResponse is DataResponse.Error) {
                                    // Only a DataResponse.Error raises the modal. A thrown error
                                    // just clears loading, and a successful response is passed on
                                    // for processing.
                                    showErrorModal.value = true
                                }
                            },
                            {
                                loading.value = false
                            }
                        )
                )
            }
        }
    }

    /**
     * This method is responsible for sending response of server action to
     * serverActionManager for processing.
     *
     * @param uiParent, the uiParent object that holds the current running ui activity.
     * @param response, the response object from the server call.
     */
    private fun processServerActionResponse(
        uiParent: ServerActionUiParent,
        response: ServerActionResponse
    ) {
        disposables.add(serverActionManager.processServerActions(uiParent, response, ServerActionRepository.Path.TRAVELRESTRICTIONS)
            .subscribe({
                // Error and loading are reset only when processing finishes with one of these two
                // states. Any other state leaves them as they are.
                if (it is ServerActionResultState.CompleteContinue ||
                    it is ServerActionResultState.CompleteTerminate
                ) {
                    reset()
                }
            }) {  // Do nothing.
            }
        )
    }

    /**
     * Sets error, and loading back to their default values after any server action
     * call has been made and the process is complete.
     */
    fun reset() {
        error.value = false
        loading.value = false
    }
}
