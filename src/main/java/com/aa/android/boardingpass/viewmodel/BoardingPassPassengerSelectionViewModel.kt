/*
 * Holds the state of the boarding pass passenger selection screen. retrieveFlightData obtains the
 * flight in one of two ways: it loads the reservation named by a lookup key and translates it, or
 * it reads the flight data extra directly. Either way it posts a FlightDataStatus. parseExtras
 * then reads the flight key and derives the record locator, travelers and segment count from
 * whatever flightData holds at that moment, so it should run after a Success status. The setters
 * remember in preferences, per record locator, which screens were passed and which travelers were
 * picked.
 */
package com.aa.android.boardingpass.viewmodel

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.PreferencesHelper
import com.aa.android.feature.platform.AAFeatureBinderProxyReduction
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.TravelerData
import com.aa.android.util.ReservationLookupKey
import com.aa.data2.reservation.ReservationRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * State of the boarding pass passenger selection screen: the flight (from the extras, or loaded by
 * its lookup key), its travelers, the remembered selection per record locator and the command
 * bundle that downloads the selected passes.
 */
class BoardingPassPassengerSelectionViewModel @Inject constructor(
    private val reservationRepository: ReservationRepository,
    private val flightTranslator: FlightTranslator
) : ViewModel() {

    /**
     * Null until retrieveFlightData or parseExtras finds a flight.
     */
    var flightData: FlightData? = null

    var flightKey: String? = null
        private set

    var recordLocator: String = ""
        private set

    var numSegmentsOnFlight = 0
        private set

    var travelerDataList: List<TravelerData> = emptyList()
        private set

    /** False after View Passes was tapped with nothing selected, until a passenger is checked. */
    var isValid = true

    /**
     * Colors are read once from the app context when the view model is built.
     */
    val grayColor: Int = ContextCompat.getColor(AALibUtils.get().context, R.color.american_dark_gray)
    val redColor: Int = ContextCompat.getColor(AALibUtils.get().context, R.color.american_dark_red)
    val blueColor: Int = ContextCompat.getColor(AALibUtils.get().context, R.color.american_blue)

    /**
     * Kept only when retrieveFlightData found a lookup key; getDownloadBoardingPassesBundle may
     * then send it in place of the flight data.
     */
    private var reservationLookupKey: ReservationLookupKey? = null
    private val disposables = CompositeDisposable()

    private val flightDataLiveData = MutableLiveData<FlightDataStatus>()
    val flightDataAvailable: LiveData<FlightDataStatus> = flightDataLiveData

    /**
     * Loads the reservation when the extras hold a lookup key, else takes the flight data extra;
     * the status is posted either way.
     */
    fun retrieveFlightData(extras: Bundle) {
        val lookupKey = extras.getParcelable<ReservationLookupKey>("com.aa.android.extra.res_lookup_key")
        if (lookupKey != null) {
            reservationLookupKey = lookupKey
            disposables.add(
                reservationRepository.getReservation(lookupKey.firstName, lookupKey.lastName, lookupKey.pnr)
                    .subscribe({ response ->
                        if (response is DataResponse.Success) {
                            // postValue may be called from any thread, unlike the direct value
                            // assignment in the extras path below.
                            flightData = flightTranslator.translateFlight(response.value)
                            flightDataLiveData.postValue(FlightDataStatus.Success())
                        } else if (response is DataResponse.Error) {
                            // Responses that are neither Success nor Error post no status.
                            flightDataLiveData.postValue(FlightDataStatus.Failed())
                        }
                    }, {
                        // A stream error counts as Failed too.
                        flightDataLiveData.postValue(FlightDataStatus.Failed())
                    })
            )
        } else {
            // Without a key, Success is posted even when this extra is missing, so flightData can
            // still be null afterwards.
            flightData = extras.getParcelable("com.aa.android.extra.flight_data")
            // Set synchronously, so the status is current when the call returns.
            flightDataLiveData.value = FlightDataStatus.Success()
        }
    }

    fun parseExtras(extras: Bundle?) {
        extras?.let {
            flightKey = it.getString("com.aa.android.extra.flight_key")
            // Keeps a flight that was already loaded or read.
            if (flightData == null) {
                flightData = it.getParcelable("com.aa.android.extra.flight_data")
            }
        }
        // Without a flight, the previous values stay (at first "", an empty list and 0).
        flightData?.let { data ->
            recordLocator = data.pnr ?: ""
            travelerDataList = data.travelers ?: emptyList()
            numSegmentsOnFlight = data.segments?.size ?: 0
        }
    }

    /** The id of the traveler at this position of the list, "" outside it. */
    fun getTravelerID(index: Int): String = travelerDataList.getOrNull(index)?.travelerID ?: ""

    fun setHasSeenPassengerSelectionScreen(recordLocator: String, seen: Boolean) {
        // Record locator ABC123 gives the key "passengerSelectionScreenOnPnr|ABC123".
        PreferencesHelper.saveBoolean(String.format("passengerSelectionScreenOnPnr|%s", recordLocator), seen)
    }

    fun setSelectedTravelerIDsOnPNR(recordLocator: String, travelerIds: List<String>) {
        // The IDs are joined with commas: ["1","2"] is stored as "1,2", and an empty list as "".
        PreferencesHelper.saveString(String.format("selectedTravelerIdsOnPnr|%s", recordLocator), travelerIds.joinToString(","))
    }

    fun setHasAdvancedFromProgressScreen(recordLocator: String, advanced: Boolean) {
        PreferencesHelper.saveBoolean(String.format("boardingPassProgressScreenOnPnr|%s", recordLocator), advanced)
    }

    /**
     * With binder proxy reduction on, only the lookup key travels; otherwise the flight data does.
     */
    fun getDownloadBoardingPassesBundle(flightData: FlightData?, travelerIds: List<String>): Bundle =
        bundleOf("com.aa.android.proxy_action" to "com.aa.android.action.download_boarding_passes").apply {
            // Both the toggle and a stored key are needed; a flight taken from the extras always
            // travels as flight data.
            if (AAFeatureBinderProxyReduction.isEnabled() && reservationLookupKey != null) {
                putParcelable("com.aa.android.extra.res_lookup_key", reservationLookupKey)
            } else {
                putParcelable(FlightData.getExtraKey(), flightData)
            }
            // The traveler IDs are always added, copied into an ArrayList as putStringArrayList
            // requires.
            putStringArrayList("com.aa.android.extra.travelers", ArrayList(travelerIds))
        }

    override fun onCleared() {
        super.onCleared()
        // Disposing the reservation load stops its callback from posting after the view model is
        // gone.
        disposables.clear()
    }
}
