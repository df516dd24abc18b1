/*
 * Decides, for a flight and a traveler, whether to show an alert dialog, start the boarding pass
 * screen, start a progress screen while passes download, or open the passenger selection screen,
 * and builds the Bundles those screens and the download service receive.
 * checkForErrorsBeforeShowingBoardingPasses reads the stored boarding pass records for the record
 * locator once through a LiveData observer, tallies their errors, and then shows an error dialog
 * or hands off to showBoardingPass. Each progress path hops threads: a Runnable on
 * BACKGROUND_HANDLER deletes LOADING records for the record locator, then posts to the main thread
 * to start the progress activity and, for some states, the download service. Shared state lives in
 * the boarding pass database and in PreferencesHelper keys built as a prefix, a "|" and the record
 * locator, with traveler ids stored as one comma-joined string. The activity is held only through
 * a WeakReference, so paths that need it return early once it is gone.
 */
package com.aa.android.view.util

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.aabase.model.enums.MwsIconType
import com.aa.android.aabase.util.DebugLog
import com.aa.android.aabase.util.PreferencesHelper
import com.aa.android.checkinbase.R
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
import com.aa.android.util.CheckInUtils
import com.aa.android.util.ReservationLookupKey
import java.lang.ref.WeakReference

/**
 * Holds no fields of its own; every piece of state it reads or writes lives in PreferencesHelper,
 * the boarding pass database, the passed FlightData or the weakly held activity.
 */
object CheckInManagerBoardingPassUtil {

