/*
 * Holds the state of the cancel-trip confirmation dialog and carries out the cancellation. After
 * parseExtras fills the trip fields, fetchData loads the reservation, translates it into
 * FlightData, and only then calls cancelTrip, so the cancel request is sent only after a
 * successful fetch. A successful cancel response sets the visibility flags, the link captions and
 * cancelTripDetails, then records a success screen view. A missing field, an error response or a
 * stream failure posts a generic error model and logs an error event. Every subscription goes into
 * one CompositeDisposable, which is released in onCleared.
 */
package com.aa.android.managetrip.cancel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.aabase.AALibUtils
import com.aa.android.analytics.util.AnalyticsUtil
import com.aa.android.authentication.UserManager
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.event.Screen
import com.aa.android.managetrip.R
import com.aa.android.managetrip.util.FlightTranslator
import com.aa.android.model.reservation.FlightData
import com.aa.android.widget.multimessage.model.MultiMessageModel
import com.aa.data2.entity.manage.cancel.CancelTripResponse
import com.aa.data2.manage.ManageTripRepository
import com.aa.data2.reservation.ReservationRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import javax.inject.Inject

class CancelTripConfirmationViewModel @Inject constructor(
    private val repository: ManageTripRepository,
    private val reservationRepository: ReservationRepository,
    private val flightTranslator: FlightTranslator
) : ViewModel() {

    /**
     * The dialog reads its link buttons from this; it is posted after the flags and captions of
     * the same response.
     */
    var cancelTripDetails: MutableLiveData<CancelTripResponse> = MutableLiveData()
    /**
     * Each caption is posted only when the matching button has text; otherwise the earlier value
     * stays.
     */
    var link1Copy: MutableLiveData<String> = MutableLiveData()
    var link2Copy: MutableLiveData<String> = MutableLiveData()
    var calloutCardVisible: MutableLiveData<Boolean> = MutableLiveData()
    var cardContentVisible: MutableLiveData<Boolean> = MutableLiveData()
    var cardTitleVisible: MutableLiveData<Boolean> = MutableLiveData()
    var genericErrorMessageModel: MutableLiveData<MultiMessageModel> = MutableLiveData()
    val flightData = MutableLiveData<FlightData>()

    private val _flightData: MutableLiveData<FlightData> = MutableLiveData()
    private val disposables: CompositeDisposable = CompositeDisposable()
    private var firstName: String? = null
    private var lastName: String? = null
    private var pnrType: String? = null
    /**
     * Kept public because the dialog treats null here as a sign that this instance has not been
     * set up yet.
     */
    var recordLocator: String? = null
    private var refundEligible: Boolean? = null
    private var refundMessage: String? = null

    /**
     * Missing keys give null fields. getBoolean would return false for an absent key, so the
     * refund flag is read only when the key exists and stays null otherwise.
     */
    fun parseExtras(bundle: Bundle) {
        recordLocator = bundle.getString("com.aa.android.recordLocator")
        pnrType = bundle.getString("com.aa.android.pnr_type")
        firstName = bundle.getString("com.aa.android.firstName")
        lastName = bundle.getString("com.aa.android.lastName")
        refundMessage = bundle.getString("com.aa.android.refund_message")

        if (bundle.containsKey("com.aa.android.refund_eligible")) {
            refundEligible = bundle.getBoolean("com.aa.android.refund_eligible")
        }
    }

    /**
     * Needs all four trip fields, pnrType included, which fetchData does not check; if any is
     * null, only the error is shown and no request is sent.
     */
    fun cancelTrip(flightData: FlightData) {
        if (firstName != null && lastName != null && recordLocator != null && pnrType != null) {
            disposables.add(
                repository.cancelTrip(
                    recordLocator = recordLocator!!,
                    firstName = firstName!!,
                    lastName = lastName!!,
                    pnrType = pnrType!!,
                    aaNumber = UserManager.getAaNumber(),
                    refundEligible = refundEligible,
                    refundMessage = refundMessage
                ).subscribe(
                    Consumer { result ->
                        if (result is DataResponse.Success) {
                            val data = result.value
                            calloutCardVisible.postValue(data.modalContent?.callout != null)
                            cardContentVisible.postValue(data.modalContent?.cardContent != null)
                            cardTitleVisible.postValue(data.modalContent?.cardContent?.title != null)
                            // Example: a list with one button with text posts link1Copy only, and
                            // link2Copy keeps its earlier value, which is null at first.
                            data.modalContent?.buttons?.let { buttons ->
                                if (buttons.isNotEmpty()) {
                                    buttons.getOrNull(0)?.text?.let {
                                        link1Copy.postValue(it)
                                    }
                                    buttons.getOrNull(1)?.text?.let {
                                        link2Copy.postValue(it)
                                    }
                                }
                            }
                            cancelTripDetails.postValue(data)
                            // Success analytics use the flight data from the earlier reservation
                            // fetch, not the cancel response.
                            trackAnalytics(flightData)
                        } else if (result is DataResponse.Error) {
                            showGenericError()
                        }
                    },
                    Consumer<Throwable> {
                        showGenericError()
                    }
                )
            )
        } else {
            showGenericError()
        }
    }

    fun fetchData() {
        // pnrType is not needed to load the reservation; cancelTrip checks it later.
        if (firstName != null && lastName != null && recordLocator != null) {
            disposables.add(
                reservationRepository
                    .getReservation(firstName!!, lastName!!, recordLocator!!)
                    .subscribe(
                        {
                            if (it is DataResponse.Success) {
                                // The translated flight goes to cancelTrip only to feed the
                                // success analytics.
                                val data = flightTranslator.translateFlight(it.value)
                                cancelTrip(data)
                            } else if (it is DataResponse.Error) {
                                showGenericError()
                            }
                        },
                        {
                            showGenericError()
                        }
                    )
            )
        } else {
            showGenericError()
        }
    }

    /**
     * Posts an error model for the layout to show, then logs a modal view with the title as the
     * event name.
     */
    private fun showGenericError() {
        val title = AALibUtils.get().getString(R.string.server_error_title_858)
        val error = AALibUtils.get().getString(R.string.server_error_title_858)
        val multiMessage = MultiMessageModel.createErrorMessageModel(title, error)
        genericErrorMessageModel.postValue(multiMessage)

        trackAnalytics(mutableMapOf(
            "amr.event_category" to AnalyticsUtil.AmrEventCategory.MODAL.value,
            "amr.event_name" to title,
            "amr.event_action" to "View".lowercase()
        ))
    }

    /**
     * Skipped without any log when recordLocator or pnrType is null.
     */
    private fun trackAnalytics(data: FlightData) {
        recordLocator?.let { record ->
            pnrType?.let { type ->
                val segments = data.segments
                val map = CancelTripAnalytics.getBaseCancelTripAnalytics(record, type, segments, data)
                /**
                 * Adds the success event code to the base cancel-trip map before the screen view
                 * is sent.
                 */
                map["&&events"] = REFUND_SUCCESS
                EventUtils.trackEvent(Event.ScreenView(Screen.CANCEL_TRIP_SUCCESS, map))
            }
        }
    }

    /**
     * This overload of trackAnalytics is used only for error logs; the FlightData overload records
     * success screen views.
     */
    private fun trackAnalytics(map: MutableMap<String, Any>) {
        EventUtils.trackEvent(Event.Log(LogType.CANCEL_TRIP_ERROR, map))
    }

    /**
     * Disposing stops pending fetch and cancel subscriptions, so no callback posts to a cleared
     * view model.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}

/**
 * Sent as the "&&events" value of the success screen view.
 */
private const val REFUND_SUCCESS = "event166"
