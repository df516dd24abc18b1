/*
 * Decides what a tap on a boarding pass leads to: an error modal, the boarding pass screen, a
 * download progress screen or the passenger selection screen. handleBoardingPassClick reads the
 * stored boarding pass rows for the reservation once through a Room LiveData, tallies their error
 * types and then calls showBoardingPass or emits a failure. showBoardingPass picks the segment,
 * reads per-PNR preference values and the traveler count, then either starts an activity by action
 * name or posts work to the background handler. The companion helpers delete rows on that
 * background thread, then post back to the main thread to open the progress screen and, in some
 * states, start the download service. Error modals reach the UI only through errorSubject, so a
 * screen must subscribe through observeBoardingPassErrors before a click is handled.
 */
package com.aa.android.boardingpass

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.aabase.util.PreferencesHelper
import com.aa.android.boardingpass.util.BoardingPassUtils
import com.aa.android.command.CommandUtils
import com.aa.android.database.BoardingPassDatabase
import com.aa.android.feature.fly.AAFeatureSkipMultipaxSelection
import com.aa.android.feature.platform.AAFeatureBinderProxyReduction
import com.aa.android.model.Status
import com.aa.android.model.flightcard.FlightCardState
import com.aa.android.model.reservation.BoardingPassError
import com.aa.android.model.reservation.BoardingPassResource
import com.aa.android.model.reservation.BoardingPassScreenState
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.TravelerData
import com.aa.android.nav.NavUtils
import com.aa.android.util.AAExecutors
import com.aa.android.util.BusinessUtils
import com.aa.android.util.ReservationLookupKey
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Arrays

class BoardingPassManager {
    private val TAG = BoardingPassManager::class.java.simpleName

    /**
     * A PublishSubject does not replay, so a failure emitted while nobody is subscribed is lost.
     * Every emission in this class passes true as the first argument, with a title and message
     * taken from string resources or from the segment's check-in info.
     */
    internal val errorSubject: PublishSubject<BoardingPassDownloadFailure> = PublishSubject.create()

    /**
     * Entry point for a tap. It only delegates, and every result arrives later as a started
     * activity, a posted background task or an emission on errorSubject.
     */
    fun handleBoardingPassClick(
        lifecycleOwner: LifecycleOwner,
        flightData: FlightData,
        segmentData: SegmentData,
        traveler: TravelerData
    ) {
        checkForErrorsBeforeShowingBoardingPasses(lifecycleOwner, flightData, segmentData, traveler)
    }