    //handles displaying the boarding pass, a progress screen or the passenger selection for the flight
    internal fun showBoardingPass(flight: FlightData,
                                  initialSegment: SegmentData,
                                  traveler: TravelerData,
                                  boardingPassSecured: Boolean,
                                  showIneligibleAirportMessage: Boolean,
                                  successfulBoardingPassKeys: ArrayList<String>?,
                                  boardingPassStatusMap: Map<String, Status>?,
                                  weakActivity: WeakReference<AppCompatActivity?>?,
                                  flowInt: Boolean) {
        // If the activity has already been collected, the method returns without showing any
        // dialog or starting any screen.
        val activity = weakActivity?.get() ?: return

        // if the chosen segment is already in flight or flown, use the first segment that is not
        val segment = getRelevantSegmentData(initialSegment, flight, initialSegment)
        // A segment that cannot show a boarding pass ends the call silently; no message is shown.
        if (!segment.canViewBoardingPass()) {
            return
        }
        // The key is built from the resolved segment, not from initialSegment, so every screen
        // started below is keyed to the first segment that is not in flight or flown.
        val flightKey = BusinessUtils.get().buildFlightKey(segment)
        val recordLocator = flight.pnr
        // Per-record-locator flag that defaults to false; for record locator XYZ the key is
        // "passengerSelectionScreenOnPnr|XYZ".
        val showPassengerSelectionOnPnrEntry =
            PreferencesHelper.getBoolean(String.format("passengerSelectionScreenOnPnr|%s", recordLocator), false)
        val travelers = flight.travelers
        val checkInInfo = segment.checkInInfo
        val screenMessage = checkInInfo?.boardingPassMessage
        // Branch order sets priority: a non-empty check-in message beats every other path, unless
        // showIneligibleAirportMessage is true, in which case the message is skipped and the
        // traveler-count branches below run instead.
        if (!Objects.isNullOrEmpty(screenMessage) && !showIneligibleAirportMessage) {
            if (checkInInfo != null) {
                // Falls back to the generic boarding pass string when the check-in data has no
                // title of its own.
                val dialogTitle = checkInInfo.boardingPassMessageTitle ?: activity.getString(R.string.boarding_pass)
                CheckInUtils.get().getCheckInBridge().getDialogs(activity)
                    .show(MwsIconType.ALERT,
                        dialogTitle,
                        screenMessage,
                        null)
            }
        } else if (showPassengerSelectionOnPnrEntry) {
            // Reads the ids saved under the same key that the single-traveler branch below and
            // getSelectedBPTravelerIds use.
            val selectedTravelerIdsOnPnrKey =
                String.format("selectedTravelerIdsOnPnr|%s", recordLocator)
            val selectedTravelerIdsString =
                PreferencesHelper.getString(selectedTravelerIdsOnPnrKey, "")
            // With no saved ids this branch does nothing at all: no screen and no dialog.
            if (selectedTravelerIdsString.isNotEmpty()) {
                val selectedTravelerIdsArray = parseTravelerIds(selectedTravelerIdsString)
                // The status map may be null when the caller has no stored records yet; the state
                // is computed from the saved selection.
                val screenState = BusinessUtils.get().determineBoardingPassScreenState(flight,
                    selectedTravelerIdsArray,
                    boardingPassStatusMap)
                // Both progress states take the same route; only
                // SHOW_PROGRESS_SCREEN_RESTART_DOWNLOAD also starts a download later, and any
                // other state starts nothing.
                if (screenState == BoardingPassScreenState.SHOW_PROGRESS_SCREEN_INITIAL_LOAD ||
                    screenState == BoardingPassScreenState.SHOW_PROGRESS_SCREEN_RESTART_DOWNLOAD
                ) {
                    // The LOADING records are deleted on the background handler, and the progress
                    // screen is started only after that delete, from the main thread.
                    AAExecutors.BACKGROUND_HANDLER.post(Runnable {
                        clearLoadingThenPostMultiProgress(flight, traveler, selectedTravelerIdsArray, flightKey,
                                flowInt, boardingPassSecured, screenState, weakActivity)
                    })
                } else if (screenState == BoardingPassScreenState.SHOW_BOARDING_PASS_SCREEN) {
                    val showBoardingPassScreenBundle = getArgsForShowBoardingPassScreen(
                            flightKey,
                            traveler,
                            flight,
                            successfulBoardingPassKeys)
                    startBoardingPassActivity(showBoardingPassScreenBundle, flowInt)
                }
            }
        } else if (travelers.size == 1) {
            val segments = flight.segments
            if (segments.size > 1) {
                // Passes null ids, so the state is derived from the flight and the status map
                // alone.
                val screenState = BusinessUtils.get().determineBoardingPassScreenState(flight, null, boardingPassStatusMap)

                if (screenState == BoardingPassScreenState.SHOW_PROGRESS_SCREEN_INITIAL_LOAD ||
                    screenState == BoardingPassScreenState.SHOW_PROGRESS_SCREEN_RESTART_DOWNLOAD
                ) {
                    // Saves the lone traveler's id before the background work, so
                    // getSelectedBPTravelerIds later returns it; with id t1 the stored string is
                    // "t1".
                    val travelerIds = arrayListOf(travelers[0].travelerID)
                    val selectedTravelerIdsOnPnrKey =
                        String.format("selectedTravelerIdsOnPnr|%s", flight.pnr)
                    PreferencesHelper.saveString(selectedTravelerIdsOnPnrKey, travelerIds.joinToString(","))
                    // boardingPassSecured is passed in the allBackendFails position, so it becomes
                    // the all_backend_fails extra of the progress screen.
                    AAExecutors.BACKGROUND_HANDLER.post(Runnable {
                        clearLoadingThenPostProgress(flight, traveler, travelerIds, flightKey,
                                flowInt, boardingPassSecured, screenState, weakActivity)
                    })
                } else if (screenState == BoardingPassScreenState.SHOW_BOARDING_PASS_SCREEN) {
                    val showBoardingPassScreenBundle = getArgsForShowBoardingPassScreen(
                            flightKey,
                            traveler,
                            flight,
                            successfulBoardingPassKeys)
                    startBoardingPassActivity(showBoardingPassScreenBundle, flowInt)
                }
            } else {
                val singleSelecteeErrorKey =
                    String.format("singlePassengerSelectee|%s", Objects.nullToEmpty(recordLocator))
                // The flag defaults to false, so without a stored entry for this record locator
                // the boarding pass screen is shown.
                val errorOnPnr = PreferencesHelper.getBoolean(singleSelecteeErrorKey, false)
                if (errorOnPnr) {
                    CheckInUtils.get().getCheckInBridge().getDialogs(activity)
                        .show(R.string.msg_no_218_title, R.string.msg_no_218_message)
                } else {
                    //call the show boarding pass screen method
                    val showBoardingPassScreenBundle = getArgsForShowBoardingPassScreen(
                            flightKey, traveler, flight, successfulBoardingPassKeys)
                    // The boarding pass screen is started before the download; the null list lets
                    // downloadBoardingPasses fill in the single traveler's id.
                    startBoardingPassActivity(showBoardingPassScreenBundle, flowInt)
                    //service will handle downloading
                    downloadBoardingPasses(flight, null, traveler)
                }
            }
        } else if (travelers.size >= 2) {
            // With the flag on, the selection screen is skipped and every traveler is selected;
            // three travelers give three ids. This path passes no allBackendFails, so that extra
            // is left out of the progress arguments.
            if (AAFeatureSkipMultipaxSelection.isEnabled) {
                val selectedIds = travelers.mapTo(ArrayList()) { it.travelerID }
                val screenState = BusinessUtils.get().determineBoardingPassScreenState(flight, null, boardingPassStatusMap)
                if (screenState == BoardingPassScreenState.SHOW_PROGRESS_SCREEN_INITIAL_LOAD ||
                    screenState == BoardingPassScreenState.SHOW_PROGRESS_SCREEN_RESTART_DOWNLOAD
                ) {
                    AAExecutors.BACKGROUND_HANDLER.post(Runnable {
                        clearLoadingThenPostSingleProgress(flight, traveler, selectedIds, flightKey,
                                flowInt, screenState, weakActivity)
                    })
                } else if (screenState == BoardingPassScreenState.SHOW_BOARDING_PASS_SCREEN) {
                    val showBoardingPassScreenBundle = getArgsForShowBoardingPassScreen(
                            flightKey,
                            traveler,
                            flight,
                            successfulBoardingPassKeys)
                    startBoardingPassActivity(showBoardingPassScreenBundle, flowInt)
                }
            } else {
                // With the flag off, the passenger selection screen opens, carrying either a
                // lookup key built from the traveler's name and the record locator or the whole
                // FlightData. A flight with no travelers matches no branch and nothing happens.
                val bundle = Bundle()
                if (AAFeatureBinderProxyReduction.isEnabled()) {
                    val resourceLookupKey = ReservationLookupKey(traveler.firstName, traveler.lastName, flight.pnr)
                    bundle.putParcelable("com.aa.android.extra.res_lookup_key", resourceLookupKey)
                } else {
                    bundle.putParcelable("com.aa.android.flight_data", flight)
                }
                // The selection screen gets the same request code mapping as the other screens
                // started here.
                bundle.putInt("com.aa.android.request_code", getRequestCode(flowInt))
                NavUtils.startActivity("com.aa.android.action.boarding_pass_passenger_selection", bundle)
            }
        }
    }

