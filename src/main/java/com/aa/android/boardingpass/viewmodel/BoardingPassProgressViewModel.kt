/*
 * Drives the boarding-pass download progress screen by loading a reservation's flight data,
 * starting a background download of its passes and tallying how each pass download turned out.
 * retrieveFlightData fills flightData, either from a parcelable in the extras or asynchronously
 * from the reservation repository, and reports the outcome through flightDataAvailable.
 * parseExtras must run after that, because it builds the passes to download from flightData, flags
 * them and groups them by flight key. Callers then report each result through
 * addSuccessfulBoardingPass, addFailedBoardingPass and addError. Those shared lists and counts
 * decide retries, the error title and message, the kiosk state and the analytics payload.
 */
package com.aa.android.boardingpass.viewmodel

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.util.Pair
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.PreferencesHelper
import com.aa.android.boardingpass.util.BoardingPassUtils
import com.aa.android.command.CommandUtils
import com.aa.android.database.BoardingPassDatabase
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.feature.flightcard.AAFeatureOACheck
import com.aa.android.feature.platform.AAFeatureBinderProxyReduction
import com.aa.android.model.reservation.BoardingPassError
import com.aa.android.model.reservation.BoardingPassError.ErrorType
import com.aa.android.model.reservation.BoardingPassResource
import com.aa.android.model.reservation.BoardingPassRoom
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import com.aa.android.network.exceptions.ExceptionUtils
import com.aa.android.util.ReservationLookupKey
import com.aa.data2.reservation.ReservationRepository
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import kotlin.jvm.JvmField

/**
 * The repository is used only when the extras carry a reservation lookup key, and the translator
 * turns its successful value into the FlightData the rest of the class reads.
 */
