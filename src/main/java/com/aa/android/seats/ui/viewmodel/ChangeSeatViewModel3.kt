/*
 * Loads seat maps for a trip, tracks which segment and traveler are being edited, and publishes
 * results, loading states, errors and eligibility to the UI through LiveData. parseExtras must run
 * first: it fills the lateinit booking fields and picks the SeatInventoryProvider that later calls
 * depend on. requestSeatInventories then fetches through that provider, converts and validates the
 * response, and follows up with an aircraft-list or aircraft-detail lookup. Most getters read the
 * shared selectedSegmentIndex and selectedTravelerIndex together with the seatPurchases built by
 * createSeatPurchases. Every Rx subscription goes into one CompositeDisposable, which is cleared
 * in onCleared.
 */
package com.aa.android.seats.ui.viewmodel

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.DebugLog
import com.aa.android.authentication.UserManager
import com.aa.android.boardingpass.viewmodel.FlightTranslator
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.model.resources.ResourceSetName
import com.aa.android.model.seats.Seat
import com.aa.android.model.seats.SeatPurchase
import com.aa.android.network.exceptions.AAErrorException
import com.aa.android.seats.model.Aircraft
import com.aa.android.seats.model.seatmap.SeatMap
import com.aa.android.seats.ui.ResourceSetUtil
import com.aa.android.seats.ui.model.SeatInventories
import com.aa.android.seats.ui.model.SeatInventory
import com.aa.android.seats.ui.model.SeatInventoryError
import com.aa.android.seats.ui.model.SeatInventoryResponse
import com.aa.android.seats.ui.model.SeatPurchases
import com.aa.android.seats.ui.model.TravelerName
import com.aa.android.seats.ui.viewmodel.data.DefaultSeatInventoryProvider
import com.aa.android.seats.ui.viewmodel.data.DotComLink
import com.aa.android.seats.ui.viewmodel.data.InstantUpsellSeatInventoryProvider
import com.aa.android.seats.ui.viewmodel.data.SdfcInventoryProvider
import com.aa.android.seats.ui.viewmodel.data.SeatInventoryProvider
import com.aa.android.util.KeyValuePair
import com.aa.android.util.MoneyWrapper
import com.aa.android.util.cache.ResourceSetCacheManager
import com.aa.data2.aircraft.AircraftRepository
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.entity.config.resource.aircraft.detail.AircraftDetail
import com.aa.data2.entity.config.resource.set.ResourceSet
import com.aa.data2.entity.config.resource.set.ResourcesForPhone
import com.aa.data2.entity.reservation.PostParams
import com.aa.data2.reservation.ReservationRepository
import com.aa.data2.seats.SeatsRepository
import com.aa.dataretrieval2.DataResponse
import com.aa.util2.image.BitmapDownloader
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.text.DecimalFormat
import javax.inject.Inject

/**
 * resourceRepository, aircraftRepository and bitmapDownloader are used directly here, while the
 * seat, reservation and flight dependencies are passed to whichever inventory provider parseExtras
 * creates.
 */