    /**
     * Runs on BACKGROUND_HANDLER. It deletes only this record locator's LOADING records, then
     * posts the screen work to the main thread so the activity is started there.
     */
    private fun clearLoadingThenPostProgress(
        flight: FlightData,
        traveler: TravelerData,
        travelerIds: ArrayList<String>,
        flightKey: String,
        flowInt: Boolean,
        allBackendFails: Boolean,
        screenState: BoardingPassScreenState,
        weakActivity: WeakReference<AppCompatActivity?>?
    ) {
        val recordLocator = flight.pnr
        val boardingPassDatabase = BoardingPassDatabase.getDatabase(AALibUtils.get().context).resourceDao()
        // Clearing LOADING rows first lets the progress screen start from stored results without
        // in-progress rows left over from an earlier attempt.
        boardingPassDatabase.removeBoardingPassResourcesWithStatus(recordLocator, Status.LOADING.name)
        AAExecutors.postMainThread(Runnable {
            showProgressAndDownloadIfRestart(traveler,
                flight,
                travelerIds,
                flightKey,
                flowInt,
                allBackendFails,
                screenState,
                weakActivity)
        })
    }

    /**
     * Starts the progress screen first; for a restart it then starts a download only if
     * DownloadService is not already running, so two downloads are not begun from here.
     */
    private fun showProgressAndDownloadIfRestart(
        traveler: TravelerData,
        flight: FlightData,
        selectedTravelerIds: ArrayList<String>,
        flightKey: String,
        flowInt: Boolean,
        allBackendFails: Boolean,
        screenState: BoardingPassScreenState,
        weakActivity: WeakReference<AppCompatActivity?>?
    ) {
        val boardingPassProgressArgs = getArgsForBoardingPassProgress(
                traveler,
                flight,
                selectedTravelerIds,
                flightKey,
                allBackendFails)
        startBoardingPassProgressActivity(boardingPassProgressArgs, flowInt)
        if (screenState == BoardingPassScreenState.SHOW_PROGRESS_SCREEN_RESTART_DOWNLOAD) {
            // When the activity is gone, isDownloadServiceRunning reports false, so the download
            // is started anyway.
            if (!isDownloadServiceRunning(weakActivity)) {
                // The null list means the service gets the single traveler's id only when the
                // flight has exactly one traveler; otherwise it gets an empty list.
                downloadBoardingPasses(flight, null, traveler)
            }
        }
    }

