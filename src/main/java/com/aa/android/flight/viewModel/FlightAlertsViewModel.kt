/*
 * Collects a flight alert signup form into a FlightAlertsModel, loads country and phone code lists
 * into LiveData, and submits the alert. parseExtras first copies the flight segment from the
 * launching Bundle, and the setters record the user's choices on the same model. sendFsnData then
 * turns that model into an FSNData request through the nested FsnDataBuilder and reports the
 * repository's answer to the caller's listener. Every subscription goes into one
 * CompositeDisposable, which is disposed when the view model is cleared.
 */
package com.aa.android.flight.viewModel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.aabase.Objects
import com.aa.android.aabase.model.AADateTime
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.event.Screen
import com.aa.android.flight.api.FlightStatusNotificationRepository
import com.aa.android.flight.model.FSNData
import com.aa.android.flight.model.FlightAlertsModel
import com.aa.android.flight.model.FlightStatusNotificationResponse
import com.aa.android.model.reservation.SegmentData
import com.aa.android.network.listeners.RxRequestListener
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.entity.config.resource.list.CountryCodes
import com.aa.data2.entity.config.resource.list.CountryPhoneCodes
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.base.AbstractDateTime

class FlightAlertsViewModel @Inject constructor(
    val resourceRepository: ResourceRepository,
    val flightStatusNotificationRepository: FlightStatusNotificationRepository
) : ViewModel() {
    val TAG: String = "FlightAlertsViewModel"

    val countryCodes: MutableLiveData<CountryCodes> = MutableLiveData()
    var phoneCountryCodes: MutableLiveData<CountryPhoneCodes> = MutableLiveData()

    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Shared form state: the setters write it, and sendFsnData reads it to build the request,
     * including the segment data stored by parseExtras.
     */
    var model: FlightAlertsModel = FlightAlertsModel()

    override fun onCleared() {
        super.onCleared()
        // Disposing here cancels pending repository subscriptions, so their callbacks no longer
        // update LiveData or call a listener once the view model is gone.
        disposables.dispose()
    }

    fun parseExtras(extras: Bundle) {
        // Segment data is stored only when the Bundle has it; otherwise the model keeps whatever
        // segment data it already held.
        if (extras.getParcelable<SegmentData>("com.aa.android.segment_data") != null) {
            model.setData(extras.getParcelable<SegmentData>("com.aa.android.segment_data"))
        }
    }

    /**
     * Starts two independent loads. Only DataResponse.Success updates the matching LiveData, so
     * any other response leaves the previous value in place.
     */
    fun retrieveData() {
        disposables.add(resourceRepository.getCountryCodes()
                .subscribe({ response ->
                    if (response is DataResponse.Success) {
                        countryCodes.value = response.value
                    }
                })
        )
        disposables.add(resourceRepository.getCountryPhoneCodes()
                .subscribe({ response ->
                    if (response is DataResponse.Success) {
                        phoneCountryCodes.value = response.value
                    }
                })
        )
    }

    fun sendFsnData(fsnApiResponseListener: RxRequestListener<FlightStatusNotificationResponse>) {
        // Each builder call writes its own FSNData fields, so the order of the chain does not
        // change the result.
        val fsnData = FsnDataBuilder()
                .setEmailAddress(model.email)
                .setNotificationEvent(model.isDepartureUpdates, model.isArrivalUpdates)
                .setTermsAndConditions(model.isTermsAndConditionsCheck)
                .setFsnDataFlightDetails(model.segmentData)
                .setContactType(isTextTabSelected())
                .setNotificationTriggerTime()
                .setGateTimeChangeTrigger()
        // A text address is added only when both parts are non-null, so an email-only signup sends
        // none.
        if (model.countryCode != null && model.phoneNumber != null) {
            fsnData.setTextAddress(model.countryCode, model.phoneNumber)
        }
        // A Success passes its value to onSuccess, and a DataResponse.Error becomes a generic
        // exception. A stream failure passes its throwable straight to onError, and any other
        // response type calls neither method.
        disposables.add(flightStatusNotificationRepository.setFlightAlert(fsnData.build())
                .subscribe(
                        { response: DataResponse<FlightStatusNotificationResponse> ->
                        if (response is DataResponse.Success) {
                            fsnApiResponseListener.onSuccess(response.value)
                        } else if (response is DataResponse.Error) {
                            fsnApiResponseListener.onError(Exception("Unable to create flight status notification"))
                        }},
                        { throwable -> fsnApiResponseListener.onError(throwable) }
                )
        )
    }

    fun sendNotificationTypeAnalytics(isText: Boolean) {
        if (isText) {
            EventUtils.trackEvent(Event.Log(LogType.FLIGHT_ALERT_SIGNUP_SUCCESS_TEXT, null))
        } else {
            EventUtils.trackEvent(Event.Log(LogType.FLIGHT_ALERT_SIGNUP_SUCCESS_EMAIL, null))
        }
    }

    fun isTextTabSelected() : Boolean {
        return model.isTextTabSelected
    }

    fun setArrivalUpdates(arrivalUpdates: Boolean) {
        model.isArrivalUpdates = arrivalUpdates
    }

    fun setCountryCode(countryCode: String?) {
        model.countryCode = countryCode
    }

    fun setCreateTrackStateAnalytics() {
        EventUtils.trackEvent(Event.ScreenView(Screen.CREATE_FLIGHT_ALERT, null))
    }

    fun setDepartureUpdates(departureUpdates: Boolean) {
        model.isDepartureUpdates = departureUpdates
    }

    fun setEmail(email: String?) {
        model.email = email
    }

    fun setPhoneNumber(phoneNumber: String?) {
        model.phoneNumber = phoneNumber
    }

    fun setTermConditionsChecked(termConditionsChecked: Boolean) {
        model.isTermsAndConditionsCheck = termConditionsChecked
    }

    fun setTextTabSelected(textTabSelected: Boolean) {
        model.isTextTabSelected = textTabSelected
    }

    class FsnDataBuilder {
        private val fsnData = FSNData()

        /**
         * sendFsnData passes the text tab flag here, so true (text) maps to NATIVE and false maps
         * to EMAIL.
         */
        fun setContactType(contactType : Boolean): FsnDataBuilder {
            if (contactType) {
                fsnData.contactType = FSNData.ContactType.NATIVE
            } else {
                fsnData.contactType = FSNData.ContactType.EMAIL
            }
            return this
        }

        fun setFsnDataFlightDetails(segmentData: SegmentData): FsnDataBuilder {
            val rawDepartScheduledTime: AADateTime? = segmentData.rawDepartScheduledTime
            // With no scheduled departure time, the current date is used instead. Only the month
            // and day are sent, so a departure on the 7th of March gives month 3 and day 7.
            var dateTime: AbstractDateTime? = rawDepartScheduledTime?.dateTime
            if (dateTime == null) dateTime = DateTime.now()
            fsnData.departureMonth = dateTime.monthOfYear
            fsnData.departureDay = dateTime.dayOfMonth
            fsnData.originCode = segmentData.originAirportCode
            fsnData.destCode = segmentData.destinationAirportCode
            fsnData.flightNumber = segmentData.flight
            return this
        }

        /**
         * If neither flag is set, notificationEvent keeps whatever default FSNData gives it.
         */
        fun setNotificationEvent(departureUpdates: Boolean, arrivalUpdates: Boolean): FsnDataBuilder {
            if (departureUpdates && arrivalUpdates) {
                fsnData.notificationEvent = FSNData.NotificationEvent.BOTH
            } else if (departureUpdates) {
                fsnData.notificationEvent = FSNData.NotificationEvent.DEPARTURE
            } else if (arrivalUpdates) {
                fsnData.notificationEvent = FSNData.NotificationEvent.ARRIVAL
            }
            return this
        }

        /**
         * Removes every non-digit from both parts and puts a plus sign in front. For example, code
         * "+1" and number "(12) 345-6789" give "+1123456789". If Objects.isNullOrEmpty flags
         * either part, nothing is appended and textAddress is set to an empty string.
         */
        fun setTextAddress(countryPhoneCode: String, phoneNumber: String): FsnDataBuilder {
            val fullTextAddress = StringBuilder()
            if (!Objects.isNullOrEmpty(countryPhoneCode) && !Objects.isNullOrEmpty(phoneNumber)) {
                fullTextAddress.append(STR_PLUS)
                fullTextAddress.append(countryPhoneCode.replace("[^0-9]".toRegex(), ""))
                fullTextAddress.append(phoneNumber.replace("[^0-9]".toRegex(), ""))
            }
            fsnData.textAddress = fullTextAddress.toString()
            return this
        }

        /**
         * Returns the builder's own FSNData instance, so any setter called after build still
         * changes the object that was returned.
         */
        fun build(): FSNData {
            return fsnData
        }

        fun setEmailAddress(emailAddress: String?): FsnDataBuilder {
            fsnData.emailAddress = emailAddress
            return this
        }

        /**
         * The gate and time change trigger is always turned on; no caller input affects it.
         */
        fun setGateTimeChangeTrigger(): FsnDataBuilder {
            fsnData.setGateTimeChangeTrigger(true)
            return this
        }

        fun setNotificationTriggerTime(): FsnDataBuilder {
            // The timing trigger is always AT_240_MIN, whatever the user chose.
            fsnData.setNotificationTimingTrigger(FSNData.NotificationTiming.AT_240_MIN)
            return this
        }

        /**
         * The user's acceptance flag is passed through without being checked, so a false value is
         * sent as it is.
         */
        fun setTermsAndConditions(hasAcceptedTermsAndConditions: Boolean): FsnDataBuilder {
            fsnData.setTermCondition(hasAcceptedTermsAndConditions)
            return this
        }

        companion object {
            private const val STR_PLUS = "+"
        }
    }
}
