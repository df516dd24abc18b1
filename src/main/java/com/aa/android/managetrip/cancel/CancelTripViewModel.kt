/*
 * Backs a cancel-trip screen: it loads the trip, asks the repository whether the trip can be
 * cancelled, turns that answer into view-visibility flags, and then submits the cancellation. Call
 * parseExtras first, because it sets the name and record-locator fields that every later request
 * reads. retrieveEligibility must then succeed before cancelTrip is called, because only the
 * eligibility response sets pnrType and the refund fields. Results reach the view only through
 * LiveData. Every subscription goes into one CompositeDisposable that is released when the
 * ViewModel is cleared.
 */
package com.aa.android.managetrip.cancel

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.aa.android.aabase.AALibUtils
import com.aa.android.analytics.util.AnalyticsUtil
import com.aa.android.authentication.UserManager
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.event.Screen
import com.aa.android.event.UserActionType
import com.aa.android.managetrip.R
import com.aa.android.managetrip.util.FlightTranslator
import com.aa.android.model.reservation.FlightData
import com.aa.android.util.ReservationLookupKey
import com.aa.android.widget.multimessage.model.MessageType
import com.aa.android.widget.multimessage.model.MultiMessageButtonAction
import com.aa.android.widget.multimessage.model.MultiMessageButtonTextState
import com.aa.android.widget.multimessage.model.MultiMessageModel
import com.aa.data2.entity.manage.cancel.ButtonContent
import com.aa.data2.entity.manage.cancel.CalloutWithCta
import com.aa.data2.entity.manage.cancel.CancelTripEligibility
import com.aa.data2.entity.manage.cancel.CancelTripResponse
import com.aa.data2.manage.ManageTripRepository
import com.aa.data2.reservation.ReservationRepository
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