    /**
     * Same clear-then-post sequence as clearLoadingThenPostProgress, but with no allBackendFails
     * value to forward.
     */
    private fun clearLoadingThenPostSingleProgress(
        flight: FlightData,
        traveler: TravelerData,
        travelerIds: ArrayList<String>,
        flightKey: String,
        flowInt: Boolean,
        screenState: BoardingPassScreenState,
        weakActivity: WeakReference<AppCompatActivity?>?
    ) {
        val recordLocator = flight.pnr
        val boardingPassDatabase = BoardingPassDatabase.getDatabase(AALibUtils.get().context).resourceDao()
        boardingPassDatabase.removeBoardingPassResourcesWithStatus(recordLocator, Status.LOADING.name)
        AAExecutors.postMainThread(Runnable {
            showSingleProgressAndDownloadIfRestart(traveler,
                flight,
                travelerIds,
                flightKey,
                flowInt,
                screenState,
                weakActivity)
        })

    }

    private fun showSingleProgressAndDownloadIfRestart(
        traveler: TravelerData,
        flight: FlightData,
        selectedTravelerIds: ArrayList<String>,
        flightKey: String,
        flowInt: Boolean,
        screenState: BoardingPassScreenState,
        weakActivity: WeakReference<AppCompatActivity?>?
    ) {
        // A null allBackendFails leaves the all_backend_fails extra out of the bundle entirely.
        val boardingPassProgressArgs = getArgsForBoardingPassProgress(
                traveler,
                flight,
                selectedTravelerIds,
                flightKey,
                null)
        startBoardingPassProgressActivity(boardingPassProgressArgs, flowInt)
        if (screenState == BoardingPassScreenState.SHOW_PROGRESS_SCREEN_RESTART_DOWNLOAD) {
            if (!isDownloadServiceRunning(weakActivity)) {
                // Passes null rather than the selected ids, so the list sent to the service is
                // filled in only for a one-traveler flight.
                downloadBoardingPasses(flight, null, traveler)
            }
        }
    }

    /**
     * Used by the saved-selection branch; it differs from clearLoadingThenPostProgress only in
     * which show method it posts.
     */
    private fun clearLoadingThenPostMultiProgress(
        flight: FlightData,
        traveler: TravelerData,
        travelerIds: ArrayList<String>,
        flightKey: String,
        flowInt: Boolean,
        allBackendFails: Boolean,
        screenState: BoardingPassScreenState,
        weakActivity: WeakReference<AppCompatActivity?>?
    ) {
        val recordLocator = flight.pnr
        val boardingPassDatabase = BoardingPassDatabase.getDatabase(AALibUtils.get().context).resourceDao()
        boardingPassDatabase.removeBoardingPassResourcesWithStatus(recordLocator, Status.LOADING.name)
        AAExecutors.postMainThread(Runnable {
            showMultiProgressAndDownloadIfRestart(traveler,
                flight,
                travelerIds,
                flightKey,
                flowInt,
                allBackendFails,
                screenState,
                weakActivity)
        })

    }

    /**
     * Unlike the other two show variants, a restart download here sends the explicitly selected
     * traveler ids to the service.
     */
    private fun showMultiProgressAndDownloadIfRestart(
        traveler: TravelerData,
        flight: FlightData,
        selectedTravelerIds: ArrayList<String>,
        flightKey: String,
        flowInt: Boolean,
        allBackendFails: Boolean,
        screenState: BoardingPassScreenState,
        weakActivity: WeakReference<AppCompatActivity?>?
    ) {
        val boardingPassProgressArgs = getArgsForBoardingPassProgress(
                traveler,
                flight,
                selectedTravelerIds,
                flightKey,
                allBackendFails)
        startBoardingPassProgressActivity(boardingPassProgressArgs, flowInt)
        if (screenState == BoardingPassScreenState.SHOW_PROGRESS_SCREEN_RESTART_DOWNLOAD) {
            if (!isDownloadServiceRunning(weakActivity)) {
                downloadBoardingPasses(flight, selectedTravelerIds, traveler)
            }
        }
    }