    /**
     * Does nothing when flight is null. Otherwise it shows the pass at once, or waits for one
     * emission of the stored rows for the PNR and routes on how many selected rows carry each
     * error type.
     */
    private fun checkForErrorsBeforeShowingBoardingPasses(
        lifecycleOwner: LifecycleOwner,
        flight: FlightData?,
        preselectedSegment: SegmentData,
        originalTraveler: TravelerData
    ) {
        if (flight != null) {
            // Counts check-in entries with an ineligible airport error and compares that count
            // with the number of segments, not travelers. For example, two segments with two such
            // entries take the short circuit below.
            var ineligibleAirportCount = 0
            for (errorData in flight.checkInData) {
                if (errorData.errorType == BoardingPassError.ErrorType.INELIGIBLE_AIRPORT) {
                    ineligibleAirportCount++
                }
            }

            // Short circuit if we have boarding passes for nothing
            if (ineligibleAirportCount == flight.segments.size) {
                // No database read happens on this path, so the call gets no successful list and
                // no status map, and the partial-success flag stays false.
                showBoardingPass(flight, preselectedSegment, originalTraveler, false, false, null, null)
            } else {
                // Fixed copy of the count for the callback. Any ineligible entry turns the
                // empty-database case into a partial-success call, which keeps the segment's
                // boarding pass message modal from showing.
                val finalMwsIneligibleCount = ineligibleAirportCount
                // The query is keyed only by PNR, so it returns rows for every traveler and
                // segment of the reservation, including ones outside the current selection.
                val liveData = BoardingPassDatabase.getDatabase(AALibUtils.get().context)
                    .resourceDao()
                    .loadAllBoardingResourcesForFlight(flight.pnr)
                // Because the observer is tied to lifecycleOwner, the callback fires only while
                // the owner is at least started and is dropped when the owner is destroyed.
                liveData.observe(lifecycleOwner, object : Observer<List<BoardingPassResource>?> {
                    override fun onChanged(resources: List<BoardingPassResource>?) {
                        // Removed first so the routing runs only once. Room LiveData emits again
                        // whenever the table changes, and the deletes that this class posts later
                        // would otherwise re-enter this routing and open screens a second time.
                        liveData.removeObserver(this)

                        // An empty result means nothing is stored for this PNR yet. The pass is
                        // shown with no success list and no status map, and the partial flag is
                        // set when any airport was ineligible.
                        if (resources!!.size < 1) {
                            showBoardingPass(
                                flight,
                                preselectedSegment,
                                originalTraveler,
                                false,
                                finalMwsIneligibleCount > 0,
                                null, null
                            )
                        } else {
                            // Traveler IDs saved for this PNR by an earlier selection. The list is
                            // empty when nothing was saved.
                            val selectedBPTravelers =
                                getSelectedBPTravelerIds(flight)
                            // Only rows whose boardingPassKey is in this collection count toward
                            // the tallies and the success list below.
                            val boardingPassKeysForSelectedRes =
                                BoardingPassUtils.getBoardingPassKeys(
                                    flight,
                                    selectedBPTravelers
                                )
                            // Built from every row, not just the selected ones, so the
                            // screen-state check downstream sees the status of each stored pass
                            // for the reservation.
                            val boardingPassStatusMap = getBoardingPassStatusMap(resources)
                            val expectedBPResourceCount =
                                BoardingPassUtils.boardingPassRoomListSizeForReservation(
                                    flight,
                                    selectedBPTravelers
                                )
                            // Fewer rows than expected means some passes are not stored yet. For
                            // example, 3 rows against an expected 4 opens the progress screen and
                            // skips all the error routing below.
                            if (resources.size < expectedBPResourceCount) {
                                showBoardingPassProgressScreen(
                                    flight,
                                    preselectedSegment,
                                    selectedBPTravelers,
                                    originalTraveler
                                )
                                return
                            }

                            // Keys of selected rows that have no error. They become the successful
                            // boarding pass list given to the boarding pass screen.
                            val selectedTravelersWithoutError = ArrayList<String>()
                            var errorsWithActualBackendFailures = 0
                            var selecteeErrors = 0
                            var ineligibleAirportErrors = 0
                            // Each selected row goes to exactly one place: one of the three
                            // tallies, the success list, or nowhere when its error has another
                            // type. Unselected rows are skipped here but still count in
                            // resources.size, which the all-selectee and all-backend checks
                            // compare against.
                            for (resource in resources) {
                                if (boardingPassKeysForSelectedRes.contains(resource.boardingPassKey)) {
                                    if (resource.error != null) {
                                        when (resource.error!!.errorType) {
                                            BoardingPassError.ErrorType.INELIGIBLE_AIRPORT -> ineligibleAirportErrors++
                                            BoardingPassError.ErrorType.SELECTEE -> selecteeErrors++
                                            BoardingPassError.ErrorType.BACKEND_FAILURE -> errorsWithActualBackendFailures++
                                            else -> {}
                                        }
                                    } else {
                                        selectedTravelersWithoutError.add(resource.boardingPassKey!!)
                                    }
                                }
                            }

                            // True only when every row, selected or not, is a selectee error and
                            // no selected row succeeded. For example, two rows that are both
                            // SELECTEE give 2 == 2 with an empty success list.
                            val hasAllErrorsWithSelectees =
                                selecteeErrors == resources.size && selectedTravelersWithoutError.isEmpty()
                            // Order matters: mixed failures, then all-selectee, then no passes at
                            // all are checked before the partial-success and success branches.
                            // Every branch after this chain, except the all-backend-failure one,
                            // only runs with at least one error-free resource.
                            if (haveMultipleFailTypes(
                                    selecteeErrors,
                                    errorsWithActualBackendFailures,
                                    ineligibleAirportErrors
                                ) && selectedTravelersWithoutError.size < 1
                            ) { // if it has more than one failure type and no boarding passes, return "we don't have boarding passes"
                                // Example: one SELECTEE row and one BACKEND_FAILURE row with no
                                // successes make haveMultipleFailTypes true and land here. The
                                // analytics code is passed through unchanged.
                                BoardingPassUtils.sendErrorModalAnalytics(218)
                                errorSubject.onNext(
                                    BoardingPassDownloadFailure(
                                        true,
                                        AALibUtils.get().getString(R.string.msg_no_218_title),
                                        AALibUtils.get().getString(R.string.msg_no_218_message)
                                    )
                                )
                            } else if (hasAllErrorsWithSelectees) {
                                // Same analytics call and the same modal strings as the
                                // mixed-failure branch, reached when every stored row is a
                                // selectee error.
                                BoardingPassUtils.sendErrorModalAnalytics(218)
                                errorSubject.onNext(
                                    BoardingPassDownloadFailure(
                                        true,
                                        AALibUtils.get().getString(R.string.msg_no_218_title),
                                        AALibUtils.get().getString(R.string.msg_no_218_message)
                                    )
                                )
                            } else if (selectedTravelersWithoutError.size < 1 && errorsWithActualBackendFailures != resources.size) { // if it has no boarding passes, return "we don't have boarding passes"
                                // Reached when nothing succeeded and not every row failed on the
                                // backend, for example a single INELIGIBLE_AIRPORT row. It sends
                                // the same analytics code but uses the other title and message
                                // strings.
                                BoardingPassUtils.sendErrorModalAnalytics(218)
                                errorSubject.onNext(
                                    BoardingPassDownloadFailure(
                                        true,
                                        AALibUtils.get().getString(R.string.msg_no_ai32_title),
                                        AALibUtils.get().getString(R.string.msg_no_ai32_message)
                                    )
                                )
                            } else if (ineligibleAirportErrors > 0) { // if it has a mixture, return the list with some BPs
                                // At least one pass succeeded and at least one airport is
                                // ineligible. The partial flag is true, which stops a segment
                                // boarding pass message from replacing the screen.
                                showBoardingPass(
                                    flight,
                                    preselectedSegment,
                                    originalTraveler,
                                    false,
                                    true,
                                    selectedTravelersWithoutError,
                                    boardingPassStatusMap
                                )
                            } else if (errorsWithActualBackendFailures == resources.size) {
                                // every resource failed on the backend: clear the stored resources first
                                AAExecutors.BACKGROUND_HANDLER.post {
                                    // Posted to the background handler because it deletes every
                                    // row for the PNR, not only loading ones. The status map it
                                    // carries was built before the delete.
                                    // this@BoardingPassManager is needed because a bare this here
                                    // is the anonymous Observer.
                                    removeFlightResourcesAndPost(
                                        flight,
                                        this@BoardingPassManager,
                                        preselectedSegment,
                                        originalTraveler,
                                        true,
                                        selectedTravelersWithoutError,
                                        boardingPassStatusMap
                                    )
                                }
                            } else { // all good, show BPs
                                // Reached with at least one success and only selectee or backend
                                // errors among the rest. For example, 2 good rows and 1 backend
                                // failure out of 3 fall through every earlier test to here.
                                showBoardingPass(
                                    flight,
                                    preselectedSegment,
                                    originalTraveler,
                                    false,
                                    false,
                                    selectedTravelersWithoutError,
                                    boardingPassStatusMap
                                )
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Opens the screen for one tap. The segment shown can differ from the one tapped, and nothing
     * happens unless that segment allows viewing a boarding pass. Whenever a usable segment is
     * given, flight must be non-null, since the segment search and the PNR read both assert it.
     */
    internal fun showBoardingPass(
        flight: FlightData?,
        preselectedSegment: SegmentData?,
        originalTraveler: TravelerData,
        isFailure: Boolean,
        isPartialSuccessError: Boolean,
        successfulTravelerList: List<String>?,
        boardingPassesStatusMap: Map<String, Status>?,
    ) {
        var segmentToShow = preselectedSegment
        if (preselectedSegment != null) {
            val state = FlightCardState.getCurrentState(preselectedSegment)
            // A tapped segment that is in flight or flown is replaced by the first segment in
            // segmentsWithoutReaccomOption that is neither. If every segment is past, the tapped
            // one stays. Example: leg A flown, leg B upcoming, a tap on A shows B.
            if (state == FlightCardState.STATE_IN_FLIGHT || state == FlightCardState.STATE_FLOWN) {
                for (segment in flight!!.segmentsWithoutReaccomOption) {
                    val currentState = FlightCardState.getCurrentState(segment)
                    if (currentState != FlightCardState.STATE_IN_FLIGHT && currentState != FlightCardState.STATE_FLOWN) {
                        segmentToShow = segment
                        break
                    }
                }
            }
        }
        // A null segment, or one that cannot show a boarding pass, ends the call with no screen
        // and no error.
        if (segmentToShow != null && segmentToShow.canViewBoardingPass()) {
            val flightKey = BusinessUtils.get().buildFlightKey(segmentToShow)
            val recLoc = flight!!.pnr
            // Per-PNR flag stored under passengerSelectionScreenOnPnr|<pnr>. When it is absent it
            // reads as false, and routing then goes by traveler count.
            val isPassengerSelectionScreen = PreferencesHelper.getBoolean(
                String.format(
                    "passengerSelectionScreenOnPnr|%s",
                    recLoc
                ), false
            )
            // The routing below splits on this list's size into one traveler and two or more. A
            // list with zero travelers matches no branch, so nothing opens.
            val travelerList = flight.travelers
            // checkInInfo is asserted non-null, so a viewable segment without check-in info throws
            // here.
            val boardingPassMessage = segmentToShow.checkInInfo!!.boardingPassMessage
            // A segment message takes priority over every other path unless this is a partial
            // success. It is emitted as a modal, using the segment's title or the generic boarding
            // pass string.
            if (!Objects.isNullOrEmpty(boardingPassMessage) && !isPartialSuccessError) {
                val title = segmentToShow.checkInInfo?.boardingPassMessageTitle
                    ?: AALibUtils.get().getString(R.string.boarding_pass)
                errorSubject.onNext(
                    BoardingPassDownloadFailure(
                        true,
                        title,
                        boardingPassMessage!!
                    )
                )
            } else if (isPassengerSelectionScreen) {
                // The saved selection is a comma-joined string, so "T1,T2" splits into [T1, T2].
                // An empty string means no selection, and this branch then does nothing.
                val selectedTravelerIdsString = PreferencesHelper.getString(
                    String.format("selectedTravelerIdsOnPnr|%s", recLoc), ""
                )
                if (selectedTravelerIdsString.isNotEmpty()) {
                    val selectedTravelerIds = ArrayList(selectedTravelerIdsString.split(","))
                    val screenStatus =
                        BusinessUtils.get().determineBoardingPassScreenState(
                            flight,
                            selectedTravelerIds,
                            boardingPassesStatusMap
                        )
                    // Both progress states first go to the background thread, so rows still marked
                    // LOADING for this PNR are deleted before the progress screen opens. Any state
                    // other than these and the boarding pass screen does nothing.
                    if (screenStatus == BoardingPassScreenState.SHOW_PROGRESS_SCREEN_INITIAL_LOAD
                        || screenStatus == BoardingPassScreenState.SHOW_PROGRESS_SCREEN_RESTART_DOWNLOAD
                    ) {
                        // Inside this lambda, this still refers to the manager, since a Kotlin
                        // lambda has no receiver of its own.
                        AAExecutors.BACKGROUND_HANDLER.post {
                            clearLoadingStatusThenOpen(
                                flight,
                                originalTraveler,
                                selectedTravelerIds,
                                flightKey,
                                isFailure,
                                screenStatus,
                                this
                            )
                        }
                    } else if (screenStatus == BoardingPassScreenState.SHOW_BOARDING_PASS_SCREEN) {
                        val boardingPassIntentBundle: Bundle =
                            com.google.android.material.datepicker.c.g(
                                "com.aa.android.extra.flight_key",
                                flightKey
                            )
                        // The extras are the flight key, the tapped traveler's ID and the PNR. The
                        // successful list is added only when the caller supplied one, copied into
                        // an ArrayList because the bundle method takes that type.
                        boardingPassIntentBundle.putString(
                            "com.aa.android.extra.traveler.id",
                            originalTraveler.travelerID
                        )
                        boardingPassIntentBundle.putString(
                            "record_locator",
                            flight.pnr
                        )
                        boardingPassIntentBundle.putStringArrayList(
                            "com.aa.android.extra.travelers",
                            null
                        )
                        if (successfulTravelerList != null) {
                            val successList = ArrayList<String>()
                            successList.addAll(successfulTravelerList)
                            boardingPassIntentBundle.putStringArrayList(
                                "com.aa.android.successful_boarding_pass_list",
                                successList
                            )
                        }
                        NavUtils.startActivity(
                            "com.aa.android.action.boarding_pass", boardingPassIntentBundle
                        )
                    }
                }
            } else if (travelerList.size == 1) {
                // One traveler: with several segments the screen state chooses between progress
                // and display, while a single segment checks the selectee flag instead.
                if (flight.segments.size > 1) {
                    val screenStatus =
                        BusinessUtils.get()
                            .determineBoardingPassScreenState(
                                flight,
                                null,
                                boardingPassesStatusMap
                            )
                    if (screenStatus == BoardingPassScreenState.SHOW_PROGRESS_SCREEN_INITIAL_LOAD
                        || screenStatus == BoardingPassScreenState.SHOW_PROGRESS_SCREEN_RESTART_DOWNLOAD
                    ) {
                        // The single traveler is saved as the selection for this PNR, so a later
                        // getSelectedBPTravelerIds for the same reservation returns that one ID.
                        val selectedTravelerIds = ArrayList<String>()
                        selectedTravelerIds.add(travelerList[0].travelerID)
                        PreferencesHelper.saveString(
                            String.format(
                                "selectedTravelerIdsOnPnr|%s",
                                recLoc
                            ), TextUtils.join(",", selectedTravelerIds)
                        )
                        // The retry helper downloads with null IDs, which downloadBoardingPasses
                        // turns back into this traveler's ID because the flight has exactly one
                        // traveler.
                        AAExecutors.BACKGROUND_HANDLER.post {
                            clearLoadingStatusAndRetry(
                                flight,
                                originalTraveler,
                                selectedTravelerIds,
                                flightKey,
                                isFailure,
                                screenStatus,
                                this
                            )
                        }
                    } else if (screenStatus == BoardingPassScreenState.SHOW_BOARDING_PASS_SCREEN) {
                        val boardingPassIntentBundle: Bundle =
                            com.google.android.material.datepicker.c.g(
                                "com.aa.android.extra.flight_key",
                                flightKey
                            )
                        boardingPassIntentBundle.putString(
                            "com.aa.android.extra.traveler.id",
                            originalTraveler.travelerID
                        )
                        boardingPassIntentBundle.putString(
                            "record_locator",
                            flight.pnr
                        )
                        boardingPassIntentBundle.putStringArrayList(
                            "com.aa.android.extra.travelers",
                            null
                        )
                        if (successfulTravelerList != null) {
                            val successList = ArrayList<String>()
                            successList.addAll(successfulTravelerList)
                            boardingPassIntentBundle.putStringArrayList(
                                "com.aa.android.successful_boarding_pass_list",
                                successList
                            )
                        }
                        NavUtils.startActivity(
                            "com.aa.android.action.boarding_pass", boardingPassIntentBundle
                        )
                    }
                } else { // Check here for single selectee
                    // The key has the form singlePassengerSelectee|<pnr>, with a null PNR written
                    // as empty. A true value shows the same modal as the all-selectee case instead
                    // of any screen.
                    val key = String.format(
                        "singlePassengerSelectee|%s",
                        Objects.nullToEmpty(recLoc)
                    )
                    val isSingleSelectee = PreferencesHelper.getBoolean(key, false)
                    if (isSingleSelectee) {
                        errorSubject.onNext(
                            BoardingPassDownloadFailure(
                                true,
                                AALibUtils.get()
                                    .getString(R.string.msg_no_218_title),
                                AALibUtils.get()
                                    .getString(R.string.msg_no_218_message)
                            )
                        )
                    } else {
                        val boardingPassIntentBundle: Bundle =
                            com.google.android.material.datepicker.c.g(
                                "com.aa.android.extra.flight_key",
                                flightKey
                            )
                        boardingPassIntentBundle.putString(
                            "com.aa.android.extra.traveler.id",
                            originalTraveler.travelerID
                        )
                        boardingPassIntentBundle.putString(
                            "record_locator",
                            flight.pnr
                        )
                        boardingPassIntentBundle.putStringArrayList(
                            "com.aa.android.extra.travelers",
                            null
                        )
                        if (successfulTravelerList != null) {
                            val successList = ArrayList<String>()
                            successList.addAll(successfulTravelerList)
                            boardingPassIntentBundle.putStringArrayList(
                                "com.aa.android.successful_boarding_pass_list",
                                successList
                            )
                        }
                        // The boarding pass screen opens first and the download starts right
                        // after. Null IDs with a single traveler make the download target that
                        // traveler.
                        NavUtils.startActivity(
                            "com.aa.android.action.boarding_pass", boardingPassIntentBundle
                        )

                        // Start service to download the boarding pass
                        downloadBoardingPasses(flight, null, originalTraveler)
                    }
                }
            } else if (travelerList.size >= 2) {
                // When selection is skipped, every traveler on the reservation counts as chosen.
                // The IDs are passed directly and are not saved to preferences.
                if (AAFeatureSkipMultipaxSelection.isEnabled()) {
                    val travelerIds =
                        travelerList.mapTo(
                            ArrayList(
                                travelerList.size
                            )
                        ) { traveler: TravelerData -> traveler.travelerID }
                    val screenStatus = BusinessUtils.get()
                        .determineBoardingPassScreenState(
                            flight, travelerIds, boardingPassesStatusMap
                        )
                    if (screenStatus == BoardingPassScreenState.SHOW_PROGRESS_SCREEN_INITIAL_LOAD ||
                        screenStatus == BoardingPassScreenState.SHOW_PROGRESS_SCREEN_RESTART_DOWNLOAD
                    ) {
                        // On restart, clearLoadingStatusAndPost downloads with this full ID list.
                        AAExecutors.BACKGROUND_HANDLER.post {
                            clearLoadingStatusAndPost(
                                flight,
                                originalTraveler,
                                travelerIds,
                                flightKey,
                                isFailure,
                                screenStatus,
                                this
                            )
                        }
                    } else if (screenStatus == BoardingPassScreenState.SHOW_BOARDING_PASS_SCREEN) {
                        val boardingPassIntentBundle: Bundle =
                            com.google.android.material.datepicker.c.g(
                                "com.aa.android.extra.flight_key",
                                flightKey
                            )
                        boardingPassIntentBundle.putString(
                            "com.aa.android.extra.traveler.id",
                            originalTraveler.travelerID
                        )
                        boardingPassIntentBundle.putString(
                            "record_locator",
                            flight.pnr
                        )
                        boardingPassIntentBundle.putStringArrayList(
                            "com.aa.android.extra.travelers",
                            null
                        )
                        if (successfulTravelerList != null) {
                            val successList = ArrayList<String>()
                            successList.addAll(successfulTravelerList)
                            boardingPassIntentBundle.putStringArrayList(
                                "com.aa.android.successful_boarding_pass_list",
                                successList
                            )
                        }
                        NavUtils.startActivity(
                            "com.aa.android.action.boarding_pass", boardingPassIntentBundle
                        )
                    }
                } else { // multiple pax, open passenger selection
                    // The selection screen receives either a lookup key or the whole flight,
                    // chosen by the same binder feature flag that the progress and download
                    // bundles use.
                    val boardingPassIntentBundle = Bundle()
                    if (AAFeatureBinderProxyReduction.isEnabled()) {
                        boardingPassIntentBundle.putParcelable(
                            "com.aa.android.extra.res_lookup_key",
                            ReservationLookupKey(
                                originalTraveler.firstName,
                                originalTraveler.lastName,
                                flight.pnr
                            )
                        )
                    } else {
                        boardingPassIntentBundle.putParcelable(
                            "com.aa.android.flight_data",
                            flight
                        )
                    }
                    NavUtils.startActivity(
                        "com.aa.android.action.boarding_pass_passenger_selection",
                        boardingPassIntentBundle
                    )
                }
            }
        }
    }

    /**
     * Maps each key to its status. A repeated key keeps the status of the last row, and a row with
     * a null key or null status throws.
     */
    fun getBoardingPassStatusMap(boardingPassResources: List<BoardingPassResource>): Map<String, Status> {
        val map: MutableMap<String, Status> = HashMap()
        for (resource in boardingPassResources) {
            map.put(resource.boardingPassKey!!, resource.status!!)
        }
        return map
    }

    /**
     * Builds the extras for the download command. A null ID list leaves the travelers extra out,
     * and a given list is copied, so later changes to the caller's list don't reach the bundle.
     */
    private fun getDownloadBoardingPassesBundle(
        flight: FlightData,
        travelerIds: List<String>?,
        traveler: TravelerData,
    ): Bundle {
        val intentBundle: Bundle =
            com.google.android.material.datepicker.c.g(
                "com.aa.android.proxy_action",
                "com.aa.android.action.download_boarding_passes"
            )
        // With the flag on, only first name, last name and PNR go into the bundle. Otherwise the
        // full FlightData parcelable is stored under its own extra key.
        if (AAFeatureBinderProxyReduction.isEnabled()) {
            intentBundle.putParcelable(
                "com.aa.android.extra.res_lookup_key",
                ReservationLookupKey(
                    traveler.firstName,
                    traveler.lastName,
                    flight.pnr
                )
            )
        } else {
            intentBundle.putParcelable(FlightData.getExtraKey(), flight)
        }
        if (travelerIds != null) {
            intentBundle.putStringArrayList("com.aa.android.extra.travelers", ArrayList(travelerIds))
        }
        return intentBundle
    }

    /**
     * Used when fewer rows are stored than expected. The chain ends in
     * openProgressScreenNoBackend, which starts a download every time.
     */
    internal fun showBoardingPassProgressScreen(
        flightData: FlightData,
        viewBoardingPassSegment: SegmentData,
        selectedTravelerIds: ArrayList<String>,
        originalTraveler: TravelerData
    ) {
        // The flight key comes from the segment passed in, without the in-flight replacement that
        // showBoardingPass applies.
        val flightKey = BusinessUtils.get().buildFlightKey(viewBoardingPassSegment)
        AAExecutors.BACKGROUND_HANDLER.post {
            clearLoadingThenOpenProgress(
                flightData,
                originalTraveler,
                selectedTravelerIds,
                flightKey,
                this
            )
        }
    }

    /**
     * Reads the comma-joined selection for this PNR. "" gives an empty list and "T1,T2" gives [T1,
     * T2].
     */
    internal fun getSelectedBPTravelerIds(flight: FlightData): ArrayList<String> {
        val travelerIdsString = PreferencesHelper.getString(
            String.format("selectedTravelerIdsOnPnr|%s", flight.pnr),
            ""
        )
        return if (travelerIdsString.isNotEmpty()) {
            val split = travelerIdsString.split(",").toTypedArray()
            ArrayList(Arrays.asList(*split))
        } else {
            ArrayList()
        }
    }

    /**
     * Fills in the only traveler when no IDs are given and the flight has exactly one traveler,
     * then sends the download command by action name.
     */
    fun downloadBoardingPasses(
        flight: FlightData,
        travelerIds: ArrayList<String>?,
        traveler: TravelerData
    ) {
        var selectedTravelerIds = travelerIds
        if (travelerIds == null && flight.travelers.size == 1) {
            selectedTravelerIds = ArrayList()
            selectedTravelerIds.add(flight.travelers[0].travelerID)
        }
        // Callers with two or more travelers must pass IDs, since the non-null assertion throws
        // otherwise.
        val downloadBoardingPasses = getDownloadBoardingPassesBundle(
            flight,
            selectedTravelerIds!!,
            traveler,
        )
        CommandUtils.startService("com.aa.android.action.download_service", downloadBoardingPasses)
    }

    /**
     * Scans running services for the download service class name. On recent platform releases this
     * list holds only the calling app's own services.
     */
    fun isDownloadServiceRunning(): Boolean {
        val actvityManager =
            AALibUtils.get().context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var isServiceRunning = false
        for (info in actvityManager.getRunningServices(Int.MAX_VALUE)) {
            if (info.service.className == "com.aa.android.services.DownloadService") {
                isServiceRunning = true
                break
            }
        }
        return isServiceRunning
    }

    /**
     * True when at least two of the three counts are positive. For example, (1, 1, 0) and (0, 2,
     * 1) give true, while (3, 0, 0) gives false.
     */
    private fun haveMultipleFailTypes(
        selecteeErrors: Int,
        errorsWithActualBackendFailures: Int,
        ineligibleAirportCount: Int
    ): Boolean {
        return selecteeErrors > 0 && errorsWithActualBackendFailures > 0 || selecteeErrors > 0 && ineligibleAirportCount > 0 || errorsWithActualBackendFailures > 0 && ineligibleAirportCount > 0
    }

    /**
     * Returns the subject typed as a plain Observable, so callers can subscribe but not emit.
     */
    fun observeBoardingPassErrors(): Observable<BoardingPassDownloadFailure> {
        return errorSubject
    }

    /**
     * The helpers come in pairs: a clear step that deletes rows on the background handler, then an
     * open step posted to the main thread. They take the manager as a parameter because companion
     * code has no instance.
     */
    companion object {
        /**
         * Deletes only rows with LOADING status for this PNR. Rows already downloaded or failed
         * stay in the database.
         */
        private fun clearLoadingStatusThenOpen(
            flightData: FlightData,
            originalTraveler: TravelerData,
            selectedTravelerIds: ArrayList<String>,
            flightKey: String,
            isFailure: Boolean,
            screenStatus: BoardingPassScreenState,
            boardingPassManager: BoardingPassManager
        ) {
            BoardingPassDatabase.getDatabase(AALibUtils.get().context)
                .resourceDao()
                .removeBoardingPassResourcesWithStatus(
                    flightData.pnr,
                    Status.LOADING.name
                )
            // Posted after the delete returns, so the screen opens only once the loading rows are
            // gone.
            AAExecutors.postMainThread {
                openProgressScreen(
                    originalTraveler,
                    flightData,
                    selectedTravelerIds,
                    flightKey,
                    isFailure,
                    screenStatus,
                    boardingPassManager
                )
            }
        }

        /**
         * Opens the progress screen with the chosen IDs and the failure flag. A download starts
         * only in the restart state, and only when no download service is already running.
         */
        private fun openProgressScreen(
            originalTraveler: TravelerData,
            flightData: FlightData,
            selectedTravelerIds: ArrayList<String>,
            flightKey: String,
            isFailure: Boolean,
            screenStatus: BoardingPassScreenState,
            boardingPassManager: BoardingPassManager
        ) {
            val intentBundle = Bundle()
            if (AAFeatureBinderProxyReduction.isEnabled()) {
                intentBundle.putParcelable(
                    "com.aa.android.extra.res_lookup_key",
                    ReservationLookupKey(
                        originalTraveler.firstName,
                        originalTraveler.lastName,
                        flightData.pnr
                    )
                )
            } else {
                intentBundle.putParcelable("com.aa.android.extra.flight_data", flightData)
            }
            intentBundle.putStringArrayList("com.aa.android.extra.travelers", selectedTravelerIds)
            intentBundle.putString("com.aa.android.extra.flight_key", flightKey)
            intentBundle.putBoolean("com.aa.android.all_backend_fails", isFailure)
            NavUtils.startActivity("com.aa.android.action.boarding_pass_progress", intentBundle)
            if (screenStatus == BoardingPassScreenState.SHOW_PROGRESS_SCREEN_RESTART_DOWNLOAD
                && !boardingPassManager.isDownloadServiceRunning()
            ) {
                boardingPassManager.downloadBoardingPasses(
                    flightData,
                    selectedTravelerIds,
                    originalTraveler,
                )
            }
        }

        /**
         * Same delete as clearLoadingStatusThenOpen, but it hands off to the single-traveler
         * opener.
         */
        private fun clearLoadingStatusAndRetry(
            flightData: FlightData,
            originalTraveler: TravelerData,
            selectedTravelerId: ArrayList<String>,
            flightKey: String,
            isFailure: Boolean,
            screenStatus: BoardingPassScreenState,
            boardingPassManager: BoardingPassManager
        ) {
            BoardingPassDatabase.getDatabase(AALibUtils.get().context)
                .resourceDao()
                .removeBoardingPassResourcesWithStatus(
                    flightData.pnr,
                    Status.LOADING.name
                )
            AAExecutors.postMainThread {
                openProgressScreenForSingle(
                    originalTraveler,
                    flightData,
                    selectedTravelerId,
                    flightKey,
                    isFailure,
                    screenStatus,
                    boardingPassManager
                )
            }
        }

        /**
         * Differs from openProgressScreen only in downloading with null IDs, which relies on
         * downloadBoardingPasses to pick the lone traveler.
         */
        private fun openProgressScreenForSingle(
            originalTraveler: TravelerData,
            flightData: FlightData,
            selectedTravelerId: ArrayList<String>,
            flightKey: String,
            isFailure: Boolean,
            screenStatus: BoardingPassScreenState,
            boardingPassManager: BoardingPassManager
        ) {
            val intentBundle = Bundle()
            if (AAFeatureBinderProxyReduction.isEnabled()) {
                intentBundle.putParcelable(
                    "com.aa.android.extra.res_lookup_key",
                    ReservationLookupKey(
                        originalTraveler.firstName,
                        originalTraveler.lastName,
                        flightData.pnr
                    )
                )
            } else {
                intentBundle.putParcelable("com.aa.android.extra.flight_data", flightData)
            }
            intentBundle.putStringArrayList("com.aa.android.extra.travelers", selectedTravelerId)
            intentBundle.putString("com.aa.android.extra.flight_key", flightKey)
            intentBundle.putBoolean("com.aa.android.all_backend_fails", isFailure)
            NavUtils.startActivity(
                "com.aa.android.action.boarding_pass_progress",
                intentBundle
            )
            if (screenStatus == BoardingPassScreenState.SHOW_PROGRESS_SCREEN_RESTART_DOWNLOAD) {
                if (!boardingPassManager.isDownloadServiceRunning()) {
                    boardingPassManager.downloadBoardingPasses(
                        flightData,
                        null,
                        originalTraveler
                    )
                }
            }
        }

        /**
         * Used by the pending-rows path. It deletes only LOADING rows before the progress screen
         * opens.
         */
        private fun clearLoadingThenOpenProgress(
            flightData: FlightData,
            originalTraveler: TravelerData,
            selectedTravelerIds: ArrayList<String>,
            flightKey: String,
            boardingPassManager: BoardingPassManager
        ) {
            BoardingPassDatabase.getDatabase(AALibUtils.get().context)
                .resourceDao()
                .removeBoardingPassResourcesWithStatus(
                    flightData.pnr,
                    Status.LOADING.name
                )
            AAExecutors.postMainThread {
                openProgressScreenNoBackend(
                    originalTraveler,
                    flightData,
                    selectedTravelerIds,
                    flightKey,
                    boardingPassManager
                )
            }
        }

        /**
         * Used by the skip-selection path with every traveler's ID. It deletes the same LOADING
         * rows as the other clear steps.
         */
        private fun clearLoadingStatusAndPost(
            flightData: FlightData,
            originalTraveler: TravelerData,
            selectedTravelerIds: ArrayList<String>,
            flightKey: String,
            isFailure: Boolean,
            screenStatus: BoardingPassScreenState,
            boardingPassManager: BoardingPassManager
        ) {
            BoardingPassDatabase.getDatabase(AALibUtils.get().context)
                .resourceDao()
                .removeBoardingPassResourcesWithStatus(flightData.pnr, Status.LOADING.name)
            AAExecutors.postMainThread {
                openProgressScreenAfterSkip(
                    originalTraveler,
                    flightData,
                    selectedTravelerIds,
                    flightKey,
                    isFailure,
                    screenStatus,
                    boardingPassManager
                )
            }
        }

        /**
         * Matches openProgressScreen step for step, including the restart state and
         * running-service check, for the skip-selection flow.
         */
        private fun openProgressScreenAfterSkip(
            originalTraveler: TravelerData,
            flightData: FlightData,
            selectedTravelerIds: ArrayList<String>,
            flightKey: String,
            isFailure: Boolean,
            screenStatus: BoardingPassScreenState,
            boardingPassManager: BoardingPassManager
        ) {
            val intentBundle = Bundle()
            if (AAFeatureBinderProxyReduction.isEnabled()) {
                intentBundle.putParcelable(
                    "com.aa.android.extra.res_lookup_key",
                    ReservationLookupKey(
                        originalTraveler.firstName,
                        originalTraveler.lastName,
                        flightData.pnr
                    )
                )
            } else {
                intentBundle.putParcelable("com.aa.android.extra.flight_data", flightData)
            }
            intentBundle.putStringArrayList("com.aa.android.extra.travelers", selectedTravelerIds)
            intentBundle.putString("com.aa.android.extra.flight_key", flightKey)
            intentBundle.putBoolean("com.aa.android.all_backend_fails", isFailure)
            NavUtils.startActivity("com.aa.android.action.boarding_pass_progress", intentBundle)
            if (screenStatus == BoardingPassScreenState.SHOW_PROGRESS_SCREEN_RESTART_DOWNLOAD
                && !boardingPassManager.isDownloadServiceRunning()
            ) {
                boardingPassManager.downloadBoardingPasses(
                    flightData,
                    selectedTravelerIds,
                    originalTraveler
                )
            }
        }

        /**
         * The all_backend_fails extra is always false here, and the download always starts, with
         * no screen-state or running-service check.
         */
        private fun openProgressScreenNoBackend(
            originalTraveler: TravelerData,
            flightData: FlightData,
            selectedTravelerIds: ArrayList<String>,
            flightKey: String,
            boardingPassManager: BoardingPassManager
        ) {
            val intentBundle = Bundle()
            if (AAFeatureBinderProxyReduction.isEnabled()) {
                intentBundle.putParcelable(
                    "com.aa.android.extra.res_lookup_key",
                    ReservationLookupKey(
                        originalTraveler.firstName,
                        originalTraveler.lastName,
                        flightData.pnr
                    )
                )
            } else {
                intentBundle.putParcelable("com.aa.android.extra.flight_data", flightData)
            }
            intentBundle.putStringArrayList("com.aa.android.extra.travelers", selectedTravelerIds)
            intentBundle.putString("com.aa.android.extra.flight_key", flightKey)
            intentBundle.putBoolean("com.aa.android.all_backend_fails", false)
            NavUtils.startActivity(
                "com.aa.android.action.boarding_pass_progress",
                intentBundle
            )
            boardingPassManager.downloadBoardingPasses(
                flightData,
                selectedTravelerIds,
                originalTraveler
            )
        }

        /**
         * Forwards to showBoardingPass with the partial-success flag turned off.
         */
        private fun showBoardingPassAfterCheck(
            boardingPassManager: BoardingPassManager,
            flightData: FlightData,
            viewBoardingPassSegment: SegmentData,
            originalTraveler: TravelerData,
            hasError: Boolean,
            selectedTravelerIds: ArrayList<String>,
            boardingPassStatusMap: Map<String, Status>
        ) {
            boardingPassManager.showBoardingPass(
                flightData,
                viewBoardingPassSegment,
                originalTraveler,
                hasError,
                false,
                selectedTravelerIds,
                boardingPassStatusMap
            )
        }

        /**
         * Deletes every stored row for the PNR, then shows the pass on the main thread. The status
         * map passed along was built before this delete.
         */
        private fun removeFlightResourcesAndPost(
            flightData: FlightData,
            boardingPassManager: BoardingPassManager,
            viewBoardingPassSegment: SegmentData,
            originalTraveler: TravelerData,
            hasError: Boolean,
            selectedTravelerIds: ArrayList<String>,
            boardingPassStatusMap: Map<String, Status>
        ) {
            BoardingPassDatabase.getDatabase(AALibUtils.get().context)
                .resourceDao()
                .removeBoardingPassResourcesForFlight(flightData.pnr)
            AAExecutors.postMainThread {
                showBoardingPassAfterCheck(
                    boardingPassManager,
                    flightData,
                    viewBoardingPassSegment,
                    originalTraveler,
                    hasError,
                    selectedTravelerIds,
                    boardingPassStatusMap
                )
            }
        }
    }
}
