/*
 * Drives the stored-value screen. parseExtras reads the passenger name, PNR or ticket number and
 * flags from the launch Bundle, then requests stored value from the repository unless running as a
 * unit test. The asynchronous result is routed into onSuccessResponse or onErrorResponse, which
 * publish details, flight info, alerts, errors and the refreshing flag through LiveData for the
 * view to observe. Analytics events are sent on success, and subscriptions are collected so that
 * onCleared can dispose them.
 */
package com.aa.android.storedvalue.viewmodel

import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.aabase.AALibUtils
import com.aa.android.R
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.feature.manage.AAFeatureSveManageMigration
import com.aa.android.model.AAError
import com.aa.android.model.extras.StoredValueExtras
import com.aa.android.network.exceptions.ExceptionUtils
import com.aa.android.util.BusinessUtils
import com.aa.android.util.KeyValuePair
import com.aa.data2.storedvalue.api.StoredValueRequest
import com.aa.data2.storedvalue.entity.BasicSection
import com.aa.data2.storedvalue.entity.ButtonSection
import com.aa.data2.storedvalue.entity.CreditType
import com.aa.data2.storedvalue.entity.ResponseError
import com.aa.data2.storedvalue.entity.StoredValueAlert
import com.aa.data2.storedvalue.entity.StoredValueDetails
import com.aa.data2.storedvalue.entity.StoredValueResponse
import com.aa.data2.storedvalue.repository.StoredValueRepository
import com.aa.dataretrieval2.DataResponse
import com.aa.util2.data.ReservationUtil
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.disposables.CompositeDisposable
import retrofit2.HttpException
import java.util.Locale
import javax.inject.Inject