    // clears loading records, then shows the progress screen and downloads the selected travelers' boarding passes
    internal fun showBoardingPassProgressScreen(
        flight: FlightData,
        initialSegment: SegmentData,
        traveler: TravelerData,
        travelerIds: ArrayList<String>,
        flowInt: Boolean) {

        // The key is built from initialSegment as given; getRelevantSegmentData is not applied on
        // this path.
        val flightKey = BusinessUtils.get().buildFlightKey(initialSegment)
        // Same thread hop as the other progress paths: delete LOADING records in the background,
        // then start the screen on the main thread.
        AAExecutors.BACKGROUND_HANDLER.post(Runnable {
            clearLoadingThenPostSelection(flight, traveler, travelerIds, flightKey, flowInt)
        })
    }

    /**
     * Background step for showBoardingPassProgressScreen; it clears this record locator's LOADING
     * records before posting.
     */
    private fun clearLoadingThenPostSelection(flight: FlightData,
                                              traveler: TravelerData,
                                              travelerIds: ArrayList<String>,
                                              flightKey: String,
                                              flowInt: Boolean) {
        val recordLocator = flight.pnr
        val boardingPassDatabase = BoardingPassDatabase.getDatabase(AALibUtils.get().context).resourceDao()
        boardingPassDatabase.removeBoardingPassResourcesWithStatus(recordLocator, Status.LOADING.name)
        AAExecutors.postMainThread(Runnable {
            showSelectionProgressAndDownload(traveler, flight, travelerIds, flightKey, flowInt)
        })
    }


    /**
     * Always starts a download, with no screen-state check and no running-service check, and
     * passes allBackendFails as false.
     */
    private fun showSelectionProgressAndDownload(traveler: TravelerData,
                                                 flight: FlightData,
                                                 travelerIds: ArrayList<String>,
                                                 flightKey: String,
                                                 flowInt: Boolean) {
        val boardingPassProgressArgs = getArgsForBoardingPassProgress(
                traveler,
                flight,
                travelerIds,
                flightKey,
                false)
        startBoardingPassProgressActivity(boardingPassProgressArgs, flowInt)
        downloadBoardingPasses(flight, travelerIds, traveler)
    }


    /**
     * Builds the arguments for the download service. The proxy action selects the download, the
     * feature flag chooses between a name-and-record-locator lookup key and the full FlightData,
     * and the selected ids go under the travelers extra.
     */
    fun getArgsDownloadBoardingPasses(
            flight: FlightData,
            selectedTravelerIdsList: ArrayList<String>,
            traveler: TravelerData): Bundle {
        val args = Bundle()
        args.putString("com.aa.android.proxy_action", "com.aa.android.action.download_boarding_passes")
        if (AAFeatureBinderProxyReduction.isEnabled()) {
            val resourceLookupKey = ReservationLookupKey(traveler.firstName, traveler.lastName, flight.pnr)
            args.putParcelable("com.aa.android.extra.res_lookup_key", resourceLookupKey)
        } else {
            args.putParcelable(FlightData.getExtraKey(), flight)
        }
        args.putStringArrayList("com.aa.android.extra.travelers", selectedTravelerIdsList)
        return args
    }

    /**
     * Null handling: a null travelerList or allBackendFails leaves that extra out, while flightKey
     * is stored even when null.
     */
    fun getArgsForBoardingPassProgress(
            traveler: TravelerData, flightData: FlightData, travelerList: ArrayList<String>?, flightKey: String?, allBackendFails: Boolean?): Bundle {
        val args = Bundle()
        // Like the other builders here, it sends either the lookup key or the whole FlightData,
        // never both.
        if (AAFeatureBinderProxyReduction.isEnabled()) {
            val resourceLookupKey = ReservationLookupKey(traveler.firstName, traveler.lastName, flightData.pnr)
            args.putParcelable("com.aa.android.extra.res_lookup_key", resourceLookupKey)
        } else {
            args.putParcelable("com.aa.android.extra.flight_data", flightData)
        }
        if (travelerList != null) {
            args.putStringArrayList("com.aa.android.extra.travelers", travelerList)
        }
        args.putString("com.aa.android.extra.flight_key", flightKey)
        if (allBackendFails != null) {
            args.putBoolean("com.aa.android.all_backend_fails", allBackendFails)
        }
        return args
    }

