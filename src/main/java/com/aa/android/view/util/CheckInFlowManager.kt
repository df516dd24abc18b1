package com.aa.android.view.util

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.aa.android.model.CheckinData
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.TravelerData
import com.aa.data2.checkin.entity.CheckinResponse
import com.aa.data2.checkin.entity.CheckinResponseV2
import io.reactivex.rxjava3.core.Observable

interface CheckInFlowManager {

    /**
     * Returns whether or not the current flow is Check In.
     */
    fun isCheckInFlow(): Boolean

    fun setCheckInFlow(newValue: Boolean)

    /**
     * Standard getter for livedata. Use this to determine when check-in was completed, so we can
     * act on it.
     */
    fun getReadyToShowBoardingPasses(): MutableLiveData<Boolean> {
        // This default builds a new LiveData holding false on every call. A value set on one
        // returned instance is not visible through the next call unless an implementer overrides
        // this and returns a stored instance.
        return MutableLiveData(false)
    }

    /**
     * Standard setter for livedata. Use to update check-in status.
     */
    fun setReadyToShowBoardingPasses(value: MutableLiveData<Boolean>) {
        MutableLiveData(value)
    }

    /**
     * Standard getter for livedata. Use this to determine the status of the "Get Off Kiosk"
     * modal's state.
     */
    fun getShowGetOffKioskModal(): MutableLiveData<Boolean> {
        // As with the boarding-pass getter, each call to this default returns a separate instance
        // starting at false.
        return MutableLiveData(false)
    }

    /**
     * Standard setter for livedata. Use to change the state of the "Get Off Kiosk" modal; true if
     * it should display, false if it should be gone.
     */
    fun setShowGetOffKioskModal(value: MutableLiveData<Boolean>) {
        MutableLiveData(value)
    }

    /**
     * Standard getter for livedata. Use this to determine the status of the "Show Loading Spinner"
     * state.
     */
    fun getShowLoadingSpinner(): MutableLiveData<Boolean> {
        // Each call to this default likewise returns a separate instance starting at false.
        return MutableLiveData(false)
    }

    /**
     * Standard setter for livedata. Use to change the state of the "Show Loading Spinner" modal;
     * true if it should display, false if it should be gone.
     */
    fun setShowLoadingSpinner(value: MutableLiveData<Boolean>) {
        MutableLiveData(value)
    }

    /**
     * Set the listener here to trigger completion of loading.
     */
    fun setListener(listener: CheckInManagerListener)

    /**
     * Use this to set the activity for the available checkin providers.
     */
    fun setActivity(activity: AppCompatActivity)

    /**
     * Use this to set the relevant flight data.
     */
    fun setFlightAndTravelerData(flightData: FlightData, travelerDataList: ArrayList<TravelerData>)

    /**
     *  Use this method to get & handle the activity result after calling startActivityForResult
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    fun checkIn(flightData: FlightData)

    fun checkIn(flightData: FlightData, segmentData: SegmentData, travelerData: TravelerData)

    fun handleBoardingPassClick(flightData: FlightData, segmentData: SegmentData, travelerData: TravelerData)

    fun displayBasicEconomyRestrictions(flightData: FlightData, isBasicEconomyTraveler: Boolean?): Boolean

    /**
     * The default does nothing, so an implementer that does not override this ignores seat-change
     * requests.
     */
    fun changeSeats(flight: FlightData, segment: SegmentData, traveler: TravelerData, pnr: String) {}

    fun onSuccessfulCheckinV2(checkinResponse: CheckinResponseV2)

    fun onSuccessfulCheckinV1(checkinData: CheckinData, checkinResponse: CheckinResponse)

    fun onErrorCheckin(throwable: Throwable)

    fun cleanup()

    /**
     * Status is nullable, so implementations must define the result when it is null.
     */
    fun verifyAllPassengersCheckedIn(status: Int?): Boolean

    /**
     * Each stream carries the same kind of event as the matching CheckInManagerListener callback.
     */
    fun observeCheckinComplete(): Observable<Boolean>
    fun observeFlightDetailsUpdated(): Observable<FlightData>
    fun observeReservationLoadInProgress(): Observable<Boolean>

    interface CheckInManagerListener {
        /**
         * Called when check-in has been completed.
         */
        fun onCheckInComplete(checkedIn: Boolean)

        /**
         * Called with a refreshed flight detail model.
         */
        fun refreshFlightDetails(flightData: FlightData?)

        /**
         * Requests a reload of the reservation.
         */
        fun reloadReservation(
            pnr: String?,
            firstName: String?,
            lastName: String?,
            listener: OnReservationFinishedReloadingListener?
        )
    }

    interface OnReservationFinishedReloadingListener {
        /**
         * Receives the flight data produced by a reloadReservation request that passed this
         * listener.
         */
        fun onFinishedReloading(flightData: FlightData)
    }
}