class StoredValueViewModel @Inject constructor(
    val moshi: Moshi,
    val repository: StoredValueRepository
) : ViewModel() {

    /**
     * True while a request is in flight; getStoredValue sets it, and both the success and error
     * paths clear it.
     */
    val isRefreshing = MutableLiveData<Boolean>()
    val storedValueDetails = MutableLiveData<StoredValueDetails>()
    val storedValueAlert = MutableLiveData<StoredValueAlert>()
    val error = MutableLiveData<AAError>()
    /**
     * Holds View.VISIBLE or View.GONE, depending on whether the response carries all three flight
     * fields.
     */
    val flightInfoGroupVisibility = MutableLiveData<Int>()

    val originAirportCode = MutableLiveData<String>()
    val destinationAirportCode = MutableLiveData<String>()
    val departureDate = MutableLiveData<String>()

    var isAnimationEnabled = true
    var hasViewAnimated = false
    /**
     * Copied from the launch extras; when true, parseExtras skips the network call and both
     * logging methods return without tracking.
     */
    private var isUnitTest = false

    private var creditType: CreditType? = null
    private val disposables = CompositeDisposable()

    /**
     * The fallback texts are resolved once at construction and are used whenever an error body is
     * absent or lacks a field.
     */
    private val defaultErrorTitle =
        AALibUtils.get().getString(R.string.storedValue_defaultResponseErrorTitle)
    private val defaultErrorMessage =
        AALibUtils.get().getString(R.string.storedValue_defaultResponseErrorMessage)

    private var firstName = ""
    private var lastName = ""
    private var pnrId = ""
    private var recordLocator = ""
    private var pnrAnalyticsInfo = ""

    /**
     * For an HttpException, the error body is parsed as ResponseError JSON and each missing field
     * falls back to its default separately, so a body with only errorTitle yields that title plus
     * the default message. Any other throwable, or null, gives both defaults.
     */
    private fun createAAError(throwable: Throwable?): AAError {
        return if (throwable is HttpException) {
            val responseError = try {
                moshi.adapter(ResponseError::class.java)
                    .fromJson(throwable.response()?.errorBody()?.string() ?: "")
            } catch (e: Exception) {
                null
            }

            AAError(
                responseError?.errorTitle ?: defaultErrorTitle,
                responseError?.errorMessage ?: defaultErrorMessage
            )
        } else {
            AAError(defaultErrorTitle, defaultErrorMessage)
        }
    }

    /**
     * Returns both name fields plus one identifier whose key depends on whether pnrId is
     * recognised as a ticket number, so the list always has three entries.
     */
    fun createPostData(): ArrayList<KeyValuePair> {
        val postData = arrayListOf(
            KeyValuePair("firstName", firstName),
            KeyValuePair("lastName", lastName)
        )

        postData.add(
            KeyValuePair(
                if (ReservationUtil.isTicketNumber(pnrId)) "ticketNumber" else "recordLocator",
                pnrId
            )
        )

        return postData
    }

    private fun getCreditType(creditType: String): CreditType? {
        return try {
            // Upper-casing with Locale.US keeps the match independent of the device locale, so
            // "flight" maps to FLIGHT. An unknown value is reported as a non-fatal and returns
            // null, which suppresses the screen event.
            CreditType.valueOf(creditType.toUpperCase(Locale.US))
        } catch (e: Exception) {
            ExceptionUtils.reportCrashlyticsNonFatalException(e)
            null
        }
    }

    private fun getDefaultContextData(pnrAnalyticsInfo: String): MutableMap<String, String> {
        // Starts the analytics map with a single entry whose key shows whether the identifier is a
        // ticket number; callers add further keys.
        return mutableMapOf(Pair(if (ReservationUtil.isTicketNumber(pnrAnalyticsInfo)) "amr.ticket_number" else "amr.pnr_info", pnrAnalyticsInfo))
    }

    private fun getStoredValue(firstName: String, lastName: String, pnrId: String) {
        isRefreshing.value = true
        val pipeDelimitedPassengerName = BusinessUtils.getPipeDelimitedPassengerName(firstName, lastName)
        val storedValueRequest = StoredValueRequest(pipeDelimitedPassengerName, pnrId)

        // The feature flag chooses between the migrated and legacy repository calls, and both
        // results are handled the same way afterwards.
        val singleCallback = if (AAFeatureSveManageMigration.enabled()) {
            repository.getStoredValue(storedValueRequest)
        } else {
            repository.getStoredValueLegacy(storedValueRequest)
        }

        // Both DataResponse.Error and a stream error end in onErrorResponse. Loading emissions are
        // ignored, so isRefreshing stays true until a success or error arrives.
        val disposable = singleCallback.subscribe(
            { response ->
                when (response) {
                    is DataResponse.Success -> onSuccessResponse(response.value)
                    is DataResponse.Error -> onErrorResponse(createAAError(response.throwable))
                    is DataResponse.Loading -> {}
                }
            },
            { error -> onErrorResponse(createAAError(error)) })

        // Tracking the subscription lets onCleared dispose it, so its callbacks stop once the view
        // model is cleared.
        disposables.add(disposable)
    }

    private fun getStoredValueAlertContextData(action: String, pnrAnalyticsInfo: String): Map<String, String> {
        return getDefaultContextData(pnrAnalyticsInfo).apply {
            put("amr.event_action", "view")
            put("amr.event_category", "find trip")
            put("amr.event_name", action)
        }
    }

    fun getStoredValueAlertButton(buttons: List<ButtonSection>, style: String): ButtonSection? {
        // Matches by substring and returns the first button whose style contains the given text,
        // or null if none does.
        return buttons.find { it.style.contains(style) }
    }

    fun getStoredValueAlertText(sections: List<BasicSection>): String {
        // Produces one line per section; for example, title "Amount" and value "50" give "Amount:
        // 50".
        return sections.joinToString("\n") { "${it.title}: ${it.value}" }
    }

    private fun hasFlightInformation(storedValue: StoredValueDetails): Boolean {
        // Flight details are shown only when origin, destination and departure date are all
        // non-empty.
        return storedValue.originAirportCode.isNotEmpty() &&
                storedValue.destinationAirportCode.isNotEmpty() &&
                storedValue.departureDate.isNotEmpty()
    }

    private fun logStoredValueAlertEvent(action: String, pnrAnalyticsInfo: String) {
        if (isUnitTest) return

        EventUtils.trackEvent(Event.ScreenView(Screen.TRIP_CREDIT, getStoredValueAlertContextData(action, pnrAnalyticsInfo)))
    }

    private fun logStoredValueScreenEvent(creditType: CreditType, pnrAnalyticsInfo: String) {
        if (isUnitTest) return

        // Picks the flight-credit screen for FLIGHT and the travel-credit screen for TRIP.
        val screen = when (creditType) {
            CreditType.FLIGHT -> Screen.FLIGHT_CREDIT
            CreditType.TRIP -> Screen.TRAVEL_CREDIT
        }
        EventUtils.trackEvent(Event.ScreenView(screen, getDefaultContextData(pnrAnalyticsInfo)))
    }

    private fun onErrorResponse(error: AAError) {
        this.error.value = error
        isRefreshing.value = false
    }

    /**
     * A response without details is reported as an error with the default title and message, and
     * nothing else is published.
     */
    fun onSuccessResponse(storedValueResponse: StoredValueResponse) {
        val storedValueDetails = storedValueResponse.storedValueDetails

        if (storedValueDetails == null) {
            onErrorResponse(createAAError(null))
            return
        }

        if (hasFlightInformation(storedValueDetails)) {
            flightInfoGroupVisibility.value = View.VISIBLE
            originAirportCode.value = storedValueDetails.originAirportCode
            destinationAirportCode.value = storedValueDetails.destinationAirportCode
            departureDate.value = storedValueDetails.departureDate
        } else {
            flightInfoGroupVisibility.value = View.GONE
        }

        // An unrecognised credit type only skips the screen event; the rest of the update still
        // runs.
        creditType = getCreditType(storedValueResponse.creditType)
        creditType?.let { logStoredValueScreenEvent(it, pnrAnalyticsInfo) }
        recordLocator = storedValueResponse.recordLocator

        this.storedValueDetails.value = storedValueDetails

        // The alert's status is sent as the analytics event name before the alert is published.
        storedValueResponse.storedValueAlert?.let {
            logStoredValueAlertEvent(it.status, pnrAnalyticsInfo)
            this.storedValueAlert.value = it
        }

        isRefreshing.value = false
    }

    fun parseExtras(extras: Bundle?) {
        // Launching without StoredValueExtras under this key throws, because the request and the
        // post data both depend on these values.
        val storedValueExtras = extras?.getParcelable("com.aa.android.extra.action_extras") as
            StoredValueExtras? ?: throw IllegalStateException("StoredValueActivity must be launched with an instance of StoredValueExtras")

        firstName = storedValueExtras.firstName
        lastName = storedValueExtras.lastName
        pnrId = storedValueExtras.pnrId
        pnrAnalyticsInfo = storedValueExtras.pnrAnalyticsInfo
        isAnimationEnabled = storedValueExtras.isAnimationEnabled
        isUnitTest = storedValueExtras.isUnitTest

        // Unit tests skip the network request
        if (!isUnitTest) {
            getStoredValue(
                firstName,
                lastName,
                pnrId
            )
        }
    }

    override fun onCleared() {
        // Disposing cancels any pending stored-value request so that its callbacks no longer
        // update this view model's LiveData.
        disposables.dispose()
    }
}