    /**
     * @param showBoardingPassScreenBundle Args for showing the boarding pass screen
     */
    private fun startBoardingPassActivity(
        showBoardingPassScreenBundle: Bundle, flowInt: Boolean) {
        // Writes the request code into the caller's bundle, so the bundle passed in is changed.
        val requestCode = getRequestCode(flowInt)
        showBoardingPassScreenBundle.putInt("com.aa.android.request_code", requestCode)
        NavUtils.startActivity("com.aa.android.action.boarding_pass", showBoardingPassScreenBundle)
    }


    private fun startBoardingPassProgressActivity(
        args: Bundle, flowInt: Boolean) {
        // Same request code step as startBoardingPassActivity, here for the progress screen's
        // action.
        val requestCode = getRequestCode(flowInt)
        args.putInt("com.aa.android.request_code", requestCode)
        NavUtils.startActivity("com.aa.android.action.boarding_pass_progress", args)
    }

    /**
     * The travelers extra is written explicitly as null, and the record locator goes under the
     * bare key "record_locator" rather than a prefixed extra name.
     */
    fun getArgsForShowBoardingPassScreen(
            flightKey: String?,
            traveler: TravelerData,
            flightData: FlightData,
            boardingPassList: ArrayList<String>?): Bundle {
        val showBoardingPassScreenBundle = Bundle()
        showBoardingPassScreenBundle.putString("com.aa.android.extra.flight_key", flightKey)
        showBoardingPassScreenBundle.putString("com.aa.android.extra.traveler.id", traveler.travelerID)
        showBoardingPassScreenBundle.putString("record_locator", flightData.pnr)
        showBoardingPassScreenBundle.putStringArrayList("com.aa.android.extra.travelers", null)
        showBoardingPassScreenBundle.putStringArrayList("com.aa.android.successful_boarding_pass_list", boardingPassList)
        return showBoardingPassScreenBundle
    }

    /**
     * Returns the saved selection for the record locator as a list: "t1,t2" gives [t1, t2], and a
     * missing or empty entry gives an empty list.
     */
    fun getSelectedBPTravelerIds(flightData: FlightData): ArrayList<String> {
        val selectedTravelerIdsOnPnr =
            String.format("selectedTravelerIdsOnPnr|%s", flightData.pnr)
        val travelers = PreferencesHelper.getString(selectedTravelerIdsOnPnr, "")
        return if (travelers.isNotEmpty()) {
            parseTravelerIds(travelers)
        } else {
            ArrayList()
        }
    }

