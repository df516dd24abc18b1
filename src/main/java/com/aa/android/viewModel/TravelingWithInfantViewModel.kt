/*
 * Gathers flight, passport and traveler data for a traveling-with-infant screen, either by
 * fetching a reservation or by reading it from the launch Bundle. parseBundle fills the shared
 * fields and then signals through flightDataReady or error; until then those fields hold their
 * defaults. The filled fields feed buildIntentToFinish and navigateToPassportInputFlow, while
 * update sends a passport change and reports back to a caller's listener. Every Rx subscription
 * goes into one CompositeDisposable that onCleared disposes.
 */
package com.aa.android.viewModel

import android.content.Intent
import android.os.Bundle

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.aa.android.managetrip.UpdateReservationRepository
import com.aa.android.model.international.PassportData
import com.aa.android.model.international.PassportUpdater
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.TravelerData
import com.aa.android.model.reservation.UpdateResResponse
import com.aa.android.nav.NavUtils
import com.aa.android.network.listeners.RxRequestListener
import com.aa.android.util.ReservationLookupKey
import com.aa.android.view.util.RelevantFlightTranslator
import com.aa.data2.entity.reservation.Reservation
import com.aa.data2.reservation.ReservationRepository
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

class TravelingWithInfantViewModel @Inject constructor(
    private val updateReservationRepository: UpdateReservationRepository,
    private val reservationRepository: ReservationRepository,
    private val flightTranslator: RelevantFlightTranslator
) : ViewModel() {
    private var flightData: FlightData? = null
    var passportData: PassportData? = null
    var travelers = ArrayList<TravelerData>()
    var travelingWithInfant = false
    var dialogTitle = mutableStateOf("")
    var dialogMessage = mutableStateOf("")
    private val _flightDataReady = MutableLiveData<FlightData>()
    val flightDataReady: LiveData<FlightData> = _flightDataReady

    private val _error = MutableLiveData<Boolean>()
    val error: LiveData<Boolean> = _error
    var isEUOrigin = false

    private val compositeDisposable = CompositeDisposable()
    var isInitialEntryInCheckinFlow = false

    /**
     * Fetches the reservation by first name, last name and PNR, translates it to flight data, and
     * takes the passport of the selected traveler. It keeps only the travelers whose IDs are in
     * travelerIds. Error responses and stream errors both set error to true.
     */
    private fun retrieveFlightData(
        key: ReservationLookupKey,
        selectedTravelerId: String?,
        travelerIds: List<String>
    ) {
        compositeDisposable.add(
            reservationRepository.getReservation(key.firstName, key.lastName, key.pnr)
                .subscribe({ dataResponse: DataResponse<Reservation> ->
                    if (dataResponse is DataResponse.Success) {
                        flightData = flightTranslator.getRelevantFlightData(dataResponse.value)
                        passportData =
                            flightData?.travelerDataForTravId(selectedTravelerId)?.passportData
                        // Filters by ID membership: with travelerIds ["1"] and travelers "1" and
                        // "2", only "1" is kept. An empty ID list leaves an empty traveler list.
                        travelers = flightData?.let {
                            ArrayList(it.travelers.filter {
                                it.travelerID in travelerIds
                            })
                        } ?: ArrayList()
                        // A null translation is reported as an error even though the fetch itself
                        // succeeded, so a successful response still ends in exactly one of the two
                        // signals.
                        flightData?.let {
                            _flightDataReady.value = it
                        } ?: kotlin.run {
                            _error.value = true
                        }

                    } else if (dataResponse is DataResponse.Error) {
                        _error.value = true
                    }

                }, { _error.value = true })
        )
    }

    /**
     * The result carries the infant choice from travelingWithInfant and the filtered or bundled
     * traveler list, together with fixed agreement and confirmation flags and request code 994.
     */
    fun buildIntentToFinish(): Intent {
        return Intent().apply {
            putExtra("com.aa.android.hazmat.agreed", true)
            putExtra("com.aa.android.hazmat.international_infant_in_lap", travelingWithInfant)
            putExtra("com.aa.android.hazmat.traveler.intl.confirmed", false)
            putExtra("com.aa.android.request_code", 994)
            putParcelableArrayListExtra(TravelerData.getExtrasKey(), travelers)
        }
    }

    /**
     * Hands the current flight data, travelers and check-in entry flag to the passenger status
     * screen under request code 790.
     */
    fun navigateToPassportInputFlow() {
        val bundle = Bundle()
        bundle.putInt(
            "com.aa.android.request_code",
            790
        )
        bundle.putParcelable(FlightData.getExtraKey(), flightData)
        bundle.putParcelableArrayList(TravelerData.getExtrasKey(), travelers)
        bundle.putBoolean("entryInCheckinFlow", isInitialEntryInCheckinFlow)
        NavUtils.startActivity(
            "com.aa.android.action.passenger_status",
            bundle
        )
        // Clearing the flag after the first launch means a later call passes false to the next
        // screen.
        isInitialEntryInCheckinFlow = false
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any pending reservation fetch or update, so their callbacks no longer run
        // against a cleared model.
        compositeDisposable.dispose()
    }

    /**
     * A null bundle leaves every field unchanged and emits neither flightDataReady nor error.
     */
    fun parseBundle(bundle: Bundle?) {
        bundle?.let {
            isInitialEntryInCheckinFlow = it.getBoolean("entryInCheckinFlow", false)
            val resLookupKey =
                it.getParcelable<ReservationLookupKey>("com.aa.android.extra.res_lookup_key")
            // When a lookup key is present, the data is fetched asynchronously; otherwise the
            // flight, traveler and traveler-list extras must already be in the bundle.
            if (resLookupKey != null) {
                retrieveFlightData(
                    resLookupKey,
                    it.getString("com.aa.android.selected_travelers"),
                    it.getStringArrayList(
                        "com.aa.android.extra.traveler_ids"
                    )
                        ?: ArrayList()
                )
            } else {
                flightData =
                    it.getParcelable<FlightData>(FlightData.getExtraKey())
                val traveler = it.getParcelable<TravelerData>(TravelerData.getExtraKey())
                passportData = traveler?.passportData
                // The traveler-list extra is required on this path, because the non-null assertion
                // throws when it is absent.
                travelers =
                    it.getParcelableArrayList(TravelerData.getExtrasKey())!!
                flightData?.let {
                    _flightDataReady.value = it
                } ?: kotlin.run { _error.value = true }
            }
            // This is read on both paths, and on the fetch path it is set before the asynchronous
            // result arrives.
            isEUOrigin =
                it.getBoolean("com.aa.android.extra.is_eu_origin", false)
        }
    }

    /**
     * Converts the updater to a request, sends success values to onSuccess, and sends both error
     * responses and stream errors to onError.
     */
    fun update(
        passportUpdater: PassportUpdater,
        listener: RxRequestListener<UpdateResResponse>
    ) {
        val request = passportUpdater.toRequest()
        compositeDisposable.add(updateReservationRepository.updateReservation(request)
            .subscribe({ dataResponse: DataResponse<UpdateResResponse> ->
                if (dataResponse is DataResponse.Success) {
                    listener.onSuccess(dataResponse.value)
                } else if (dataResponse is DataResponse.Error) {
                    listener.onError(dataResponse.throwable)
                }
            }) { throwable: Throwable -> listener.onError(throwable) })
    }

    /**
     * Returns null until flight data has been loaded, either from the bundle or from a successful
     * fetch.
     */
    fun getPnr(): String? {
        return flightData?.pnr
    }
}
