/*
 * Loads a reservation from the lookup key in the launch extras, turns its flight into a passenger
 * list, then saves the chosen traveler IDs and opens the next boarding pass screen. initialize
 * subscribes to the repository, and on success setTravelersList stores recordLocator and
 * numSegmentsOnFlight. The processing methods read both values later, so processSelectedPassengers
 * depends on that load having finished. One traveler on a one-segment flight goes straight to the
 * boarding pass screen and a download command is started; any other selection goes through the
 * progress screen.
 */
package com.aa.android.boardingpass.v2.viewmodel

import android.os.Bundle

import androidx.annotation.VisibleForTesting
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel

import com.aa.android.aabase.util.PreferencesHelper
import com.aa.android.boardingpass.model.BoardingPassPassenger
import com.aa.android.boardingpass.viewmodel.FlightTranslator
import com.aa.android.command.CommandUtils
import com.aa.android.model.reservation.FlightData
import com.aa.android.nav.NavUtils
import com.aa.android.util.ReservationLookupKey
import com.aa.data2.reservation.ReservationRepository
import com.aa.dataretrieval2.DataResponse

import io.reactivex.rxjava3.disposables.CompositeDisposable

import javax.inject.Inject

class BoardingPassPassengerSelectionViewModel @Inject constructor(
    private val reservationRepository: ReservationRepository,
    private val flightTranslator: FlightTranslator
) : ViewModel() {

    val boardingPassPassengerSelectionUiModel = BoardingPassPassengerSelectionUiModel()
    /**
     * Holds the reservation subscription from initialize so that onCleared can dispose it.
     */
    val disposables = CompositeDisposable()

    @VisibleForTesting
    private var reservationLookupKey: ReservationLookupKey? = null
    @VisibleForTesting
    var flightKey: String? = null
    @VisibleForTesting
    lateinit var recordLocator: String

    @VisibleForTesting
    var numSegmentsOnFlight: Int = 0

    /**
     * onReadyCallback fires only for a Success response whose flight has a non-null travelers
     * list; other responses are ignored, and nothing is fetched when the lookup key is absent or
     * null.
     */
    fun initialize(
        extras: Bundle,
        onReadyCallback: (List<BoardingPassPassenger>) -> Unit
    ) {
        val flightKey = extras.getString("com.aa.android.extra.flight_key")
        this.flightKey = flightKey

        if (extras.containsKey("com.aa.android.extra.res_lookup_key")) {
            val key: ReservationLookupKey? = extras.getParcelable("com.aa.android.extra.res_lookup_key")
            this.reservationLookupKey = key
            key?.let {
                val disposable = reservationRepository.getReservation(it.firstName, it.lastName, key.pnr)
                    .subscribe { dataResponse ->
                        if (dataResponse is DataResponse.Success) {
                            // The same FlightData feeds the traveler list, the PNR and the segment
                            // count, so all three describe one flight.
                            val flightData = flightTranslator.translateFlight(dataResponse.value)
                            setTravelersList(flightData) { travelers ->
                                onReadyCallback(travelers)
                            }
                        }
                    }
                // Registered here so that the request does not outlive the ViewModel.
                disposables.add(disposable)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes the pending request but leaves the container usable, unlike dispose.
        disposables.clear()
    }

    /**
     * Process the traveler selection for boarding pass creation
     * Takes the selected travelers, persists the info, and then navigates to the proper destination for viewing boarding passes
     */
    fun processSelectedPassengers(
        travelers: List<BoardingPassPassenger>,
        processedCallback: () -> Unit
    ) {
        // An empty selection does nothing: no preferences are saved and processedCallback is never
        // called.
        val selectedTravelerIds = travelers.map { it.travelerID }
        if (selectedTravelerIds.isNotEmpty()) {
            savePreferences(selectedTravelerIds)

            // Example: one traveler on a one-segment flight takes the direct path; two travelers,
            // or one traveler with two segments, go through the progress screen.
            if (selectedTravelerIds.size == 1 && numSegmentsOnFlight == 1) {
                processSinglePaxSingleSegment(selectedTravelerIds, processedCallback)
            } else {
                processMultiPaxMultiSegment(travelers, selectedTravelerIds, processedCallback)
            }
        }
    }

    /**
     * The lookup key sent to the progress screen uses the first selected traveler's name (empty
     * strings if none) and the loaded recordLocator, not the key read in initialize.
     */
    fun processMultiPaxMultiSegment(
        travelers: List<BoardingPassPassenger>,
        travelersIds: List<String>,
        processedCallback: () -> Unit
    ) {
        val progressActivityBundle = Bundle()
        val firstName = travelers.firstOrNull()?.firstName.orEmpty()
        val lastName = travelers.firstOrNull()?.lastName.orEmpty()

        progressActivityBundle.putParcelable(
            "com.aa.android.extra.res_lookup_key",
            ReservationLookupKey(firstName, lastName, recordLocator)
        )

        // Copied into an ArrayList because putStringArrayList requires that type.
        progressActivityBundle.putStringArrayList(
            "com.aa.android.extra.travelers",
            ArrayList(travelersIds)
        )
        progressActivityBundle.putString("com.aa.android.extra.flight_key", flightKey)

        NavUtils.startActivity(
            "com.aa.android.action.boarding_pass_progress",
            progressActivityBundle
        )
        // Runs once the activity start request is issued, not after the new screen completes.
        processedCallback()
    }

    /**
     * The skip flag is written before navigation starts, and the download is requested only after
     * navigation and processedCallback have run.
     */
    fun processSinglePaxSingleSegment(
        travelersIds: List<String>,
        processedCallback: () -> Unit
    ) {
        savePreferenceForSkipBoardingPassProgress()

        val bundle = Bundle()
        bundle.putString("com.aa.android.extra.flight_key", flightKey)
        bundle.putString("com.aa.android.extra.traveler.id", travelersIds.firstOrNull())
        bundle.putString("record_locator", recordLocator)
        bundle.putStringArrayList("com.aa.android.extra.travelers", ArrayList(travelersIds))

        NavUtils.startActivity("com.aa.android.action.boarding_pass", bundle)
        processedCallback()
        @Suppress("DEPRECATION")
        downloadBoardingPasses(travelersIds)
    }

    @Deprecated(message = "Use Bundle extra for indicating new Progress Activity")
    private fun downloadBoardingPasses(travelerIds: List<String>) {
        val commandBundle = bundleOf("com.aa.android.proxy_action" to "com.aa.android.action.download_boarding_passes")

        // When initialize found no lookup key, the command bundle carries only the traveler IDs.
        reservationLookupKey?.run {
            commandBundle.putParcelable(
                "com.aa.android.extra.res_lookup_key",
                ReservationLookupKey(firstName, lastName, pnr)
            )
        }

        commandBundle.putStringArrayList(
            "com.aa.android.extra.travelers",
            ArrayList(travelerIds)
        )

        CommandUtils.startService("com.aa.android.action.download_service", commandBundle)
    }

    /**
     * Save a preference to know that the Boarding Pass Progress Screen should be skipped next time they go to the boarding pass route for the given reservation key.
     */
    fun savePreferenceForSkipBoardingPassProgress() {
        // Example: recordLocator ABC123 gives the key boardingPassProgressScreenOnPnr|ABC123.
        val boardingProgressKey = String.format(
            "boardingPassProgressScreenOnPnr|%s",
            recordLocator
        )

        PreferencesHelper.saveBoolean(boardingProgressKey, true)
    }

    /**
     * Save a preference to know that the passenger selection screen has already been shown for the given reservation key.
     * Also save the User's selection
     */
    fun savePreferences(travelersIds: List<String>) {
        val passengerSelectionKey = String.format(
            "passengerSelectionScreenOnPnr|%s",
            recordLocator
        )
        PreferencesHelper.saveBoolean(passengerSelectionKey, true)

        val travelerIdsKey = String.format(
            "selectedTravelerIdsOnPnr|%s",
            recordLocator
        )
        // IDs are saved joined by commas; for example, the IDs 1 and 2 become "1,2".
        PreferencesHelper.saveString(travelerIdsKey, travelersIds.joinToString(","))
    }

    @VisibleForTesting
    fun setTravelersList(flightData: FlightData, onReadyCallback: (List<BoardingPassPassenger>) -> Unit) {
        val boardingPassTravelerList = flightData.travelers?.map { traveler ->
            BoardingPassPassenger(
                traveler.firstName,
                traveler.lastName,
                traveler.fullNameProperCase,
                traveler.travelerID
            )
        }

        // The callback runs before recordLocator and numSegmentsOnFlight are assigned, so code
        // inside it must not read them.
        boardingPassTravelerList?.let {
            onReadyCallback(it)
        }

        recordLocator = flightData.pnr
        numSegmentsOnFlight = flightData.segments.size
    }
}