    private fun isDownloadServiceRunning(weakActivity: WeakReference<AppCompatActivity?>?): Boolean {
        // With no live activity it reports false, and every caller then starts a download.
        val activity = weakActivity?.get() ?: return false

        val manager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Scans every running service the ActivityManager returns and matches on the class name
        // alone.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if ("com.aa.android.services.DownloadService" == service.service.className) {
                return true
            }
        }
        return false
    }

    private fun parseTravelerIds(selectedTravelerIdsString: String): ArrayList<String> {
        // Splits on commas and drops only trailing empty pieces: "a,b," gives [a, b], while "a,,b"
        // keeps the empty middle entry. An empty string would give an empty list, but both callers
        // check for that first.
        val splitArray = selectedTravelerIdsString.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val selectedTravelerIdsArray = ArrayList(listOf(*splitArray))
        return selectedTravelerIdsArray
    }

    private fun getRequestCode(flowInt: Boolean): Int {
        // The request code depends only on flowInt: true gives 996 and false gives 997.
        return if (flowInt) 996 else 997
    }


    private fun downloadBoardingPasses(flight: FlightData, selectedTravelersList: ArrayList<String>?, traveler: TravelerData) {
        // Only a null list is filled in. An explicitly passed empty list is sent as-is, and a null
        // list stays empty when the flight has zero or several travelers.
        val selectedTravelerIds = selectedTravelersList ?: ArrayList()
        if (selectedTravelersList == null && flight.travelers.size == 1) {
            selectedTravelerIds.add(flight.travelers[0].travelerID)
        }

        // The service is started through CommandUtils with the action string plus the proxy bundle
        // built by getArgsDownloadBoardingPasses.
        CommandUtils.startService("com.aa.android.action.download_service",
                getArgsDownloadBoardingPasses(flight, selectedTravelerIds, traveler))
    }


    /**
     * Entry point. If every segment is ineligible it shows the flight directly; otherwise it reads
     * the stored records once and either shows a dialog, starts the progress screen, or calls
     * showBoardingPass with the successful keys and a status map.
     */
    fun checkForErrorsBeforeShowingBoardingPasses(flightData: FlightData,
                                                  segmentData: SegmentData,
                                                  traveler: TravelerData,
                                                  weakActivity: WeakReference<AppCompatActivity?>?,
                                                  flowInt: Boolean) {
        // Counts check-in entries whose error is INELIGIBLE_AIRPORT; two segments with two such
        // entries take the direct path below.
        var ineligibleCount = 0
        for (checkInInfo in flightData.checkInData) {
            // we want to see if every segment is ineligible
            if (checkInInfo.errorType == BoardingPassError.ErrorType.INELIGIBLE_AIRPORT) {
                ineligibleCount++
            }
        }
        val segmentCount = flightData.segments.size
        // The count from checkInData is compared with the segment count; both being zero also
        // takes this path.
        if (ineligibleCount == segmentCount) {
            showBoardingPass(flightData, segmentData, traveler, false, false, null, null, weakActivity, flowInt)
        } else {
            // check if there are any successful BPs to display
            // or if we need to launch progress to download them
            val boardingPasses = BoardingPassDatabase.getDatabase(AALibUtils.get().context).resourceDao()
            // The LiveData is observed below rather than read directly, so the result arrives on
            // the observer's callback.
            val resources = boardingPasses.loadAllBoardingResourcesForFlight(flightData.pnr)
            val activity = weakActivity?.get()
            // The activity is needed as the LifecycleOwner for the observer; without it the method
            // logs and stops.
            if (activity == null) {
                val error = "Activity reference is null while checking on boarding pass errors"
                DebugLog.e("CheckInManagerV2", error)
                return
            }
            resources.observe(
                activity,
                object : Observer<List<BoardingPassResource>?> {
                    override fun onChanged(result: List<BoardingPassResource>?) {
                        // The observer removes itself on its first callback, so later database
                        // changes do not run this decision again.
                        resources.removeObserver(this)
                        if (result == null) {
                            return
                        }
                        val resultCount = result.size
                        if (resultCount < 1) {
                            // With no records, the ineligible message flag is true only when some
                            // but not all segments are ineligible, since the all-ineligible case
                            // was handled above.
                            showBoardingPass(
                                flightData,
                                segmentData,
                                traveler,
                                false,
                                ineligibleCount > 0,
                                null,
                                null,
                                weakActivity,
                                flowInt
                            )
                        } else {
                            // May be an empty list when no selection has been saved for this
                            // record locator.
                            val travelers = getSelectedBPTravelerIds(flightData)
                            val checkInBridge = CheckInUtils.get().getCheckInBridge()
                            val boardingPassKeys = checkInBridge.getBoardingPassKeys(flightData, travelers)
                            val boardingPassStatusMap = checkInBridge.getBoardingPassStatusMap(result)

                            // if there are less records in the db than we expect to have we have to wait for more
                            val neededBoardingPasses = checkInBridge.getAvailableBoardingPassesCount(flightData, travelers)
                            // Fewer stored records than expected means downloads are still
                            // pending; with 4 expected and 3 stored, the progress screen opens and
                            // a new download starts.
                            if (resultCount < neededBoardingPasses) {
                                showBoardingPassProgressScreen(flightData, segmentData, traveler, travelers, flowInt)
                            } else {
                                // Only records whose key is in boardingPassKeys are tallied, yet
                                // the checks below compare against resultCount, which counts every
                                // record. So three selectee failures out of three records match,
                                // but two out of three with one unrelated record do not.
                                var allSelecteeFails = 0
                                var allIneligibleError = 0
                                var allOthers = 0
                                // successful records
                                val successes = ArrayList<String>()
                                for (resp: BoardingPassResource in result) {
                                    if (boardingPassKeys.contains(resp.boardingPassKey)) {
                                        if (resp.error != null) {
                                            when (resp.error?.errorType) {
                                                BoardingPassError.ErrorType.SELECTEE -> allSelecteeFails++
                                                BoardingPassError.ErrorType.INELIGIBLE_AIRPORT -> allIneligibleError++
                                                else -> allOthers++
                                            }
                                        } else {
                                            successes.add(resp.boardingPassKey)
                                        }
                                    }
                                }
                                // Mixed error types with no success show the same dialog and
                                // analytics call as the all-selectee branch.
                                if (haveMultipleFailTypes(allSelecteeFails, allOthers, allIneligibleError) && successes.size < 1) {
                                    CheckInUtils.get().getCheckInBridge().sendErrorModalAnalytics(218)
                                    val context = AALibUtils.get().context

                                    CheckInUtils.get().getCheckInBridge().getDialogs(activity)
                                        .show(MwsIconType.ALERT,
                                            context.getString(R.string.msg_no_218_title),
                                            context.getString(R.string.msg_no_218_message),
                                            null)
                                } else if (allSelecteeFails == resultCount) {
                                    CheckInUtils.get().getCheckInBridge().sendErrorModalAnalytics(218)
                                    val context = AALibUtils.get().context

                                    CheckInUtils.get().getCheckInBridge().getDialogs(activity)
                                        .show(MwsIconType.ALERT,
                                            context.getString(R.string.msg_no_218_title),
                                            context.getString(R.string.msg_no_218_message),
                                            null)
                                } else if (allIneligibleError > 0) {
                                    showBoardingPass(flightData,
                                            segmentData,
                                            traveler,
                                            false,
                                            true,
                                            successes,
                                            boardingPassStatusMap,
                                            weakActivity,
                                            flowInt)
                                } else if (allOthers == resultCount) {
                                    AAExecutors.BACKGROUND_HANDLER.post(Runnable {
                                        removeForFlightAndPostBoardingPass(
                                                flightData,
                                                segmentData,
                                                traveler,
                                                successes,
                                                boardingPassStatusMap,
                                                weakActivity,
                                                flowInt)
                                    })
                                } else {
                                    // Reached with at least one success and no ineligible errors;
                                    // showBoardingPass then decides between the boarding pass and
                                    // progress screens.
                                    showBoardingPass(flightData,
                                            segmentData,
                                            traveler,
                                            false,
                                            false,
                                            successes,
                                            boardingPassStatusMap,
                                            weakActivity,
                                            flowInt) // this will show BP or Progress
                                }
                            }
                        }
                    }
                })
        }
    }

    /**
     * True when at least two of the three counts are positive: (1, 0, 2) gives true, and (3, 0, 0)
     * gives false.
     */
    private fun haveMultipleFailTypes(allSelecteeFails: Int,
                                      allOthers: Int,
                                      allIneligibleError: Int): Boolean {
        return (allSelecteeFails > 0 && allOthers > 0) ||
                allSelecteeFails > 0 && allIneligibleError > 0 ||
                allOthers > 0 && allIneligibleError > 0
    }

    private fun removeForFlightAndPostBoardingPass(
        flight: FlightData,
        initialSegment: SegmentData,
        traveler: TravelerData,
        successes: ArrayList<String>,
        boardingPassStatusMap: Map<String, Status>?,
        weakActivity: WeakReference<AppCompatActivity?>?,
        flowInt: Boolean) {
        // Deletes every stored record for the record locator, not only the LOADING ones, before
        // the screen logic runs again on the main thread.
        BoardingPassDatabase.getDatabase(AALibUtils.get().context).resourceDao()
                .removeBoardingPassResourcesForFlight(flight.pnr)
        AAExecutors.postMainThread(Runnable {
            // boardingPassSecured is true here, the only place it is set true; it reaches the
            // progress screen's all_backend_fails extra only through the single-traveler,
            // multi-segment branch.
            showBoardingPass(flight,
                    initialSegment,
                    traveler,
                    true,
                    false,
                    successes,
                    boardingPassStatusMap,
                    weakActivity,
                    flowInt)
        })
    }

    /**
     * Both segment arguments are the same at its one call site. If that segment is in flight or
     * flown, the segments without a reaccommodation option are scanned in order and the first one
     * in neither state is returned: for [flown, in flight, scheduled] that is the third. If all
     * are flown or in flight, initialSegment is returned.
     */
    private fun getRelevantSegmentData(segment: SegmentData,
                                       flight: FlightData,
                                       initialSegment: SegmentData): SegmentData {
        val state = FlightCardState.getCurrentState(segment)
        return if (state == FlightCardState.STATE_IN_FLIGHT || state == FlightCardState.STATE_FLOWN) {
            // find the segment that is not flown
            val segments = flight.segmentsWithoutReaccomOption
            for (seg: SegmentData in segments) {
                val cardState = FlightCardState.getCurrentState(seg)
                if (!(cardState == FlightCardState.STATE_IN_FLIGHT || cardState == FlightCardState.STATE_FLOWN)) {
                    return seg
                }
            }
            initialSegment
        } else initialSegment
    }

}