class ChangeSeatViewModel3 @Inject constructor(
    val resourceRepository: ResourceRepository,
    val aircraftRepository: AircraftRepository,
    val seatsRepository: SeatsRepository,
    val reservationRepository: ReservationRepository,
    val bitmapDownloader: BitmapDownloader,
    val flightTranslator: FlightTranslator
) : ViewModel() {

    /**
     * Outcome posted on eligibility when the provider reports an Ineligible result;
     * getEligibilityResponse picks the variant.
     */
    sealed class Eligibility {
        object Eligible : Eligibility()
        object IneligibleSdfc : Eligibility()
        object IneligibleUnknown : Eligibility()
        /**
         * Carries what is needed to send the user to the website; getPostParams flattens
         * postParams into key/value form.
         */
        data class IneligibleDotCom(
            val mobileLink: String,
            val title: String,
            val message: String,
            val postParams: PostParams?
        ) : Eligibility()

        data class IneligibleWithMessage(val message: String?) : Eligibility()
    }

    /**
     * Posted on message when a successful response still cannot be shown as a seat map.
     */
    enum class Message {
        ErrorViewingSeats, MissingSeatMap
    }

    /**
     * parseExtras only ever picks Standard, Sdfc or InstantUpsell, based on which bundle keys are
     * present.
     */
    sealed class Type {
        object Standard : Type()
        object ChangeTrip : Type()
        object Sdfc : Type()
        object InstantUpsell : Type()
    }

    /**
     * Used only inside requestSeatInventories; the two failure values become the Message constants
     * of the same names.
     */
    enum class ValidationResult {
        ErrorViewingSeats, MissingSeatMap, Success
    }

    companion object {
        private val TAG = ChangeSeatViewModel3::class.java.simpleName
    }

    /**
     * Each response carries the isRefresh flag of the request that produced it, so observers can
     * tell a first load from a refresh.
     */
    private val _seatInventories = MutableLiveData<SeatInventoryResponse>()
    val seatInventories: LiveData<SeatInventoryResponse> = _seatInventories
    private val _loadingLiveData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = _loadingLiveData

    private val _errorLiveData = MutableLiveData<SeatInventoryError>()
    val errorLiveData: LiveData<SeatInventoryError> = _errorLiveData

    private val _message = MutableLiveData<Message>()
    val message: LiveData<Message> = _message

    private val _allAircraftIncluded = MutableLiveData<Boolean>()

    val allAircraftIncluded: LiveData<Boolean> = _allAircraftIncluded

    /**
     * The first element tells observers whether the set came from a refresh request.
     */
    internal val _resourceSets = MutableLiveData<Pair<Boolean, ResourceSet>>()
    val resourceSets: LiveData<Pair<Boolean, ResourceSet>> = _resourceSets

    internal val _resourceSetsLoading = MutableLiveData<Boolean>()
    val resourceSetsLoading: LiveData<Boolean> = _resourceSetsLoading

    internal val _resourceSetsFailedToLoad = MutableLiveData<Boolean>()
    val resourceSetsFailedToLoad: LiveData<Boolean> = _resourceSetsFailedToLoad

    /**
     * Keyed by aircraft type; retrieveAircraftDetails posts it only after every distinct type has
     * been resolved.
     */
    internal val _aircraftDetails = MutableLiveData<Map<String, AircraftDetail>>()
    val aircraftDetails: LiveData<Map<String, AircraftDetail>> = _aircraftDetails

    internal val _detailRetrievalFailed = MutableLiveData<Boolean>()
    val detailRetrievalFailed: LiveData<Boolean> = _detailRetrievalFailed

    private val _eligibility = MutableLiveData<Eligibility>()
    val eligibility: LiveData<Eligibility> = _eligibility

    private val _appBarTitle = MutableLiveData<Pair<String, String>>()
    val appBarTitle: LiveData<Pair<String, String>> = _appBarTitle

    /**
     * Set in parseExtras; reading any of these before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var firstName: String
    private lateinit var lastName: String
    private lateinit var recordLocator: String

    /**
     * Chosen in parseExtras; nearly every segment and traveler lookup goes through it, so it must
     * be set before those are called.
     */
    private lateinit var seatInventoryProvider: SeatInventoryProvider

    private val disposables = CompositeDisposable()
    private var isCheckin = false
    private var type: Type = Type.Standard

    /**
     * Comes from the launch bundle; enoughAvailableSeats gives the check this flag refers to.
     */
    var shouldOnlyShowIfEnoughSeats = false
        private set

    var seatPurchases: SeatPurchases? = null

    private var appMode: String? = null

    /**
     * These stay -1 until parseExtras runs, which sets them from the bundle with getInt and so
     * falls back to 0 when a key is missing.
     */
    var selectedTravelerIndex = -1
    var selectedSegmentIndex = -1

    var startedAutoProgressFlow = false
    var seatMap: SeatMap? = null

    private fun calculatePriceDoubleString(price: String, multiplier: Int): String {
        val cleanedValue = price.replace(" USD", "").replace(",", "")
        val priceDouble = cleanedValue.toDouble() * multiplier
        val priceFormatter = DecimalFormat("0.00")
        return priceFormatter.format(priceDouble)
    }

    /**
     * The checks run in order: a server message wins, then the SDFC flow, then a website link for
     * the selected segment; if none of these applies, the result is IneligibleUnknown.
     */
    private fun getEligibilityResponse(message: String?): Eligibility {
        return when {
            message != null -> Eligibility.IneligibleWithMessage(message)
            isSdfc() -> Eligibility.IneligibleSdfc
            else -> {
                val dotcomLink = getDotComLink()
                if (dotcomLink != null) {
                    Eligibility.IneligibleDotCom(
                        dotcomLink.link,
                        dotcomLink.title,
                        dotcomLink.message,
                        dotcomLink.postParams
                    )
                } else {
                    Eligibility.IneligibleUnknown
                }
            }
        }
    }

    /**
     * Walks the provider's segments from last to first so that removing index i does not shift the
     * indices still to be visited. A segment stays only if some inventory matches both its id and
     * its origin airport; for segments [A, B, C] and inventories for A and C, only index 1 is
     * removed.
     */
    private fun removeUnmatchedSegments(seatInventories: SeatInventories) {
        val inventoryList = seatInventories.inventoryList
        val changeSeatSegments = seatInventoryProvider.getChangeSeatSegments()
        for (i in changeSeatSegments.size - 1 downTo 0) {
            val changeSeatSegment = changeSeatSegments[i]
            var found = false

            for (inventory in inventoryList) {
                if (changeSeatSegment.id == inventory.segmentId && changeSeatSegment.originAirportCode == inventory.originAirportCode) {
                    found = true
                    break
                }
            }
            if (!found) {
                seatInventoryProvider.removeSegment(i)
            }
        }
    }

    /**
     * Returns ErrorViewingSeats for an empty response, MissingSeatMap when segments had to be
     * pruned and the previously selected segment is gone or non-operating, and Success otherwise.
     * It may also rewrite selectedSegmentIndex.
     */
    private fun validateInventory(inventory: SeatInventories): ValidationResult {
        if (inventory.inventoryCount == 0) {
            return ValidationResult.ErrorViewingSeats
        }

        val changeSeatSegments = seatInventoryProvider.getChangeSeatSegments()

        // A count mismatch means some requested segments have no seat map, so the list is pruned
        // and the selection recomputed.
        if (changeSeatSegments.size != inventory.inventoryCount) {
            // The selected segment is captured before pruning because removals shift indices;
            // getOrNull yields null for the initial -1 or any out-of-range index.
            val previousSegment = changeSeatSegments.getOrNull(selectedSegmentIndex)

            removeUnmatchedSegments(inventory)

            var segmentFound = false

            // The index is reset to 0 first, so it stays at 0 unless the earlier segment is found
            // again and is operating.
            selectedSegmentIndex = 0
            var index = 0

            for (segment in changeSeatSegments) {
                if (previousSegment != null && previousSegment == segment && !segment.isNonOperating) {
                    segmentFound = true
                    selectedSegmentIndex = index
                    break
                }

                index++
            }

            // When the earlier selection cannot be matched, selectedSegmentIndex is left at 0 but
            // the result is still a failure.
            if (!segmentFound) {
                return ValidationResult.MissingSeatMap
            }
        }

        // Covers the case where the counts matched but no segments exist.
        if (changeSeatSegments.size == 0) {
            return ValidationResult.ErrorViewingSeats
        }

        return ValidationResult.Success
    }

    /**
     * Clears the failed-change state on purchases whose confirmed seat is still marked changeable
     * in the inventory. The i < numInventories check keeps getSeatInventoryByIndex within range,
     * and an empty or missing inventory gives a bound of 0, so nothing is cleared.
     */
    fun clearFailedChangeablePurchases() {
        val numInventories = seatInventories.value?.seatInventories?.inventoryCount ?: 0
        seatPurchaseSegments.orEmpty().forEach { purchases ->
            val purchaseCount = purchases.purchases.size
            for (i in 0 until purchaseCount) {
                val seatPurchase = purchases.purchases[i]
                if (seatPurchase.hasFailedChanges() && i < numInventories) {
                    val travelerSeat = getSeatInventoryByIndex(i)
                        ?.getTravelerInventory(seatPurchase.travelerId)
                        ?.getSeat(seatPurchase.confirmedSeatSelection)
                    if (travelerSeat?.isChangeable == true) {
                        seatPurchase.clearFailedChanges()
                    }
                }
            }
        }
    }

    /**
     * Rebuilds seatPurchases from the provider's travelers and segments and the current
     * inventories. recordLocator must already be set by parseExtras, and the inventories are
     * passed as null if none have loaded yet.
     */
    fun createSeatPurchases() {
        val travelers = seatInventoryProvider.getTravelerInfoList().map { traveler ->
            TravelerName(
                traveler.travelerId,
                traveler.firstName,
                traveler.lastName
            )
        }

        val segments = seatInventoryProvider.getChangeSeatSegments()

        seatPurchases = SeatPurchases.createSeatPurchases(
            recordLocator,
            travelers,
            segments,
            seatInventories.value?.seatInventories,
            appMode,
            isInstantUpsell()
        )
    }

    /**
     * Every inventory must have strictly more available seats than there are travelers: 3
     * travelers with 3 seats left gives false. With no inventories loaded, all() on an empty array
     * returns true.
     */
    fun enoughAvailableSeats(): Boolean {
        val inventories = seatInventories.value?.seatInventories?.inventoryList ?: emptyArray()
        return inventories.all { inventory -> inventory.availableSeatsCount > numberOfTravelers }
    }

    /**
     * Duplicates collapse in the HashSet, so two segments on the same type yield one entry, in no
     * set order.
     */
    fun getAircraftTypes(): Set<String> {
        val aircraftTypeSet = HashSet<String>()
        val inventories = seatInventories.value?.seatInventories?.inventoryList ?: emptyArray()

        for (inventory: SeatInventory in inventories) {
            aircraftTypeSet.add(inventory.aircraftType)
        }

        return aircraftTypeSet
    }

    /**
     * Appends to the caller's list each cabin type that contains at least one seat number from
     * mapOfSeats. Types already in the list are skipped. continue@cabinLoop stops scanning the
     * rest of a cabin as soon as one seat matches, and existing entries are never removed.
     */
    fun getCabinsToShow(mapOfSeats: Map<String, Seat>, aircraft: Aircraft, cabinsToShow: MutableList<String>) {
        for (seatEntry in mapOfSeats) {
            cabinLoop@ for (cabin in aircraft.cabins) {
                if (cabinsToShow.contains(cabin.type)) {
                    continue
                }
                for (row in cabin.rowList) {
                    for (column in row.columnList) {
                        val seatNumber = column.seatNumber
                        if (seatEntry.key == seatNumber) {
                            cabinsToShow.add(cabin.type)
                            continue@cabinLoop
                        }
                    }
                }
            }
        }
    }

    /**
     * Packs the state that the review screen reads; the provider then adds its own type-specific
     * entries before the fixed request code 817 is written.
     */
    fun getChangeSeatsReviewArgs(): Bundle {
        val args = Bundle()
        args.putParcelable("com.aa.android.seat_purchases", seatPurchases)
        args.putBoolean("com.aa.android.is_checkin_flow", isCheckin)
        args.putBoolean("com.aa.android.multiple_passengers", seatInventoryProvider.hasMultiPassenger())
        args.putString("com.aa.android.recordLocator", recordLocator)

        seatInventoryProvider.addArguments(args)

        args.putInt("com.aa.android.request_code", 817)

        return args
    }

    /**
     * Uses selectedSegmentIndex as the inventory index, so it relies on validateInventory having
     * aligned that index with the inventory list.
     */
    fun getCurrentSeatInventory(): SeatInventory? {
        return if (hasSeatInventories()) {
            seatInventories
                .value
                ?.seatInventories
                ?.get(selectedSegmentIndex)
        } else {
            null
        }
    }

    /**
     * A null params object gives an empty list rather than null.
     */
    fun getPostParams(params: PostParams?): List<KeyValuePair<String, String>> {
        val list = mutableListOf<KeyValuePair<String, String>>()
        if (params != null) {
            list.add(KeyValuePair("firstName", params.firstName))
            list.add(KeyValuePair("lastName", params.lastName))
            list.add(KeyValuePair("recordLocator", params.recordLocator))
        }
        return list
    }

    /**
     * Each feature is followed by a newline, including the last; null features give an empty
     * builder.
     */
    fun getSeatDescriptionFeatures(seat: Seat): SpannableStringBuilder {
        val features = seat.seatFeatures
        DebugLog.v(TAG, "Seat Features: %s", features)

        val spannableStringBuilder = SpannableStringBuilder()

        features?.let {
            for (feature in features) {
                spannableStringBuilder.append(feature).append("\n")
            }
        }

        return spannableStringBuilder
    }

    /**
     * The !! throws NullPointerException if createSeatPurchases has not run yet.
     */
    val seatPurchaseWithSelectedIndices: SeatPurchase?
        get() = seatPurchases!!.getSeatPurchaseByIndex(
            selectedSegmentIndex,
            selectedTravelerIndex
        )

    val travelerIds: List<String>
        get() {
            return seatInventoryProvider.getTravelerInfoList().map { it.travelerId }
        }

    /**
     * Indexing the traveler list with -1 or past its end throws IndexOutOfBoundsException; the let
     * handles a null entry and returns null.
     */
    fun getTravlerName(index: Int): TravelerName? {
        val traveler = seatInventoryProvider.getTravelerInfoList()[index]
        return traveler?.let {
            TravelerName(
                it.travelerId,
                it.firstName,
                it.lastName
            )
        }
    }

    /**
     * Advances only while a later traveler exists: with 3 travelers, index 1 moves to 2 and
     * returns true, but index 2 returns false and stays put.
     */
    fun incrementTravelerIndexes(): Boolean {
        return if (selectedTravelerIndex < numberOfTravelers - 1) {
            selectedTravelerIndex++
            true
        } else {
            false
        }
    }

    /**
     * Returns true as soon as any purchase in the selected segment has this seat confirmed for a
     * different traveler. The !! requires seatPurchases to exist and have purchases for the
     * selected segment.
     */
    fun isAssignedToDifferentPassenger(seat: Seat): Boolean {
        val seatId = seat.seatId
        val passengerId = seat.travelerId

        seatPurchasesBySelectedSegment!!.forEach { purchase ->
            if (seatId == purchase.confirmedSeatSelection && passengerId != purchase.travelerId) {
                DebugLog.d(TAG, "Seat is assigned to another passenger")
                return true
            }
        }

        DebugLog.d(TAG, "Seat is not assigned to another passenger")
        return false
    }

    /**
     * Starts from the seat's own flag. If the seat is the selected traveler's current seat, it
     * counts as changeable only once that traveler's purchase already has a changed seat. For
     * example, a traveler's own unchanged seat reports false even when seat.isChangeable is true.
     */
    fun isChangeable(seat: Seat?): Boolean {
        var changeable = false
        if (seat != null) {
            changeable = seat.isChangeable
            if (changeable) {
                val seatInventory: SeatInventory? = getCurrentSeatInventory()
                val travelerInventory = seatInventory?.getTravelerInventory(selectedTravelerId)
                if (travelerInventory != null) {
                    if (seat.seatId == travelerInventory.currentSeatId) {
                        val seatPurchase = seatPurchaseWithSelectedIndices
                        if (seatPurchase != null) {
                            changeable = seatPurchase.hasChangedSeats()
                        }
                    }
                }
            }
        }
        return changeable
    }

    /**
     * Returns false when the selected index does not match any segment.
     */
    val isCurrentSegmentNonOperating: Boolean
        get() {
            val segment = seatInventoryProvider.getChangeSeatSegments().getOrNull(selectedSegmentIndex)
            return segment?.isNonOperating ?: return false
        }

    /**
     * A null seat id, or a seat not confirmed for anyone in the selected segment, gives false.
     * Otherwise the answer comes from whether the selected traveler's purchase has changed seats.
     */
    fun isRemovable(seat: Seat): Boolean {
        val seatId = seat.seatId

        seatId?.let {
            seatPurchasesBySelectedSegment!!.forEach { purchase ->
                if (seatId == purchase.confirmedSeatSelection) {
                    return seatPurchaseWithSelectedIndices?.hasChangedSeats() ?: false
                }
            }
        }

        return false
    }

    /**
     * Clearing disposes any pending inventory, aircraft and resource-set subscriptions so that
     * their callbacks stop writing LiveData.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Must be called before any method that touches the provider or the lateinit fields. Only the
     * presence of the flag keys matters, not their values, and the SDFC key takes priority over
     * the instant-upsell key.
     */
    fun parseExtras(extras: Bundle, appMode: String?) {
        val isSdfc = extras.containsKey("com.aa.android.is_sdfc_seats")
        val isInstantUpsell = extras.containsKey("com.aa.android.is_instant_upsell")
        type = when {
            isSdfc -> Type.Sdfc
            isInstantUpsell -> Type.InstantUpsell
            else -> Type.Standard
        }

        // Missing keys default to empty strings, so the provider is always built with non-null
        // values.
        firstName = extras.getString("com.aa.android.firstName", "")
        lastName = extras.getString("com.aa.android.lastName", "")
        recordLocator = extras.getString("com.aa.android.recordLocator", "")

        // Every provider gets the same identity and repository arguments; parseBundle then lets it
        // read its own extras from the same bundle.
        seatInventoryProvider = when (type) {
            Type.Sdfc -> SdfcInventoryProvider(
                firstName, lastName, recordLocator,
                seatsRepository, reservationRepository, flightTranslator, UserManager.aaNumber
            )
            Type.InstantUpsell -> InstantUpsellSeatInventoryProvider(
                firstName, lastName, recordLocator,
                seatsRepository, reservationRepository, flightTranslator, UserManager.aaNumber
            )
            else -> DefaultSeatInventoryProvider(
                firstName, lastName, recordLocator,
                seatsRepository, reservationRepository, flightTranslator, UserManager.aaNumber
            )
        }.also { it.parseBundle(extras) }

        shouldOnlyShowIfEnoughSeats = extras.getBoolean("com.aa.android.should_only_show_if_enough_seats")

        this.appMode = appMode
        // The check-in comparison ignores case. Any other mode, including null, is replaced by the
        // reservation action, so createSeatPurchases never receives a null appMode.
        isCheckin = "com.aa.android.action.checkin".equals(appMode, ignoreCase = true)

        if (!isCheckin) {
            this.appMode = "com.aa.android.action.reservation"
        }
        selectedSegmentIndex = extras.getInt("com.aa.android.selected_segment")
        selectedTravelerIndex = extras.getInt("com.aa.android.selected_travelers")
        // This reassignment uses the same keys and priority as the start of the method, so type
        // ends with the same value.
        type = when {
            extras.containsKey("com.aa.android.is_sdfc_seats") -> Type.Sdfc
            extras.containsKey("com.aa.android.is_instant_upsell") -> Type.InstantUpsell
            else -> Type.Standard
        }
    }

    /**
     * Marks loading, clears any earlier error and subscribes to the provider. Each emission is
     * routed by result type: Ineligible sets eligibility, Success converts and publishes
     * inventories, Error posts a SeatInventoryError, and Loading is ignored.
     */
    fun requestSeatInventories(isRefresh: Boolean) {
        _loadingLiveData.value = true
        _errorLiveData.value = null

        val disposable = seatInventoryProvider.getSeatInventory(isCheckin)
            .subscribe(
                { inventoryResult ->
                    when (inventoryResult) {
                        is SeatInventoryProvider.SeatInventoryResult.Ineligible -> {
                            // The server message, when present, decides the variant; see
                            // getEligibilityResponse.
                            _eligibility.value =
                                getEligibilityResponse(inventoryResult.eligibility.message)
                        }
                        is SeatInventoryProvider.SeatInventoryResult.Success -> {
                            val seatMapResponse = inventoryResult.inventory.seatMapResponse
                            // The conversion can yield null, which is reported below as
                            // ErrorViewingSeats.
                            val seatInventories =
                                SeatMapLegacyConverter.convertToLegacy(seatMapResponse)

                            // The title is taken from the selected segment before validation, so a
                            // later change to selectedSegmentIndex is not reflected in it.
                            val originAirportCode = getOriginAirportCode(selectedSegmentIndex)
                            val destinationAirportCode =
                                getDestinationAirportCode(selectedSegmentIndex)

                            if (originAirportCode != null && destinationAirportCode != null) {
                                _appBarTitle.value = Pair(originAirportCode, destinationAirportCode)
                            }

                            when {
                                seatInventories == null -> {
                                    _message.value = Message.ErrorViewingSeats
                                }
                                // A refresh skips validation, keeps the existing segment
                                // selection, clears failed changes whose seats are still
                                // changeable, and fetches aircraft details instead of the fleet
                                // list.
                                isRefresh -> {
                                    clearFailedChangeablePurchases()
                                    _seatInventories.value =
                                        SeatInventoryResponse(seatInventories, isRefresh)
                                    retrieveAircraftDetails()
                                }
                                else -> {
                                    // A first load must pass validateInventory; inventories are
                                    // published only on Success, which also triggers the fleet
                                    // check.
                                    val result = validateInventory(seatInventories)

                                    when (result) {
                                        ValidationResult.Success -> {
                                            _seatInventories.value =
                                                SeatInventoryResponse(seatInventories, isRefresh)
                                            retrieveAircraftList()
                                        }
                                        ValidationResult.ErrorViewingSeats -> {
                                            _message.value = Message.ErrorViewingSeats
                                        }
                                        ValidationResult.MissingSeatMap -> {
                                            _message.value = Message.MissingSeatMap
                                        }
                                    }
                                }
                            }
                        }
                        is SeatInventoryProvider.SeatInventoryResult.Error -> {
                            // Wrapping the throwable into an AAErrorException provides a uniform
                            // AA error for the UI, tagged with the refresh flag.
                            val aaError = AAErrorException.wrap(inventoryResult.throwable).getAAError()
                            _errorLiveData.value = SeatInventoryError(aaError, isRefresh)
                        }
                        is SeatInventoryProvider.SeatInventoryResult.Loading -> {
                            // No-op
                        }
                    }
                },
                { error ->
                    _loadingLiveData.value = false
                    // A stream-level failure is reported the same way as an Error result, and the
                    // loading flag is also cleared.
                    val aaError = AAErrorException.wrap(error).getAAError()
                    _errorLiveData.value = SeatInventoryError(aaError, isRefresh)
                }
            )

        disposables.add(disposable)
    }

    /**
     * Sends one request per distinct aircraft type and fills a shared map as responses arrive. The
     * map is posted once it holds every type. Any error clears the map and sets
     * detailRetrievalFailed; for types [A, B], if A fails and then B succeeds, the map holds one
     * entry, which never equals 2, so nothing is posted. With no types, no request is made.
     */
    fun retrieveAircraftDetails() {
        val types = seatInventories.value?.seatInventories?.inventoryList?.map {
            it.aircraftType
        }?.distinct() ?: emptyList()

        val aircraftDetailMap = LinkedHashMap<String, AircraftDetail>()

        for (aircraftType in types) {
            val disposable = aircraftRepository.getAircraftDetail(aircraftType).subscribe(
                {
                    when (it) {
                        is DataResponse.Success -> {
                            aircraftDetailMap[aircraftType] = it.value
                            if (aircraftDetailMap.values.size == types.size) {
                                _aircraftDetails.value = aircraftDetailMap
                            }
                        }
                        is DataResponse.Error -> {
                            aircraftDetailMap.clear()
                            _detailRetrievalFailed.value = true
                        }
                    }
                },
                {
                    aircraftDetailMap.clear()
                    _detailRetrievalFailed.value = true
                }
            )
            disposables.add(disposable)
        }
    }

    /**
     * Compares the inventories' aircraft types against the fleet list: allAircraftIncluded becomes
     * true only when none is missing, and false on a missing type, an error result or a stream
     * failure.
     */
    fun retrieveAircraftList() {
        val disposable = resourceRepository.getAircraftList().subscribe(
            {
                when (it) {
                    is DataResponse.Success -> {
                        val aircraftList = it.value.listfleet.aircraftList
                        val aircraftTypes = aircraftList.map { it.aircraftType }
                        val seatInventories =
                            seatInventories.value?.seatInventories?.inventoryList?.let {
                                it.filter { s -> !aircraftTypes.contains(s.aircraftType) }
                            }?.toList()

                        // Only the first missing type is logged, even when several are absent.
                        if ((seatInventories?.size ?: 0) > 0) {
                            DebugLog.e(
                                TAG,
                                "We cannot find aircraft: %s", seatInventories?.get(0)?.aircraftType
                            )
                            _allAircraftIncluded.value = false
                        } else {
                            _allAircraftIncluded.value = true
                        }
                    }
                    is DataResponse.Error -> {
                        _allAircraftIncluded.value = false
                    }
                }
            },
            {
                _allAircraftIncluded.value = false
            }
        )

        disposables.add(disposable)
    }

    /**
     * Each emission from the repository is pushed to the front of responses, so index 0 always
     * holds the latest. A success is converted to the legacy form and its image sprite is
     * downloaded, which yields a Boolean; an error maps to false, and any other state maps to
     * true.
     */
    fun retriveResourceSets(isForRefresh: Boolean) {
        _resourceSetsFailedToLoad.value = false
        if (isForRefresh) {
            _resourceSetsLoading.value = true
        }

        val context = AALibUtils.get().context
        val resourceSet = ResourceSetName.getDeviceResourceSetName(context).serverName()
        val responses = mutableListOf<DataResponse<ResourcesForPhone>>()

        val disposable = resourceRepository.getResourceSets(resourceSet)
            .flatMap { dataResponse ->
                responses.add(0, dataResponse)
                when (dataResponse) {
                    is DataResponse.Success<ResourcesForPhone> -> {
                        val value = dataResponse.value
                        val legacy = ResourceSetUtil.convertToLegacy(value.resourceSet)
                        ResourceSetCacheManager.retrieveImageSprite(legacy, bitmapDownloader)
                    }
                    is DataResponse.Error -> {
                        Observable.just(false)
                    }
                    else -> {
                        Observable.just(true)
                    }
                }
            }
            .subscribe(
                { success ->
                    if (isForRefresh) {
                        _resourceSetsLoading.value = false
                    }
                    // The resource set is published only when the sprite step reports true and the
                    // latest response is a success. A true result from a non-success state posts
                    // nothing, while a false result marks the load as failed.
                    if (success && responses.size > 0 && responses[0] is DataResponse.Success<*>) {
                        val value =
                            (responses[0] as DataResponse.Success<ResourcesForPhone>).value
                        _resourceSets.value = Pair(isForRefresh, value.resourceSet)
                    } else if (!success) {
                        _resourceSetsFailedToLoad.value = true
                    }
                },
                { error ->
                    if (isForRefresh) {
                        _resourceSetsLoading.value = false
                    }
                    _resourceSetsFailedToLoad.value = true
                }
            )

        disposables.add(disposable)
    }

    /**
     * Sends one screen-view event per inventory, describing the seat prices offered to the
     * selected traveler. Seats are grouped by price group id, with a count for each group.
     */
    fun trackSeatPriceAnalytics() {
        val inventories = seatInventories.value?.seatInventories?.inventoryList ?: emptyArray()
        for (inventory in inventories) {
            val seats = inventory.getTravelerInventory(selectedTravelerId).seats

            val seatMapPricing = HashMap<SeatDetails, Int>()
            val imageKeyTuples = HashMap<String, Char>()

            for (seat in seats.values) {
                // Unavailable seats are left out of the counts.
                if (seat.imageKey != "IMG_SEAT_UNAVAIL") {
                    if (!imageKeyTuples.containsKey(seat.imageKey)) {
                        imageKeyTuples[seat.imageKey] = 'A'
                    }

                    var hasSeatType = true
                    // Linear scan for an existing group with the same price group id; a match
                    // increments its count and blocks creation of a new group.
                    for ((key) in seatMapPricing) {
                        if (key.priceGroupId == seat.seatPriceGroupId) {
                            seatMapPricing[key] = seatMapPricing[key]!! + 1
                            hasSeatType = false
                            break
                        }
                    }

                    if (hasSeatType) {
                        // A new group is named after its image key plus a letter that advances per
                        // key: the first group for key K is K_A and the second K_B, through Char
                        // plus 1.
                        seatMapPricing[SeatDetails(seat.imageKey + '_'.toString() + imageKeyTuples[seat.imageKey], seat.seatPriceGroupId, seat.totalPriceString, seat.totalPriceMilesString)] =
                            1
                        imageKeyTuples[seat.imageKey] = imageKeyTuples[seat.imageKey]!! + 1
                    }
                }
            }
            val routeName = inventory.originAirportCode + "-" + inventory.destinationAirportCode
            val productList = StringBuilder()

            // Each group becomes one product entry. event26 is the seat count, event39 and evar103
            // are the cash price times the count, and event143 and evar106 are the miles times the
            // count. Each count is fetched again with a key built from the same four components.
            for ((imageKey, priceIndex, priceDouble, priceInt) in seatMapPricing.keys) {
                productList.append(";reservation|")
                    .append(imageKey)
                    .append(";;;event26=")
                    .append(seatMapPricing[SeatDetails(imageKey, priceIndex, priceDouble, priceInt)])
                    .append("|event39=")
                    .append(
                        calculatePriceDoubleString(
                            priceDouble,
                            seatMapPricing[SeatDetails(
                                imageKey,
                                priceIndex,
                                priceDouble,
                                priceInt
                            )]!!
                        )
                    )
                    .append("|event143=")
                    .append(
                        calculateMiles(
                            priceInt,
                            seatMapPricing[SeatDetails(
                                imageKey,
                                priceIndex,
                                priceDouble,
                                priceInt
                            )]!!
                        )
                    )
                    .append(";evar103=")
                    .append(
                        calculatePriceInt(
                            priceDouble,
                            seatMapPricing[SeatDetails(
                                imageKey,
                                priceIndex,
                                priceDouble,
                                priceInt
                            )]!!
                        )
                    )
                    .append("|evar106=")
                    .append(
                        calculateMiles(
                            priceInt,
                            seatMapPricing[SeatDetails(
                                imageKey,
                                priceIndex,
                                priceDouble,
                                priceInt
                            )]!!
                        )
                    )
                    .append("|evar89=")
                    .append(routeName)
                    .append("|evar101=offered")
            }
            // The product string is attached under the fixed event list for this screen view.
            val attributes = HashMap<String, Any>()
            attributes["&&events"] = "event34,event26,event39,event143"
            attributes["&&products"] = productList.toString()

            val event =
                Event.ScreenView(Screen.CHANGE_SEATS_SELECT_SEATS, attributes)
            EventUtils.trackEvent(event)
        }
    }

    /**
     * Removes " miles" and thousands commas before multiplying: "1,500 miles" with multiplier 2
     * gives 3000.
     */
    private fun calculateMiles(price: String, multiplier: Int): Int {
        val cleanedValue = price.replace(" miles", "").replace(",", "")
        return cleanedValue.toInt() * multiplier
    }

    /**
     * Parses as a whole number: "30 USD" with multiplier 2 gives 60, while a value with a decimal
     * part makes toInt throw NumberFormatException.
     */
    private fun calculatePriceInt(price: String, multiplier: Int): Int {
        val cleanedValue = price.replace(" USD", "").replace(",", "")
        return cleanedValue.toInt() * multiplier
    }

    val defaultImageKey: String?
        get() = seatInventories.value?.seatInventories?.defaultImageKey

    /**
     * getOrNull turns an out-of-range index, such as -1, into null instead of an exception.
     */
    fun getDestinationAirportCode(index: Int): String? {
        return seatInventoryProvider.getChangeSeatSegments().getOrNull(index)?.destinationAirportCode
    }

    /**
     * The provider decides the link for the currently selected segment; null means there is no
     * website fallback.
     */
    fun getDotComLink(): DotComLink? {
        return seatInventoryProvider.getDotComLink(selectedSegmentIndex)
    }

    fun getExitRowDisclaimer(): String? {
        return seatInventories.value?.seatInventories?.exitRowDisclaimer
    }

    val firstSegmentDestinationAirportCode: String?
        get() = getDestinationAirportCode(0)

    val firstSegmentOriginAirportCode: String?
        get() = getOriginAirportCode(0)

    val instantUpsellTotalCharges: String?
        get() = seatInventoryProvider.getTotalCharges()

    /**
     * Returns -1 when there are no segments.
     */
    fun getLastSegmentIndex(): Int {
        return seatInventoryProvider.getChangeSeatSegments().lastIndex
    }

    val milesTotalAmount: String?
        get() = seatPurchases?.milesTotalAmount

    /**
     * Counts travelers from the provider, not from the seat purchases.
     */
    val numberOfTravelers: Int
        get() = seatInventoryProvider.getTravelerInfoList().size

    fun getOriginAirportCode(position: Int): String? {
        return seatInventoryProvider.getChangeSeatSegments().getOrNull(position)?.originAirportCode
    }

    /**
     * Reads from the latest published response; it returns null when nothing has loaded yet.
     */
    fun getSeatInventoryByIndex(index: Int): SeatInventory? {
        return seatInventories.value?.seatInventories?.get(index)
    }

    val seatInventoryList: Array<SeatInventory>?
        get() = seatInventories.value?.seatInventories?.inventoryList

    fun getSeatPurchaseByIndex(selectedSegment: Int, selectedPassenger: Int): SeatPurchase? {
        return seatPurchases?.getSeatPurchaseByIndex(selectedSegment, selectedPassenger)
    }

    val seatPurchaseSegments: List<SeatPurchases.SegmentSeatPurchases>?
        get() = seatPurchases?.seatPurchaseSegments

    fun getSeatPurchasesByIndex(index: Int): List<SeatPurchase>? {
        return seatPurchases?.getSeatPurchasesBySegmentIndex(index)
    }

    /**
     * Null when seatPurchases has not been created.
     */
    val seatPurchasesBySelectedSegment: List<SeatPurchase>?
        get() = getSeatPurchasesByIndex(selectedSegmentIndex)

    fun getSeatPurchasesTotalAmount(): MoneyWrapper? {
        return seatPurchases?.totalAmount
    }

    /**
     * Inherits getTravlerName's rules, so an out-of-range selectedTravelerIndex throws rather than
     * returning null.
     */
    val selectedTravelerId: String?
        get() = getTravlerName(selectedTravelerIndex)?.travelerId

    fun hasSeatInventories(): Boolean {
        return seatInventories.value?.seatInventories != null
    }

    fun hasSeatPurchases(): Boolean {
        return seatPurchases != null
    }

    fun hasSeatPurchasesChange(): Boolean {
        return seatPurchases?.hasChanges() ?: false
    }

    fun hasSeatPurchasesFailedChanges(): Boolean {
        return seatPurchases?.hasFailedChanges() ?: false
    }

    /**
     * No bound check is made here; getLastSegmentIndex gives the highest valid value.
     */
    fun incrementSelectedSegmentIndex() {
        selectedSegmentIndex++
    }

    fun isInstantUpsell(): Boolean {
        return type == Type.InstantUpsell
    }

    /**
     * True only in a reservation flow that is not SDFC; instant upsell and standard both qualify.
     */
    val isNotCheckInOrSDFC: Boolean
        get() = !isCheckin && type != Type.Sdfc

    fun isSdfc(): Boolean {
        return type == Type.Sdfc
    }

    /**
     * Sends the legend screen view with no extra attributes.
     */
    fun sendSeatLegendAnalytics() {
        val event = Event.ScreenView(
            Screen.CHANGE_SEATS_LEGEND,
            null
        )
        EventUtils.trackEvent(event)
    }
}
