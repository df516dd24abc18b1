/*
 * Loads seat reaccommodation details for one schedule change and exposes them to the screen and to
 * analytics. The caller must call parseExtras before any other member that reads
 * scheduleChangeModel. The other getters read seatReaccomData, which is set only after
 * getScheduleChangeDetails gets a success. Results arrive through the two LiveData flags. A
 * per-traveler "viewed" flag in preferences, keyed by record locator plus names, decides through
 * displayScheduleChange whether the change is shown again. That flag is set after a success or an
 * HTTP 500 error.
 */
package com.aa.android.schedulechange.viewmodel

import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.aa.android.aabase.util.AATextUtils
import com.aa.android.aabase.util.PreferencesHelper
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.schedulechange.data.ScheduleChangeRepository
import com.aa.android.schedulechange.model.SeatReaccomAirTravelers
import com.aa.android.schedulechange.model.SeatReaccomData
import com.aa.android.schedulechange.model.SeatReaccomRequest
import com.aa.android.schedulechange.model.SeatReaccomSegmentData
import com.aa.android.schedulechange.model.SegmentPassengerSeat
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

import retrofit2.HttpException

class ScheduleChangeViewModel @Inject constructor(val scheduleChangeRepository: ScheduleChangeRepository) :
    ViewModel() {

    companion object {
        val IS_ORIGINAL_TAB: String = "isOriginalTab"
        /**
         * The key joins the parts with no separator, e.g. pnr "ABC123", first "Ann", last "Lee"
         * gives "ABC123AnnLee".
         */
        private fun getScheduleChangeViewStateDataKey(scheduleChangeModel: ScheduleChangeModel): String {
            return scheduleChangeModel.pnr + scheduleChangeModel.firstName + scheduleChangeModel.lastName
        }

        private fun isScheduleChangeSliderViewed(scheduleChangeModel: ScheduleChangeModel): Boolean {
            return PreferencesHelper.getBoolean(
                getScheduleChangeViewStateDataKey(scheduleChangeModel),
                false
            )
        }

        /**
         * Gives true only when change info exists and the stored flag is not true; a key that was
         * never written reads as false.
         */
        fun displayScheduleChange(scheduleChangeModel: ScheduleChangeModel): Boolean {
            return scheduleChangeModel.scheduleChangeInfo != null && !isScheduleChangeSliderViewed(
                scheduleChangeModel
            )
        }

        /**
         * Writing false means displayScheduleChange gives true again for a model that has change
         * info.
         */
        fun resetScheduleChangeViewState(scheduleChangeModel: ScheduleChangeModel) {
            PreferencesHelper.saveBoolean(
                getScheduleChangeViewStateDataKey(scheduleChangeModel),
                false
            )
        }

        fun saveScheduleChangeViewedState(scheduleChangeModel: ScheduleChangeModel) {
            PreferencesHelper.saveBoolean(
                getScheduleChangeViewStateDataKey(scheduleChangeModel),
                true
            )
        }
    }

    /**
     * Assigned only in the success branch of getScheduleChangeDetails; any getter below that reads
     * it before then throws UninitializedPropertyAccessException.
     */
    lateinit var seatReaccomData: SeatReaccomData

    /**
     * Set only by parseExtras; if the extra is absent it stays uninitialized.
     */
    lateinit var scheduleChangeModel: ScheduleChangeModel

    @JvmField
    var successSeatReaccomResponse = MutableLiveData<Boolean>()
    @JvmField
    var errorStateSeatReaccomResponse = MutableLiveData<Boolean>()
    private val disposables = CompositeDisposable()
    /**
     * Builds a new request on each read; names and record locator are filled only when change info
     * exists, otherwise the request keeps its default field values.
     */
    private val seatReaccomRequest: SeatReaccomRequest
        private get() {
            val reaccomRequest = SeatReaccomRequest()
            if (scheduleChangeModel.scheduleChangeInfo != null) {
                reaccomRequest.firstName = scheduleChangeModel.firstName
                reaccomRequest.lastName = scheduleChangeModel.lastName
                reaccomRequest.recordLocator = scheduleChangeModel.pnr
            }
            return reaccomRequest
        }

    override fun onCleared() {
        super.onCleared()
        // Disposes the pending repository subscription so its callbacks no longer post to the
        // LiveData after the ViewModel is gone.
        disposables.clear()
    }

    fun getScheduleChangeDetails() {
        disposables.add(
            scheduleChangeRepository.getSeatsReaccomData(
                seatReaccomRequest,
                scheduleChangeModel.scheduleChangeTime
            )
                .subscribe({ response: DataResponse<SeatReaccomData> ->
                    if (response is DataResponse.Success) {
                        seatReaccomData = response.value
                        saveScheduleChangeViewedState(scheduleChangeModel)
                        // postValue lets the result be delivered from whatever thread the
                        // repository stream emits on.
                        successSeatReaccomResponse.postValue(true)
                    } else if (response is DataResponse.Error) {
                        // The value counts as a 500 only when "500" appears after the first
                        // character of the message, since indexOf returns 0 for a match at the
                        // start.
                        if (response.throwable is HttpException && response.message.indexOf("500") > 0) {
                            saveScheduleChangeViewedState(scheduleChangeModel)
                        }
                        errorStateSeatReaccomResponse.postValue(true)
                    }
                }, { throwable: Throwable ->
                    if (throwable is HttpException && throwable.code() == 500) {
                        saveScheduleChangeViewedState(scheduleChangeModel)
                    }
                    errorStateSeatReaccomResponse.postValue(true)
                })
        )
    }

    /**
     * Leaves any earlier model in place when the extra is missing.
     */
    fun parseExtras(extras: Bundle) {
        extras.getParcelable<ScheduleChangeModel>("com.aa.android.extra.schedule_change_model")?.let {
            scheduleChangeModel = it
        }
    }

    /**
     * Get the seat details of each traveler in the given segment
     * to create a list of [SegmentPassengerSeat] and return that list
     *
     * @param currentSegment data to work with
     * @return list of all passenger seats
     */
    fun getCurrentPassengerSeatData(currentSegment: SeatReaccomSegmentData): List<SegmentPassengerSeat> {
        // The output follows the order of airTravelers with one entry per traveler, using the
        // first matching seat detail; when the segment's seatDetails is null, no traveler is added
        // and the list comes back empty.
        val result: MutableList<SegmentPassengerSeat> = ArrayList()
        val seatReaccomData = seatReaccomData
        val list = seatReaccomData.airTravelers
        for (traveler in list) {
            val seatDetails = currentSegment.seatDetails
            if (seatDetails != null) {
                var passengerSeatFound = false
                for (seatDetail in seatDetails) {
                    if (traveler.reservationTravelerID == seatDetail.reservationTravelerID) {
                        val passengerSeat = SegmentPassengerSeat()
                        passengerSeat.passengerName = getPassengerFullName(traveler)
                        passengerSeat.seatDescription = seatDetail.seatDescription
                        passengerSeat.seatLocation = seatDetail.seatPosition
                        passengerSeat.seatNumber = AATextUtils.alt(seatDetail.seatNumber)
                        passengerSeat.isSeatsHighlighted =
                            currentSegment.highlightedFields.seatChanged
                        result.add(passengerSeat)
                        passengerSeatFound = true
                        break
                    }
                }
                // traveler without a seat in this segment still gets an entry with the name only
                if (!passengerSeatFound) {
                    val passengerSeat = SegmentPassengerSeat()
                    passengerSeat.passengerName = getPassengerFullName(traveler)
                    result.add(passengerSeat)
                }
            }
        }
        return result
    }

    val originalFlightSegments: List<SeatReaccomSegmentData>
        get() = seatReaccomData.originalFlights.flatMapTo(ArrayList(), { it })
    val updatedFlightSegments: List<SeatReaccomSegmentData>
        get() = seatReaccomData.updatedFlights.flatMapTo(ArrayList(), { it })

    val tripUpdatesData: List<String>?
        get() = seatReaccomData.changeInfo.tripUpdates

    val disclaimerData: List<String>?
        get() = seatReaccomData.changeInfo.disclaimerTexts
    val originalSegmentData: SeatReaccomSegmentData?
        get() = seatReaccomData.originalFlights[0][0]

    val updatedSegmentData: SeatReaccomSegmentData?
        get() = seatReaccomData.updatedFlights[0][0]

    private fun getPassengerFullName(traveler: SeatReaccomAirTravelers?): String {
        // A null traveler passes null names on to buildFullName, and orEmpty makes the result a
        // non-null String.
        val fullName = AATextUtils.buildFullName(traveler?.firstName, traveler?.lastName)
        return AATextUtils.nameCapitalize(fullName).orEmpty()
    }

    private fun pnrMetrics(metrics: HashMap<String, Any>) {
        metrics["amr.pnr_info"] = scheduleChangeModel.analyticsPnrInfo
    }

    private fun tripUpdatesMetrics(metrics: HashMap<String, Any>) {
        val tripUpdates = seatReaccomData.changeInfo.tripUpdates
        val editedList: MutableList<String> = ArrayList()
        for (string in tripUpdates) {
            // Underscores keep the words of each update together once every space is stripped
            // below, e.g. ["Time changed", "Gate"] becomes "Time_changed,Gate", because the ", "
            // separator also loses its space.
            editedList.add(string.replace(" ", "_"))
        }
        metrics["amr.alert_message"] =
            editedList.joinToString(
                separator = ", ",
                prefix = "",
                postfix = ""
            ).replace(" ", "")
    }


    fun analyticsMetrics(): Map<String, Any> {
        val metrics = HashMap<String, Any>()
        // Needs both seatReaccomData and scheduleChangeModel to be initialized; the two helpers
        // write different keys, so their order does not change the result.
        tripUpdatesMetrics(metrics)
        pnrMetrics(metrics)
        return metrics
    }

    fun sendScheduleChangeAnalytics() {
        // Sends a screen view event with the metrics built by analyticsMetrics, so it is valid
        // only after a successful load.
        EventUtils.trackEvent(Event.ScreenView(Screen.SEATS_REACCOM, analyticsMetrics()))
    }

}