class CancelTripViewModel @Inject constructor(
    private val repository: ManageTripRepository,
    private val reservationRepository: ReservationRepository,
    private val flightTranslator: FlightTranslator,
) : ViewModel() {

    /**
     * These lateinit fields are assigned only in parseExtras, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firstName: String
    lateinit var lastName: String
    lateinit var recordLocator: String
    /**
     * Assigned only when the eligibility response carries modalContent.pnrType. trackAnalytics
     * checks isInitialized for this reason, while cancelTrip reads it directly.
     */
    lateinit var pnrType: String
    /**
     * Stays null until an eligibility response supplies a non-null value, and is then passed
     * unchanged to cancelTrip.
     */
    var refundEligible: Boolean? = null
    var refundMessage: String? = null

    /**
     * The mutable holder stays private, so the view can only observe flightData.
     */
    private val _flightData = MutableLiveData<FlightData>()
    val flightData: LiveData<FlightData> = _flightData

    var cancelTripEligibilityDetails = MutableLiveData<CancelTripEligibility>()
    var cancelTripResponseDetails = MutableLiveData<CancelTripResponse>()
    var cancelTripFailedPopup = MutableLiveData<MultiMessageModel>()
    /**
     * At most one of these two URL streams is posted per tap of the failure popup's custom button.
     */
    var cancelTripPopupCtaButtonTappedWebUrl = MutableLiveData<String>()
    var cancelTripPopupCtaButtonTappedNativeUrl = MutableLiveData<String>()

    var genericErrorMessageModel = MutableLiveData<MultiMessageModel>()
    var calloutWithCta = MutableLiveData<CalloutWithCta>()

    /**
     * Each flag is recomputed from the first card and the modal content of every successful
     * eligibility response.
     */
    var showCardButton1 = MutableLiveData<Boolean>()
    var showCardButton2 = MutableLiveData<Boolean>()
    var showModalButton1 = MutableLiveData<Boolean>()
    var showModalButton2 = MutableLiveData<Boolean>()
    var showCardMessage = MutableLiveData<Boolean>()
    var showCardBreak1 = MutableLiveData<Boolean>()
    var showCardBreak2 = MutableLiveData<Boolean>()
    var showCalloutCard = MutableLiveData<Boolean>()

    /**
     * Set to true when cancelTrip starts, and set back to false on success, error response and
     * thrown failure alike.
     */
    var loadingDialogVisibility = MutableLiveData<Boolean>()

    /**
     * Holds every request subscription so that onCleared can dispose them all at once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Uses postValue, so it works from any callback thread. The same server-error string is used
     * for both the title and the message.
     */
    private fun raiseGenericError() {
        genericErrorMessageModel.postValue(
            MultiMessageModel.createErrorMessageModel(
                AALibUtils.get().getString(R.string.server_error_title_858),
                AALibUtils.get().getString(R.string.server_error_title_858)
            )
        )
    }

    /**
     * The first-name, last-name and PNR fields of the lookup key identify the reservation to
     * fetch.
     */
    private fun retrieveFlightData(key: ReservationLookupKey) {
        disposables.add(
            reservationRepository.getReservation(
                key.firstName,
                key.lastName,
                key.pnr
            ).subscribe({ flightDataResponse ->
                if (flightDataResponse is DataResponse.Success) {
                    // Assigns with setValue rather than postValue, so this callback must run on
                    // the main thread. Analytics follows because it needs the translated flight.
                    _flightData.value = flightTranslator.translateFlight(flightDataResponse.value)
                    trackAnalytics()
                } else if (flightDataResponse is DataResponse.Error) {
                    // Any DataResponse that is neither Success nor Error is ignored here.
                    raiseGenericError()
                }
            }, { cause: Throwable -> raiseGenericError() })
        )
    }

    private fun trackAnalytics() {
        // Returns without tracking unless flight data has loaded and pnrType is set. It is
        // called from both responses, so whichever arrives last sends the screen view.
        recordLocator.let { rl ->
            flightData.value?.segments?.let { segments ->
                flightData.value?.let { flight ->
                    if (this::pnrType.isInitialized) {
                        // The base analytics map comes back mutable, so the screen-view event code
                        // can be added to it before sending.
                        val pageData = CancelTripAnalytics.getBaseCancelTripAnalytics(
                            rl,
                            pnrType,
                            segments,
                            flight
                        )
                        pageData["&&events"] = "event163"
                        EventUtils.trackEvent(Event.ScreenView(Screen.CANCEL_TRIP, pageData))
                    }
                }
            }
        }
    }

    /**
     * Reports a modal view in which the server's popup message is the event name. Callers pass an
     * empty string when there is no message.
     */
    private fun trackCancelTripIneligibleAnalytics(errorMessage: String) {
        val pageData: MutableMap<String, Any?> = mutableMapOf()
        pageData["amr.event_category"] = AnalyticsUtil.AmrEventCategory.MODAL.value
        pageData["amr.event_name"] = errorMessage
        pageData["amr.event_action"] = "View"
        pageData["&&events"] = "event167"
        EventUtils.trackEvent(Event.UserAction(UserActionType.CANCEL_TRIP_INELIGIBLE, pageData))
    }

    /**
     * Reads all four lateinit fields, so parseExtras and a successful retrieveEligibility must
     * both come first. The AAdvantage number is taken from UserManager at call time.
     */
    fun cancelTrip() {
        loadingDialogVisibility.postValue(true)
        disposables.add(
            repository.cancelTrip(
                recordLocator,
                firstName,
                lastName,
                pnrType,
                UserManager.aaNumber,
                refundEligible,
                refundMessage
            ).subscribe({ cancelTripResponse ->
                if (cancelTripResponse is DataResponse.Success) {
                    loadingDialogVisibility.postValue(false)
                    val response = cancelTripResponse.value
                    // A successful request can still report a failed cancellation. In that case
                    // the popup below is built from the server's popupContent, and missing text
                    // becomes empty strings.
                    if (response.cancelSuccess) {
                        cancelTripResponseDetails.postValue(response)
                    } else {
                        // Captured once, so the button's click lambda below uses this same content
                        // when it runs later.
                        val buttonContent: ButtonContent? = response.popupContent?.button

                        cancelTripFailedPopup.postValue(
                            MultiMessageModel.createErrorMessageModel(
                                MessageType.ERROR,
                                response.popupContent?.title ?: "",
                                response.popupContent?.message ?: "",
                                MultiMessageButtonTextState.TwoCustomButtons(
                                    AALibUtils.get().context.getString(R.string.done),
                                    buttonContent?.text ?: ""
                                ),
                                MultiMessageButtonAction.DualActionButtons(
                                    null,
                                    {
                                        // The web URL wins: if both url and nativeRouting are
                                        // present, only the web URL is posted. If neither is
                                        // present, the tap posts nothing. The first button, Done,
                                        // has no action.
                                        if (buttonContent?.url != null) {
                                            cancelTripPopupCtaButtonTappedWebUrl.postValue(
                                                buttonContent.url ?: ""
                                            )
                                        } else if (buttonContent?.nativeRouting != null) {
                                            cancelTripPopupCtaButtonTappedNativeUrl.postValue(
                                                buttonContent.nativeRouting ?: ""
                                            )
                                        }
                                    }
                                )
                            )
                        )

                        // Only the refused-cancellation branch sends this ineligible event, and it
                        // uses the same message shown in the popup.
                        trackCancelTripIneligibleAnalytics(response.popupContent?.message ?: "")
                    }
                } else if (cancelTripResponse is DataResponse.Error) {
                    // On an error response the loading dialog is hidden before the generic error
                    // is shown. A log event then records the server-error title with the action
                    // "view" in lowercase.
                    loadingDialogVisibility.postValue(false)
                    raiseGenericError()
                    val pageData: MutableMap<String, Any?> = mutableMapOf()
                    pageData["amr.event_category"] =
                        AnalyticsUtil.AmrEventCategory.MODAL.value
                    pageData["amr.event_name"] =
                        AALibUtils.get().getString(R.string.server_error_title_858)
                    pageData["amr.event_action"] = "View".lowercase()
                    EventUtils.trackEvent(Event.Log(LogType.CANCEL_TRIP_ERROR, pageData))
                }
            }, { cause: Throwable ->
                loadingDialogVisibility.postValue(false)
                raiseGenericError()
            })
        )
    }

    /**
     * A reservation lookup key, when present, takes priority over the individual name and flight
     * extras.
     */
    fun parseExtras(extras: Bundle) {
        val resLookupKey = extras.getParcelable<ReservationLookupKey?>(
            "com.aa.android.extra.res_lookup_key"
        )

        // With a key, the flight data is not in the bundle, so it is fetched asynchronously.
        if (resLookupKey != null) {
            firstName = resLookupKey.firstName
            lastName = resLookupKey.lastName
            recordLocator = resLookupKey.pnr
            retrieveFlightData(resLookupKey)
        } else {
            // Missing name or locator extras become empty strings. A missing flight parcel leaves
            // _flightData set to null.
            firstName = extras.getString("com.aa.android.firstName") ?: ""
            lastName = extras.getString("com.aa.android.lastName") ?: ""
            recordLocator = extras.getString("com.aa.android.recordLocator") ?: ""
            _flightData.value = extras.getParcelable("com.aa.android.flight_data")
        }
    }

    /**
     * Sends the names and locator that parseExtras set, so call it after parseExtras.
     */
    fun retrieveEligibility() {
        disposables.add(
            repository.getCancelTripEligibility(firstName, lastName, recordLocator)
                .subscribe({ cancelTripEligibility ->
                    if (cancelTripEligibility is DataResponse.Success) {
                        val eligibilityResponse: CancelTripEligibility = cancelTripEligibility.value
                        cancelTripEligibilityDetails.postValue(eligibilityResponse)

                        // check how many buttons we have to determine which views to show.
                        val cardContentButtons =
                            eligibilityResponse.modalContent?.cardContent?.getOrNull(0)?.buttons
                        // For example, if cardContent[0] has 2 buttons, both flags become true.
                        // With 1 button only the first flag is true, and with null or no buttons
                        // both are false. The !! cannot throw, because && stops evaluation when
                        // the list is null or empty.
                        showCardButton1.postValue(cardContentButtons.isNullOrEmpty().not())
                        showCardButton2.postValue(
                            cardContentButtons.isNullOrEmpty()
                                .not() && cardContentButtons!!.size > 1
                        )

                        // The modal's own button list follows the same rule of one flag for at
                        // least 1 button and a second flag for more than 1.
                        val modalTripButtons = eligibilityResponse.modalContent?.buttons
                        showModalButton1.postValue(modalTripButtons.isNullOrEmpty().not())
                        showModalButton2.postValue(
                            modalTripButtons.isNullOrEmpty()
                                .not() && modalTripButtons!!.size > 1
                        )

                        val calloutCta = eligibilityResponse.modalContent?.callout
                        // When there is no callout, neither showCalloutCard nor calloutWithCta is
                        // posted, so both keep whatever value they already had.
                        if (calloutCta != null) {
                            // The callout card is only shown when a callout is present.
                            showCalloutCard.postValue(true)
                            calloutWithCta.postValue(calloutCta)
                        }

                        val cardContentMessage =
                            eligibilityResponse.modalContent?.cardContent?.getOrNull(0)?.message
                        // The message and the first break share one condition. The second break
                        // follows the card buttons instead.
                        showCardMessage.postValue(cardContentMessage.isNullOrEmpty().not())
                        showCardBreak1.postValue(cardContentMessage.isNullOrEmpty().not())
                        showCardBreak2.postValue(cardContentButtons.isNullOrEmpty().not())

                        // Null fields in the response leave the earlier values of pnrType,
                        // refundEligible and refundMessage unchanged.
                        eligibilityResponse.modalContent?.pnrType?.let { pType ->
                            pnrType = pType
                        }

                        eligibilityResponse.refundEligible?.let {
                            refundEligible = it
                        }

                        eligibilityResponse.refundMessage?.let {
                            refundMessage = it
                        }

                        // pnrType may have just been set, so the screen view can fire here if the
                        // flight data is already present.
                        trackAnalytics()
                    } else if (cancelTripEligibility is DataResponse.Error) {
                        raiseGenericError()
                    }
                }, { cause: Throwable -> raiseGenericError() })
        )
    }

    /**
     * Disposing stops the pending callbacks from posting to LiveData after the screen has been
     * torn down.
     */
    override fun onCleared() = disposables.dispose()
}