class BoardingPassProgressViewModel @Inject constructor(
    private val reservationRepository: ReservationRepository,
    private val flightTranslator: FlightTranslator
) : ViewModel() {

    /**
     * Only ever OR-ed with per-pass flags, so once any pass is on an OA flight it stays true for
     * the life of the ViewModel.
     */
    private var hasOAFlight = false
    /**
     * Read and written only through retryEnabled and enableRetry; retryBoardingPassDownload does
     * not consult it.
     */
    private var isRetryEnabled = false

    /**
     * Set from outside this class; viewPassesSelected requires it before marking the passes as
     * viewed.
     */
    @JvmField
    var hasDownloadedAllPasses = false

    /**
     * Filled from the extras in parseExtras and stays null until then.
     */
    var flightKey: String? = null
        private set

    /**
     * Null until parseExtras runs; its keys are flight keys in the order they first appear among
     * the passes to download.
     */
    var boardingPassListMap: LinkedHashMap<String, List<BoardingPassRoom>>? = null
        private set

    /**
     * Null until retrieveFlightData sets it, and most lookups here fall back to empty lists or
     * false when it is null.
     */
    var flightData: FlightData? = null
        private set

    /**
     * Count of reported errors per type, fed by addError and read by hasMultipleErrorTypes and
     * highestCountErrorType.
     */
    private val errorTypeCount = HashMap<ErrorType, Int>()
    /**
     * Stored only on the repository path of retrieveFlightData; startBoardingPassesDownload
     * prefers it over sending the whole flight data.
     */
    private var reservationLookupKey: ReservationLookupKey? = null
    /**
     * Replaced in parseExtras; its size is reported as the number of passes offered and is the
     * base of the complete-failure check.
     */
    private var boardingPassesToDownload = ArrayList<BoardingPassRoom>()

    /**
     * Computed once in init while both lists are still empty, so it starts as true (0 == 0).
     */
    @JvmField
    var retrievedAllPassesSuccessfully: Boolean

    /**
     * Keys of every pass passed through createBoardingPassListMap, successful or not;
     * containsBoardingPassKey reads it.
     */
    private val boardingPassKeys: MutableSet<String> = HashSet()
    /**
     * A pass counts as the same pass as another when traveler id, flight key and arrival airport
     * code all match; each of these lists keeps at most one entry per such identity.
     */
    private val successfulBoardingPassList = ArrayList<BoardingPassRoom>()
    private val failedBoardingPassList = ArrayList<BoardingPassRoom>()

    /**
     * Traveler ids from the extras, forwarded unchanged to the download service by
     * startBoardingPassesDownload.
     */
    private var travelerIdsArrayList = ArrayList<String>()

    /**
     * Holds the repository subscription so that onCleared can dispose it.
     */
    private val disposables = CompositeDisposable()

    private val flightDataLiveData = MutableLiveData<FlightDataStatus>()
    val flightDataAvailable: LiveData<FlightDataStatus> = flightDataLiveData

    init {
        retrievedAllPassesSuccessfully =
            boardingPassesToDownload.size == successfulBoardingPassList.size
    }

    /**
     * When retrieving a boarding pass results in an error, a special case arises where the entire
     * set of boarding pass retrievals failed. This separate instance is referred to as a "Total Fail".
     *
     * Total Fail instances are reported with the error code "AI32" versus other failure types.
     *
     * If there are multiple unique error types to report, the unknown error type is used.
     * Otherwise the error type that produced the most failures is used.
     */
    private fun addErrorAnalytics(forceUnknown: Boolean, data: MutableMap<String, Any>) {
        // The UNKNOWN branch below looks up a string but does not use it; only the type it sets
        // matters.
        val context = AALibUtils.get().context
        var type: ErrorType
        if (hasMultipleErrorTypes()) {
            type = ErrorType.UNKNOWN
            context.getString(
                BoardingPassError.getErrorMessageStringRes(
                    type
                )
            )
        } else {
            // The total-fail check comes before forceUnknown, so a complete failure is still
            // reported as COMPLETE_BACKEND_FAILURE even when forceUnknown is true. When several
            // error types occurred, the total-fail check is skipped.
            type = highestCountErrorType

            // Look for Total Fail cases, where every pass to download has failed.
            if (isErrorCompleteBackendFailure) {
                type = ErrorType.COMPLETE_BACKEND_FAILURE
            } else if (forceUnknown) {
                type = ErrorType.UNKNOWN
            }
        }
        // Kept only by the UNABLE_TO_RETRIEVE_BOARDING_PASS and BACKEND_FAILURE branches, which do
        // not reassign it. For example, two OA_FLIGHT errors and no other type, with some passes
        // succeeding, give "ERRCODE218".
        var errorCode = "245"
        val errorMessage: String
        when (type) {
            ErrorType.OA_FLIGHT -> {
                errorMessage = BoardingPassUtils.getErrorMessageForType(
                    ErrorType.OA_FLIGHT
                )
                errorCode = "218"
            }
            ErrorType.UNAVAILABLE_AIRPORT -> {
                errorMessage = BoardingPassUtils.getErrorMessageForType(
                    ErrorType.UNAVAILABLE_AIRPORT
                )
                errorCode = "218"
            }
            ErrorType.UNABLE_TO_RETRIEVE_BOARDING_PASS -> {
                errorMessage = BoardingPassUtils.getErrorMessageForType(
                    ErrorType.UNABLE_TO_RETRIEVE_BOARDING_PASS
                )
            }
            ErrorType.DEPARTED_FLIGHT -> {
                errorMessage = BoardingPassUtils.getErrorMessageForType(
                    ErrorType.DEPARTED_FLIGHT
                )
                errorCode = "213"
            }
            ErrorType.UNABLE_TO_RETRIEVE_BOARDING_PASSES -> {
                errorMessage = BoardingPassUtils.getErrorMessageForType(
                    ErrorType.UNABLE_TO_RETRIEVE_BOARDING_PASSES
                )
                errorCode = "218"
            }
            ErrorType.BACKEND_FAILURE -> {
                errorMessage = BoardingPassUtils.getErrorMessageForType(
                    ErrorType.BACKEND_FAILURE
                )
            }
            ErrorType.COMPLETE_BACKEND_FAILURE -> {
                errorMessage = BoardingPassUtils.getErrorMessageForType(
                    ErrorType.COMPLETE_BACKEND_FAILURE
                )
                errorCode = "AI32"
            }
            else -> {
                errorMessage = BoardingPassUtils.getErrorMessageForType(
                    ErrorType.UNKNOWN
                )
                errorCode = "218"
            }
        }
        data["amr.error_code"] = "ERRCODE$errorCode"
        data["amr.error_message"] = errorMessage
    }

    private fun createBoardingPassListMap(boardingPasses: List<BoardingPassRoom>): LinkedHashMap<String, List<BoardingPassRoom>> {
        // A LinkedHashMap keeps flight keys in the order their first pass appears.
        val boardingPassListMap: LinkedHashMap<String, List<BoardingPassRoom>> = LinkedHashMap()

        for (boardingPass in boardingPasses) {
            // Besides building the map, this records every key in the field set, and repeated
            // calls keep adding to it.
            boardingPassKeys.add(boardingPass.boardingPassKey)
            val key = boardingPass.flightKey
            // The cast holds because every value put into this map is an ArrayList created in this
            // loop.
            val passes: MutableList<BoardingPassRoom> =
                if (boardingPassListMap.containsKey(key)) {
                    boardingPassListMap[key] as MutableList<BoardingPassRoom>? ?: ArrayList()
                } else {
                    ArrayList()
                }
            passes.add(boardingPass)
            // Sorting after each add keeps every list in the natural order of BoardingPassRoom;
            // passes A and C on flight X and B on flight Y give {X: [A, C] sorted, Y: [B]}.
            passes.sort()
            boardingPassListMap[key] = passes
        }
        return boardingPassListMap
    }

    private fun downloadBoardingPasses(
        data: FlightData,
        travelers: ArrayList<String>?,
        resKey: ReservationLookupKey?,
        flightId: Int
    ) {
        val travelerList: ArrayList<String>

        // Without traveler ids, a flight with a single traveler uses that traveler
        if (travelers == null && data.travelers.size == 1) {
            travelerList = ArrayList()
            val traveler = data.travelers[0]
            travelerList.add(traveler.travelerID)
        } else {
            travelerList = travelers!!
        }

        // The bundle is built from a copy of the field flightData reduced to the segments of
        // flightId; the data parameter only supplies the single-traveler fallback.
        val intent = getDownloadBoardingPassesBundle(getDisposableFlightData(flightId), travelerList, resKey)
        // The download runs in a service started through CommandUtils, and its results come back
        // to this class through the add methods.
        CommandUtils.startService("com.aa.android.action.download_service", intent)
    }

    /**
     * Copies the flight data, keeping only the segments of the given flight id
     */
    private fun getDisposableFlightData(flightId: Int): FlightData {

        // Stays empty when flightData is null or has no segments, so the copy then carries no
        // segments.
        val segments: ArrayList<SegmentData> = ArrayList()
        if (!flightData?.segments.isNullOrEmpty()) {
            flightData?.segments?.let { segs ->
                for (segment in segs) {
                    if (flightId == segment.flightId) {
                        segments.add(segment)
                    }
                }
            }
        }

        // Copies each field across, with boolean fields defaulting to false when flightData is
        // null; only the segment list differs from the source.
        val data = FlightData()
        data.title = flightData?.title
        data.pnr = flightData?.pnr
        data.sharesRecordLocator = flightData?.sharesRecordLocator
        data.reservationStatus = flightData?.reservationStatus
        data.reservationSource = flightData?.reservationSource
        data.infoMessage = flightData?.infoMessage
        data.presentationError = flightData?.presentationError
        data.requesterId = flightData?.requesterId
        data.isRenamable = flightData?.isRenamable ?: false
        data.ticketType = flightData?.ticketType
        data.segments = segments
        data.travelers = flightData?.travelers
        data.checkInData = flightData?.checkInData
        data.standbySegments = flightData?.standbySegments
        data.isInternational = flightData?.isInternational ?: false
        data.isReservationLocked = flightData?.isReservationLocked ?: false
        data.setShowSeatsBeforeCheckin(flightData?.shouldAttemptToShowSeatsBeforeCheckin() ?: false)
        data.setHasStoredValue(flightData?.hasStoredValue() ?: false)
        data.isEligibleForNativeSeat = flightData?.isEligibleForNativeSeat ?: false
        data.eligibleForNativeSeatDetailed = flightData?.eligibleForNativeSeatDetailed
        data.eligibleForNativeSeatMessage = flightData?.eligibleForNativeSeatMessage
        data.promptForNativeSeatAtCheckin = flightData?.promptForNativeSeatAtCheckin ?: false
        data.reaccomOption = flightData?.reaccomOption
        return data
    }

    private fun getDownloadBoardingPassesBundle(
        data: FlightData,
        travelerIds: List<String>?,
        key: ReservationLookupKey?
    ): Bundle = bundleOf("com.aa.android.proxy_action" to "com.aa.android.action.download_boarding_passes").apply {
        // The feature flag decides whether the service gets the lookup key or the full flight
        // data. With the flag on and a null key, a null parcelable is stored.
        if (AAFeatureBinderProxyReduction.isEnabled()) {
            putParcelable("com.aa.android.extra.res_lookup_key", key)
        } else {
            putParcelable(FlightData.getExtraKey(), data)
        }
        // Wrapped in a new ArrayList because putStringArrayList needs an ArrayList; with null ids
        // the extra is left out.
        travelerIds?.let { putStringArrayList("com.aa.android.extra.travelers", ArrayList(it)) }
    }

    /**
     * Retrieve OA and ineligible airport values from the CheckInInfo list in one fell swoop
     */
    private fun getErrorFlagsForPass(boardingPass: BoardingPassRoom): Pair<Boolean, Boolean> {

        val checkInInfoList = flightData?.checkInData ?: emptyList()
        val segList = flightData?.segments ?: emptyList()

        // Relies on checkInData being ordered in parallel with segments: the index of the first
        // segment matching on departure airport and flight number selects the check-in entry, and
        // an index past the end of checkInData throws.
        for ((index, seg) in segList.withIndex()) {
            val segmentDepartAirportCode = seg.originAirportCode
            val segmentFlightNumber = seg.flight

            if (boardingPass.departAirportCode == segmentDepartAirportCode &&
                boardingPass.flight == segmentFlightNumber
            ) {
                val info = checkInInfoList[index]
                // first is the OA flag and second is whether the check-in error type is
                // INELIGIBLE_AIRPORT; a null entry clears both.
                return if (info == null) Pair.create(false, false)
                else Pair.create(
                    info.oaFlight,
                    info.errorType == ErrorType.INELIGIBLE_AIRPORT
                )
            }
        }
        // A pass with no matching segment, or no flight data at all, gets both flags false.
        return Pair.create(false, false)
    }

    private fun getFailedBoardingPassKeys(): ArrayList<String> {
        val keys = ArrayList<String>()
        for (failedBoardingPass in failedBoardingPassList) {
            keys.add(failedBoardingPass.boardingPassKey)
        }
        return keys
    }

    private val isDownloadServiceRunning: Boolean
        get() {
            // Asks for Int.MAX_VALUE entries so that the whole list of running services is
            // searched, matching by class name only.
            val activityManager = AALibUtils.get().context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (service in activityManager.getRunningServices(Int.MAX_VALUE)) {
                if ("com.aa.android.services.DownloadService" == service.service.className) {
                    return true
                }
            }
            return false
        }

    /**
     * Given an ArrayList of boarding passes, iterates and sets the OA and ineligible airport
     * flags based on the values provided in CheckInInfo.
     */
    private fun setOAandIneligibleAirportFlagOnPasses(inputBoardingPasses: ArrayList<BoardingPassRoom>) {

        for (boardingPass in inputBoardingPasses) {
            val errorFlagsForPass = getErrorFlagsForPass(boardingPass)
            // Any pass on an OA flight marks the whole set as having an OA flight.
            hasOAFlight = hasOAFlight or errorFlagsForPass.first
            // Flags are written onto the pass objects themselves, so the same objects later
            // grouped in boardingPassListMap carry them.
            boardingPass.isOAFlight = errorFlagsForPass.first
            boardingPass.setIsIneligibleAirport(errorFlagsForPass.second)
        }
    }

    fun addError(error: BoardingPassError) {
        val errorType = error.errorType
        // A type not yet reported starts at zero, so the first OA_FLIGHT error stores 1 and the
        // second stores 2.
        var errorCount = errorTypeCount[errorType] ?: 0
        errorCount++
        errorTypeCount[errorType] = errorCount
    }

    fun addFailedBoardingPass(boardingPass: BoardingPassRoom) {
        //Remove existing instance if it exists already. We don't want duplicates
        for (failedPass in failedBoardingPassList) {
            if (failedPass.travelerId == boardingPass.travelerId
                && failedPass.flightKey == boardingPass.flightKey
                && failedPass.arriveAirportCode == boardingPass.arriveAirportCode
            ) {
                failedBoardingPassList.remove(failedPass)
                break
            }
        }
        failedBoardingPassList.add(boardingPass)
    }

    fun addSuccessfulBoardingPass(boardingPass: BoardingPassRoom) {
        //Remove existing instance if it exists already. We don't want duplicates

        for (successPass in successfulBoardingPassList) {
            if (successPass.travelerId == boardingPass.travelerId
                && successPass.flightKey == boardingPass.flightKey
                && successPass.arriveAirportCode == boardingPass.arriveAirportCode
            ) {
                successfulBoardingPassList.remove(successPass)
                break
            }
        }

        successfulBoardingPassList.add(boardingPass)
        // Removed Successful retrieved pass from failure list.
        for (failedPass in failedBoardingPassList) {
            if (failedPass.travelerId == boardingPass.travelerId
                && failedPass.flightKey == boardingPass.flightKey
                && failedPass.arriveAirportCode == boardingPass.arriveAirportCode
            ) {
                failedBoardingPassList.remove(failedPass)
                break
            }
        }
    }

    fun allPassesRetriedSuccessfully(): Boolean {
        var successfulRetries = 0
        // Count the failed passes that were later retrieved successfully
        for (failedPass in failedBoardingPassList) {
            for (successPass in successfulBoardingPassList) {
                if (failedPass.travelerId == successPass.travelerId
                    && failedPass.flightKey == successPass.flightKey
                    && failedPass.arriveAirportCode == successPass.arriveAirportCode
                ) {
                    successfulRetries++
                    break
                }
            }
        }
        return successfulRetries == failedBoardingPassList.size
    }

    /**
     * @return An arrayList of the keys of the successfully retrieved boarding passes.
     */
    fun getBoardingPassKeys(): ArrayList<String> {
        // This local list shadows the field of the same name, so it holds only the keys of
        // successful passes, not every key seen when building the map.
        val boardingPassKeys = ArrayList<String>()

        for (boardingPass in successfulBoardingPassList) {
            boardingPassKeys.add(boardingPass.boardingPassKey)
        }

        return boardingPassKeys
    }

    fun hasOneSuccessfulPass(): Boolean {
        return successfulBoardingPassList.size > 0
    }

    /**
     * Uses the unknown error type when several error types occurred or forceUnknown is set,
     * otherwise the highest counted error type. Ineligible airports use the message of the
     * check-in data.
     */
    fun getErrorMessage(forceUnknown: Boolean): String {
        // forceUnknown is applied here without the total-fail check used in analytics, so the
        // shown message can be UNKNOWN while analytics reports a complete failure.
        val type = if (hasMultipleErrorTypes()) {
            ErrorType.UNKNOWN
        } else {
            val highestCountType = highestCountErrorType
            if (forceUnknown) {
                ErrorType.UNKNOWN
            } else {
                highestCountType
            }
        }
        // Takes the message of the first check-in entry with an ineligible airport; if none
        // exists, it falls through to the string resource for the type.
        if (type == ErrorType.INELIGIBLE_AIRPORT) {
            flightData?.let {
                for (checkInInfo in it.checkInData) {
                    if (checkInInfo.errorType == ErrorType.INELIGIBLE_AIRPORT) {
                        return checkInInfo.boardingPassMessage
                    }
                }
            }
        }
        return AALibUtils.get().getString(BoardingPassError.getErrorMessageStringRes(type))
    }

    /**
     * Uses the unknown error type when several error types occurred or forceUnknown is set,
     * otherwise the highest counted error type. Ineligible airports use the title of the
     * check-in data.
     */
    fun getErrorTitle(forceUnknown: Boolean): String {
        // Chooses the type the same way as getErrorMessage, so the title and message always come
        // from the same type.
        val type = if (hasMultipleErrorTypes()) {
            ErrorType.UNKNOWN
        } else {
            val highestCountType = highestCountErrorType
            if (forceUnknown) {
                ErrorType.UNKNOWN
            } else {
                highestCountType
            }
        }
        // Takes the title of the first check-in entry with an ineligible airport, falling back to
        // the resource title when none is found.
        if (type == ErrorType.INELIGIBLE_AIRPORT) {
            flightData?.let {
                for (checkInInfo in it.checkInData) {
                    if (checkInInfo.errorType == ErrorType.INELIGIBLE_AIRPORT) {
                        return checkInInfo.boardingPassMessageTitle
                    }
                }
            }
        }
        return AALibUtils.get().getString(BoardingPassError.getErrorTitleStringRes(type))
    }

    fun getOANameForBoardingPass(boardingPass: BoardingPassRoom): String? {

        var segment: SegmentData? = null

        // Matches a segment the same way as getErrorFlagsForPass, on departure airport and flight
        // number, and the first match wins.
        val segmentList = flightData?.segments ?: emptyList()
        for (seg in segmentList) {
            if (boardingPass.departAirportCode == seg.originAirportCode && boardingPass.flight == seg.flight
            ) {
                segment = seg
                break
            }
        }

        segment?.let {
            return getOperatorName(it)
        }

        // Null when flightData is null, no segment matches, or the segment's status yields no
        // name.
        return null
    }

    private fun getOperatorName(segment: SegmentData): String? {
        val marketingName = segment.marketingCarrierName
        val operatorName = segment.operatorName
        // The status comes from the OA check feature, given the segment's marketing carrier name
        // and operator name.
        val status = AAFeatureOACheck.getNativeInstance().getOAStatus(marketingName, operatorName)
        return when (status) {
            // Only these statuses from getOAStatus yield a name, and any other status returns
            // null. The replace is case-sensitive and changes every " As " word in the name.
            20, 40, 60, 80 -> operatorName?.replace(
                " As ",
                " as "
            )
            else -> null
        }
    }

    /**
     * Important for ops, this is checking to see if every boarding pass to download
     * has failed. This gets reported as a specific value.
     */
    val isErrorCompleteBackendFailure: Boolean
        get() {
            // Matches only on traveler id and flight key, not on arrival airport code as the add
            // methods do. Three passes to download, all with a matching failure, give 3 == 3, so
            // true.
            var totalFail = 0
            // Match on the traveler id and flight key
            for (bPTry in boardingPassesToDownload) {
                for (bPFail in failedBoardingPassList) {
                    if (bPTry.travelerId == bPFail.travelerId &&
                        bPTry.flightKey == bPFail.flightKey
                    ) {
                        totalFail++
                        break
                    }
                }
            }
            // With no passes to download this is 0 == 0, so true.
            return totalFail == boardingPassesToDownload.size
        }

    /**
     * Determines error state for the status page. It uses a list with passes that failed
     * to be retrieved and whether it has an error type relative to the kiosk.
     */
    fun isVisitKioskErrorType(): Boolean {
        for (bPFail in failedBoardingPassList) {
            // One failed pass meeting any condition is enough. OA flights whose partner carrier
            // code is ALASKA_AIRLINE_CODE do not count, and an empty failed list returns false.
            if ((bPFail.isSelectee) ||
                (bPFail.isOAFlight && bPFail.partnerCarrierCode != ALASKA_AIRLINE_CODE) ||
                (bPFail.arriveAirportCode == CUBA_AIRPORT)
            ) {
                return true
            }
        }
        return false
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes the repository subscription, so its callbacks stop writing flightData
        // and the LiveData after the ViewModel is gone.
        disposables.clear()
    }

    fun parseExtras(extras: Bundle?) {
        // Null extras leave every field unchanged. flightData must already be set, because the
        // pass list is built from it.
        extras?.let {
            travelerIdsArrayList = it.getStringArrayList("com.aa.android.extra.travelers") ?: ArrayList()
            flightKey = it.getString("com.aa.android.extra.flight_key")

            // A missing traveler extra becomes an empty list, which is also what
            // startBoardingPassesDownload later sends.
            boardingPassesToDownload = ArrayList(BoardingPassUtils.boardingPassRoomListForReservation(flightData, travelerIdsArrayList, true))
            // Flags are set before the map is built, so the passes in the map already carry the OA
            // and ineligible-airport flags.
            setOAandIneligibleAirportFlagOnPasses(boardingPassesToDownload)
            boardingPassListMap = createBoardingPassListMap(boardingPassesToDownload)
        }
    }

    fun retrieveFlightData(extras: Bundle) {
        // A lookup key loads the reservation asynchronously; otherwise the flight data is read
        // straight from the extras and success is posted at once.
        if (extras.containsKey("com.aa.android.extra.res_lookup_key")) {
            // If the key extra is present but holds null, nothing is loaded and no status is ever
            // posted.
            val reservationLookupKey =
                extras.getParcelable("com.aa.android.extra.res_lookup_key") as ReservationLookupKey?
            reservationLookupKey?.let { lookupKey ->
                this.reservationLookupKey = lookupKey
                val disposable = reservationRepository.getReservation(
                    lookupKey.firstName,
                    lookupKey.lastName,
                    lookupKey.pnr
                ).subscribe(
                    { response ->
                        when (response) {
                            is DataResponse.Success -> {
                                // flightData is set before success is posted, so observers reading
                                // it on Success see the new value.
                                flightData = flightTranslator.translateFlight(response.value)
                                flightDataLiveData.value = FlightDataStatus.Success()
                            }
                            is DataResponse.Error -> {
                                // Other DataResponse states fall to the empty else branch and post
                                // nothing.
                                flightDataLiveData.value = FlightDataStatus.Failed()
                            }
                            else -> {}
                        }
                    },
                    {
                        // Errors thrown by the stream are reported the same way as a
                        // DataResponse.Error.
                        flightDataLiveData.value = FlightDataStatus.Failed()
                    }
                )
                disposables.add(disposable)
            }
        } else {
            // Success is posted even when the extra is missing and flightData ends up null.
            flightData = extras.getParcelable("com.aa.android.extra.flight_data") as FlightData?
            flightDataLiveData.value = FlightDataStatus.Success()
        }
    }

    fun retryEnabled(): Boolean {
        return isRetryEnabled
    }

    fun enableRetry(enabled: Boolean) {
        isRetryEnabled = enabled
    }

    fun retryBoardingPassDownload() {
        // make sure we aren't currently downloading and we have something to retry
        if (getFailedBoardingPassKeys().isEmpty() || isDownloadServiceRunning) {
            return
        }
        // Starts one service request per failed pass, each with its traveler id, a lookup key from
        // the pass's name and pnr, and its segmentId as the flight id used to filter segments.
        for (bP in failedBoardingPassList) {
            // With no flight data, nothing is started even though failed passes exist.
            val fd = flightData
            fd?.let {
                downloadBoardingPasses(
                    it,
                    arrayListOf(bP.travelerId),
                    ReservationLookupKey(
                        bP.firstName,
                        bP.lastName,
                        bP.pnr
                    ),
                    bP.segmentId
                )
            }
        }
    }

    fun sendRetrievedAnalytics(
        boardingPassesRetrieved: Int,
        errorCount: Int,
        forceUnknown: Boolean,
        cityPair: String,
        routeType: String,
        retry: Boolean
    ) {

        // Starts from the default context data from BoardingPassUtils and adds the screen, counts
        // and route on top of it.
        val analyticsItems: MutableMap<String, Any> = BoardingPassUtils.getDefaultContextData()

        analyticsItems["a.action"] = "BoardingPassRetrieved"
        analyticsItems["amr.page_name"] = "Boarding Pass"
        analyticsItems["amr.channel"] = "Check In"
        // Offered is the number of passes built in parseExtras; retrieved is supplied by the
        // caller.
        analyticsItems["amr.boarding_passes_offered"] =
            boardingPassesToDownload.size
        analyticsItems["amr.boarding_passes_retrieved"] =
            boardingPassesRetrieved
        analyticsItems["amr.checkin_city_pair"] = cityPair
        analyticsItems["amr.route_type"] = routeType

        // Add event name and event label
        if (retry) {
            analyticsItems["amr.event_name"] = "boardingpasssuccess"
            analyticsItems["amr.event_label"] = "Retry"
        }

        // Error code and message are added only when the caller reports at least one error.
        if (errorCount > 0) {
            addErrorAnalytics(forceUnknown, analyticsItems)
        }

        EventUtils.trackEvent(Event.Log(LogType.BOARDING_PASS_RETRIEVED, analyticsItems))
    }

    fun startBoardingPassesDownload() {
        val intent = bundleOf("com.aa.android.proxy_action" to "com.aa.android.action.download_boarding_passes")
        val lookupKey = reservationLookupKey
        // A fresh copy of the stored lookup key is sent when one exists, whatever the feature
        // flag. Otherwise the full flightData is sent, which may be null.
        if (lookupKey != null) {
            intent.putParcelable(
                "com.aa.android.extra.res_lookup_key",
                ReservationLookupKey(lookupKey.firstName, lookupKey.lastName, lookupKey.pnr)
            )
        } else {
            intent.putParcelable(FlightData.getExtraKey(), flightData)
        }
        // Sends the ids parsed in parseExtras, or an empty list if parseExtras has not run.
        intent.putStringArrayList(
            "com.aa.android.extra.travelers",
            travelerIdsArrayList
        )
        CommandUtils.startService("com.aa.android.action.download_service", intent)
    }

    fun viewPassesSelected(): Boolean {
        // Both conditions are needed: the caller must have set hasDownloadedAllPasses, and at
        // least one pass must have succeeded.
        if (hasDownloadedAllPasses && successfulBoardingPassList.size > 0) {
            flightData?.let {
                // Each preference key is the pnr formatted into its template, so a pnr of ABC123
                // gives "boardingPassProgressScreenOnPnr|ABC123".
                PreferencesHelper.saveBoolean(
                    String.format(
                        KEY_BOARDING_PASS_PROGRESS_PNR,
                        it.pnr
                    ),
                    true
                )
                PreferencesHelper.saveBoolean(
                    String.format(KEY_USER_VIEWED_BOARDING_PASSES, it.pnr),
                    true
                )
            }
            return true
        } else {
            // Otherwise a non-fatal exception is reported and false is returned.
            ExceptionUtils.reportCrashlyticsNonFatalException(
                IllegalStateException("viewPassesButton Possible Frustration")
            )
        }
        return false
    }

    /**
     * Retrieves all Boarding Pass resources from room database for the specific flight/reservation
     */
    fun loadAllBoardingResourcesForFlight(): LiveData<List<BoardingPassResource>> {

        val res = AALibUtils.get().context
        // Resources are looked up by pnr in the Room database. Without flight data, an empty
        // MutableLiveData that never emits is returned.
        val bpResRepo = flightData?.let {
            BoardingPassDatabase.getDatabase(res).resourceDao().loadAllBoardingResourcesForFlight(it.pnr)
        }

        return bpResRepo ?: MutableLiveData()
    }

    fun containsBoardingPassKey(boardingPassKey: String): Boolean {
        // Checks against every key seen while building the map, including passes that failed.
        return boardingPassKeys.contains(boardingPassKey)
    }

    fun hasMultipleErrorTypes(): Boolean {
        var totalTypes = 0
        // Counts entries above zero. Since addError only increments, every stored entry qualifies,
        // so {OA_FLIGHT: 2, DEPARTED_FLIGHT: 1} gives 2 and returns true.
        for ((_, value) in errorTypeCount) {
            if (value > 0) {
                totalTypes++
            }
        }
        return totalTypes > 1
    }

    fun haveAnyOAFlights(): Boolean {
        return hasOAFlight
    }

    val highestCountErrorType: ErrorType
        get() {
            // BACKEND_FAILURE is returned when no error has been reported.
            var errorType = ErrorType.BACKEND_FAILURE
            var highestCount = 0
            for ((key, count) in errorTypeCount) {
                // The strict comparison means that in a tie the type met first wins, and HashMap
                // iteration order decides which one that is. {OA_FLIGHT: 3, DEPARTED_FLIGHT: 1}
                // gives OA_FLIGHT.
                if (count > highestCount) {
                    errorType = key
                    highestCount = count
                }
            }
            return errorType
        }

    companion object {
        /**
         * Preference key templates whose %s is filled with the pnr in viewPassesSelected.
         */
        private const val KEY_BOARDING_PASS_PROGRESS_PNR = "boardingPassProgressScreenOnPnr|%s"
        private const val KEY_USER_VIEWED_BOARDING_PASSES = "userPressedViewPassesOnPnr|%s"

        /**
         * Arrival airport code that puts a failed pass in the kiosk error state.
         */
        private const val CUBA_AIRPORT = "HAV"
        /**
         * Partner carrier code that keeps a failed OA pass out of the kiosk error state.
         */
        private const val ALASKA_AIRLINE_CODE = "AS"
    }
}
