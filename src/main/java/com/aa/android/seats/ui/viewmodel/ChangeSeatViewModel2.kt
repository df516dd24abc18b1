/*
 * Backs a seat-change screen by holding the trip's segments, travelers, selection indices and seat
 * inventories, and by publishing the results of its network calls through LiveData pairs: a
 * private mutable value and a public read-only view. retrieveFlightData fills flightData, segments
 * and travelers, either from the bundle right away or from a reservation lookup, and it must
 * complete before parseExtras runs, because parseExtras reads both lateinit fields. parseExtras
 * then records the mode (check-in, same-day flight change or instant upsell), which decides how
 * requestSeatInventories queries the seats repository. The inventories it stores feed segment
 * pruning, aircraft checks, seat purchases, seat-rule queries, the review bundle and price
 * analytics. Every subscription is added to one CompositeDisposable that is cleared with the
 * ViewModel.
 */
package com.aa.android.seats.ui.viewmodel

import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.util.Pair

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.aabase.util.DebugLog
import com.aa.android.authentication.UserManager
import com.aa.android.boardingpass.viewmodel.FlightTranslator
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.instantupsell.model.InstantUpsellTeaserResponse
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.Slice
import com.aa.android.model.reservation.TravelerData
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
import com.aa.android.util.KeyValuePair
import com.aa.android.util.ReservationLookupKey
import com.aa.android.util.cache.ResourceSetCacheManager
import com.aa.data2.aircraft.AircraftRepository
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.entity.config.resource.aircraft.detail.AircraftDetail
import com.aa.data2.entity.config.resource.set.ResourceSet
import com.aa.data2.entity.config.resource.set.ResourcesForPhone
import com.aa.data2.entity.manage.sdfc.SDFCOffer
import com.aa.data2.entity.manage.sdfc.SDFCOfferPrice
import com.aa.data2.entity.reservation.PostParams
import com.aa.data2.reservation.ReservationRepository
import com.aa.data2.seats.SeatsRepository
import com.aa.dataretrieval2.DataResponse
import com.aa.util2.image.BitmapDownloader

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.text.DecimalFormat

import javax.inject.Inject

import org.apache.commons.lang3.StringUtils
import org.apache.commons.lang3.text.WordUtils

class ChangeSeatViewModel2
    @Inject
    constructor(
        val resourceRepository: ResourceRepository,
        val aircraftRepository: AircraftRepository,
        val seatsRepository: SeatsRepository,
        val reservationRepository: ReservationRepository,
        val bitmapDownloader: BitmapDownloader,
        val flightTranslator: FlightTranslator
    ) : ViewModel() {
        private val TAG = "ChangeSeatViewModel2"

        // Set by retrieveFlightData from the bundle or from a filtered reservation lookup.
        // removeUnmatchedSegments later removes entries in place, so indices into this list can
        // shift after inventories arrive.
        lateinit var segments: ArrayList<SegmentData>
            private set
        // Set by retrieveFlightData; in the lookup path only travelers whose ids appear in the
        // bundle's traveler id list are kept, and a missing id list leaves this empty.
        lateinit var travelers: List<TravelerData>
            private set
        private lateinit var flightData: FlightData
        private lateinit var recordLocator: String
        private lateinit var firstName: String
        private lateinit var lastName: String
        // Stays at -1 until parseExtras reads it from the bundle, where a missing key gives 0.
        // List lookups such as getSelectedTraveler throw while it is -1.
        var selectedTravelerIndex = -1
        var selectedSegmentIndex = -1
        // Set only in parseExtras, from a case-insensitive match of the app mode against the
        // check-in action.
        private var isCheckin: Boolean = false
        // Non-null only when the bundle passed to parseExtras carried the instant-upsell flag key,
        // whatever that flag's value was.
        private var instantUpsellDetails: InstantUpsellDetails? = null
        // Null until setSeatInventories is called; several getters dereference it with !!, so they
        // must wait for a successful inventory load.
        private var seatInventories: SeatInventories? = null
        var sdfcDetails: SdfcDetails? = null
            private set
        // Built by createSeatPurchases from the current travelers, segments and inventories. The
        // selected-indices helpers use !! on it, so they need createSeatPurchases to have run
        // first.
        var seatPurchases: SeatPurchases? = null
        private var appMode: String? = null
        var startedAutoProgressFlow: Boolean = false
        var shouldOnlyShowIfEnoughSeats: Boolean = false
            private set

        var seatMap: SeatMap? = null
        // True when the flight data lists more than one traveler; set at the end of parseExtras.
        var hasMultiPax = false
            private set
        var iu2Eligible: Boolean = false
            private set

        private val _seatInventoriesLiveData = MutableLiveData<SeatInventoryResponse>()
        val seatInventoriesLiveData: LiveData<SeatInventoryResponse> = _seatInventoriesLiveData

        private val _loadingLiveData = MutableLiveData<Boolean>()
        val loadingLiveData: LiveData<Boolean> = _loadingLiveData

        private val _errorLiveData = MutableLiveData<SeatInventoryError>()
        val errorLiveData: LiveData<SeatInventoryError> = _errorLiveData

        private var _allAircraftIncluded = MutableLiveData<Boolean>()
        val allAircraftIncluded: LiveData<Boolean> = _allAircraftIncluded

        // The Boolean half carries the forRefresh flag of the retriveResourceSets call that
        // produced the set.
        private val _resourceSets = MutableLiveData<Pair<Boolean,ResourceSet>>()
        val resourceSets: LiveData<Pair<Boolean,ResourceSet>> = _resourceSets

        private val _resourceSetsLoading = MutableLiveData<Boolean>()
        val resourceSetsLoading: LiveData<Boolean> = _resourceSetsLoading

        private val _resourceSetsFailedToLoad = MutableLiveData<Boolean>()
        val resourceSetsFailedToLoad: LiveData<Boolean> = _resourceSetsFailedToLoad

        private val _aircraftDetails = MutableLiveData<Map<String, AircraftDetail>>()
        val aircraftDetails: LiveData<Map<String, AircraftDetail>> = _aircraftDetails

        private val _detailRetrievalFailed = MutableLiveData<Boolean>()
        val detailRetrievalFailed: LiveData<Boolean> = _detailRetrievalFailed

        // A null value means the reservation lookup failed or the bundle had no flight data;
        // observers cannot tell these two cases apart.
        private val _flightDataRetrieved = MutableLiveData<FlightData?>()
        var flightDataRetrieved: LiveData<FlightData?> = _flightDataRetrieved

        // Holds every subscription started here so that onCleared can stop them and no callback
        // writes LiveData after the ViewModel is gone.
        private val disposables = CompositeDisposable()

        override fun onCleared() {
            super.onCleared()
            disposables.clear()
        }

        // Strips the " USD" suffix and thousands commas, then multiplies by the count and formats
        // with two decimals. For example "1,234.50 USD" with count 2 gives 1234.5 × 2 = 2469.0 and
        // returns "2469.00". Text that does not parse as a number throws NumberFormatException.
        private fun calculatePriceDoubleString(
            totalPriceString: String,
            countPerImageKey: Int
        ): String =
            DecimalFormat("0.00").format(
                totalPriceString.replace(
                    " USD",
                    ""
                ).replace(",", "").toDouble()
                    * countPerImageKey
            )


        // Same stripping as the double version, but the remaining text must be a whole number for
        // toInt. "25 USD" with count 3 gives 75, while "25.00 USD" throws NumberFormatException.
        private fun calculatePriceInt(
            totalPriceString: String,
            countPerImageKey: Int
        ): Int {
            return totalPriceString.replace(
                " USD",
                ""
            ).replace(",", "").toInt() * countPerImageKey
        }

        // Strips " miles" and commas before multiplying. "12,500 miles" with count 2 gives 25000.
        private fun calculateMiles(
            totalMilesString: String,
            countPerImageKey: Int
        ): Int {
            return totalMilesString.replace(
                " miles",
                ""
            ).replace(",", "").toInt() * countPerImageKey
        }

        // Verbose dump of the identifying state; it reads the lateinit fields, so it is only safe
        // after they are all assigned, which is why parseExtras calls it last.
        private fun debugLogging() {
            DebugLog.v(TAG, "aadvantageNumber: %s", UserManager.getAaNumber())
            DebugLog.v(TAG, "firstName: %s", this.firstName)
            DebugLog.v(TAG, "lastName: %s", this.lastName)
            DebugLog.v(TAG, "recordLocator: %s", this.recordLocator)
            DebugLog.v(TAG, "segmentIndex: %d", this.selectedSegmentIndex)
            DebugLog.v(TAG, "segments: %s", this.segments)
            DebugLog.v(TAG, "travelerIndex: %d", this.selectedTravelerIndex)
            DebugLog.v(TAG, "travelers: %s", this.travelers)

            // Eligibility fields only matter in the plain reservation flow, which matches the
            // condition getEligibilityAndMessage uses.
            if (this.isNotCheckInOrSDFC) {
                DebugLog.d(
                    TAG,
                    "isEligibleForNativeSeat: %s",
                    if (this.flightData.isEligibleForNativeSeat) "yes" else "no"
                )
                DebugLog.d(
                    TAG,
                    "eligibleForNativeSeatDetailed: %s",
                    this.flightData.eligibleForNativeSeatDetailed
                )
                DebugLog.d(
                    TAG,
                    "eligibleForNativeSeatMessage: %s",
                    this.flightData.eligibleForNativeSeatMessage
                )
            }
        }

        // Builds the dash-joined id list sent to the seat inventory request. It keeps only
        // segments whose seat button is enabled and that have a flight id. The LinkedHashSet drops
        // repeats but keeps first-seen order, so flight ids 101, 202, 101 give "101-202".
        private val segmentIdsParameterString: String
            get() {
                val segmentIds: MutableSet<Any> = LinkedHashSet()
                for (segment in segments) {
                    segment?.takeIf { it.seatButtonEnabled == true }?.let {
                        segment.flightId?.let { segmentIds.add(it) }
                    }

                }
                return Objects.nullToEmpty(
                    StringUtils.join(segmentIds, "-")
                )
            }

        // Clears failed changes on purchases whose confirmed seat is still changeable in the
        // inventory. The purchase's position i within its segment's list is the value used to pick
        // the inventory.
        fun clearFailedChangeablePurchases() {
            // The inventory count bounds i so that getSeatInventoryByIndex, which uses !!, is only
            // reached for an index below the count; with no inventories the bound is 0 and nothing
            // is cleared.
            val defaultSeatInventoryIndex =
                if (seatInventories != null) seatInventories!!.getInventoryCount() else 0
            val seatPurchaseSegments = getSeatPurchaseSegments().orEmpty()
            for (segmentSeatPurchase in seatPurchaseSegments) {
                val seatPurchases = segmentSeatPurchase.purchases
                val numSeatPurchases: Int = seatPurchases.size
                for (i in 0..<numSeatPurchases) {
                    val seatPurchase = seatPurchases.get(i)
                    if (seatPurchase.hasFailedChanges() && i < defaultSeatInventoryIndex) {
                        val seatInventory: SeatInventory =
                            getSeatInventoryByIndex(i)
                        val seatInventoryTraveler =
                            seatInventory.getTravelerInventory(seatPurchase.getTravelerId())
                        val seatChosen =
                            seatInventoryTraveler.getSeat(seatPurchase.confirmedSeatSelection)
                        // A null seat means the confirmed seat is not in this traveler's
                        // inventory, and then the failed change is kept.
                        if (seatChosen != null && seatChosen.isChangeable) {
                            seatPurchase.clearFailedChanges()
                        }
                    }
                }
            }
        }

        // Copies the fields into locals and hands them, with the instant-upsell flag, to
        // SeatPurchases.create. The result reflects whatever inventories are stored at call time,
        // so calling it before a load passes null inventories.
        fun createSeatPurchases() {
            val travelers = travelers
            val segments = segments
            val seatInventories = seatInventories
            val appMode = appMode
            val isInstantUpsell = instantUpsellDetails?.isInstantUpsell ?: false
            seatPurchases = SeatPurchases.create(
                recordLocator,
                travelers,
                segments,
                seatInventories,
                appMode,
                isInstantUpsell
            )
        }

        // Returns false as soon as any inventory's available count is at most the traveler count.
        // For example, 3 travelers with 3 available seats gives false and 4 available gives true.
        // No inventories yields true.
        fun enoughAvailableSeats(): Boolean {
            val seatInventoryList = seatInventories?.inventoryList ?: emptyArray()

            for (seatInventory in seatInventoryList) {
                if (seatInventory.getAvailableSeatsCount() <= travelers.size) {
                    return false
                }
            }

            return true
        }

        // Collects the distinct aircraft type of each inventory; empty when no inventories are
        // loaded.
        fun getAircraftTypes(): Set<String> {
            val aircraftTypes = mutableSetOf<String>()

            val inventories = seatInventories?.inventoryList ?: emptyArray()

            for (seat in inventories) {
                aircraftTypes.add(seat.aircraftType)
            }

            return aircraftTypes
        }

        // Appends to cabinsToShow, in place, the type of each cabin that holds at least one of the
        // given seat numbers. Cabins already in the list are skipped, so no type is added twice.
        // Once a seat matches, the labelled continue moves on to the next cabin without scanning
        // the rest of that one.
        fun getCabinsToShow(
            mapOfSeats: Map<String, Seat>,
            aircraft: Aircraft,
            cabinsToShow: MutableList<String>
        ) {
            for ((key) in mapOfSeats.entries) {
                cabins@ for (cabin in aircraft.getCabins()) {
                    if (cabinsToShow.contains(cabin.getType())) {
                        continue
                    }
                    for (row in cabin.getRowList()) {
                        for (column in row.getColumnList()) {
                            if (key == column.getSeatNumber()) {
                                cabinsToShow.add(cabin.getType())
                                continue@cabins
                            }
                        }
                    }
                }
            }
        }

        // Packs the state the review step needs. The record locator, same-day change and
        // instant-upsell entries use the same keys parseExtras reads, so a screen that parses this
        // bundle the same way gets the same mode back.
        fun getChangeSeatsReviewArgs(): Bundle {
            val args = Bundle()
            args.putParcelable("com.aa.android.seat_purchases", this.seatPurchases)
            args.putBoolean("com.aa.android.multiple_passengers", this.hasMultiPax)

            args.putBoolean("com.aa.android.is_checkin_flow", this.isCheckin)
            args.putString("com.aa.android.recordLocator", this.recordLocator)

            args.putString(
                "com.aa.android.extra.traveler.id",
                this.flightData.getRequesterId()
            )
            val numTravelers = flightData.getTravelers().size
            args.putInt("aa:num_travelers", numTravelers)
            args.putParcelable("com.aa.android.flight_data", flightData)
            args.putParcelableArrayList(
                "com.aa.android.extra.travelers",
                flightData.getTravelers() as ArrayList<out Parcelable?>,
            )

            // Same-day change extras are written only when that flow is active, not merely when
            // sdfcDetails exists.
            this.sdfcDetails.takeIf { it?.isSameDayFlightChangeFlow == true }?.let { sdfcDetails ->
                args.putBoolean(
                    "com.aa.android.is_sdfc_seats",
                    sdfcDetails.isSameDayFlightChangeFlow
                )
                args.putParcelable(
                    "com.aa.android.slice",
                    sdfcDetails.sameDayFlightChangeSlice
                )
                args.putParcelable(
                    "com.aa.android.sdfc_offer_data",
                    sdfcDetails.sameDayFlightChangeOffers
                )
                args.putParcelable(
                    "com.aa.android.sdfc.selectedSdfcOfferPrice",
                    sdfcDetails.selectedSameDayFlightChangeOfferPrice
                )
            }

            // Instant-upsell extras are added only when the flag is true, mirroring the same-day
            // change block above.
            instantUpsellDetails?.takeIf { it.isInstantUpsell }?.let { iuDetails ->
                args.putString(
                    "com.aa.android.extra.total_charges", iuDetails.totalCharges
                )
                args.putBoolean(
                    "com.aa.android.is_instant_upsell",
                    iuDetails.isInstantUpsell
                )
                args.putString(
                    "com.aa.android.correlation_id",
                    iuDetails.iuCorrelationId
                )
                args.putParcelable(
                    "com.aa.android.teaser_response",
                    iuDetails.iuTeaserResponse
                )
                args.putString(
                    "com.aa.android.resFirstName", iuDetails.resFirstName
                )
                args.putString(
                    "com.aa.android.resLastName", iuDetails.resLastName
                )
            }
            // Fixed request code passed along in the bundle.
            args.putInt(
                "com.aa.android.request_code",
                817
            )
            return args
        }

        // Returns the inventory at the selected segment index, or null when no inventories are
        // loaded.
        fun getCurrentSeatInventory(): SeatInventory? {
            return if (hasSeatInventories() && seatInventories != null) seatInventories!!.get(
                selectedSegmentIndex
            ) else null
        }

        // Outside check-in and same-day change, starts from the flight's native-seat eligibility.
        // A not-logged-in reason lets the current login state decide, so a signed-in user becomes
        // eligible. A not-checked-in-at-airport reason keeps eligible false and attaches the
        // flight's message. In every other case the result is (true, null) or (false, null), and
        // it is never null.
        fun getEligibilityAndMessage(): Pair<Boolean, String?>? {
            var eligible = true
            var message: String? = null
            if (isNotCheckInOrSDFC) {
                eligible = flightData.isEligibleForNativeSeat
                val eligibleForNativeSeatDetailed = flightData.eligibleForNativeSeatDetailed
                if (!eligible && "PAX_NOT_LOGGED_IN".equals(
                        eligibleForNativeSeatDetailed,
                        ignoreCase = true
                    )
                ) {
                    eligible = UserManager.isLoggedIn
                } else if ((!eligible
                            && "AIRPORT_CONTROL_CUSTOMER_NOT_CHECKED_IN".equals(
                        eligibleForNativeSeatDetailed,
                        ignoreCase = true
                    ))
                ) {
                    message = flightData.eligibleForNativeSeatMessage
                }
            }
            return Pair.create(eligible, message)
        }

        // Fully capitalizes the first name and adds the last initial with a period, so "mARY ann"
        // and "smith" give "Mary Ann S.". An empty last name returns just the first name, and an
        // empty first name with "Smith" gives " S.".
        fun getFormattedPassengerName(firstName: String?, lastName: String): String? {
            var disPlayName = WordUtils.capitalizeFully(Objects.nullToEmpty(firstName))
            val sLastName = Objects.nullToEmpty(lastName)
            if (sLastName.length >= 1) {
                disPlayName = "$disPlayName ${sLastName.substring(0, 1)}."
            }
            return disPlayName
        }

        // Returns an empty list for null params; otherwise it returns exactly three pairs in the
        // order firstName, lastName, recordLocator.
        fun getPostParams(params: PostParams?): List<KeyValuePair> {
            val postParams: MutableList<KeyValuePair> = ArrayList<KeyValuePair>()
            if (params != null) {
                postParams.add(KeyValuePair("firstName", params.firstName))
                postParams.add(KeyValuePair("lastName", params.lastName))
                postParams.add(KeyValuePair("recordLocator", params.recordLocator))
            }
            return postParams
        }

        // Puts each feature on its own line, with a newline after the last one as well; a null
        // feature list gives an empty builder.
        fun getSeatDescriptionFeatures(seat: Seat): SpannableStringBuilder {
            val seatFeatures = seat.getSeatFeatures()
            DebugLog.v(TAG, "Seat Features: %s", seatFeatures)

            val ssb = SpannableStringBuilder()

            seatFeatures?.let {
                for (feature in seatFeatures) {
                    ssb.append(feature)
                    ssb.append("\n")
                }
            }

            return ssb
        }

        // Requires seatPurchases to be built, since !! throws before any index checks run.
        fun getSeatPurchaseWithSelectedIndices(): SeatPurchase? {
            return this.seatPurchases!!.getSeatPurchaseByIndex(
                this.selectedSegmentIndex,
                this.selectedTravelerIndex
            )
        }

        // Returns null for an empty list or an index at or past the end.
        val selectedSegment: SegmentData?
            get() {
                var segment: SegmentData? = null

                if ((segments.size > 0) && selectedSegmentIndex < segments.size) {
                    segment = segments.get(selectedSegmentIndex)
                }

                return segment
            }

        fun getSelectedTravelerId(): String? {
            return getSelectedTraveler()?.travelerID
        }

        // Unlike getFormattedPassengerName, this keeps the name's casing and returns an empty
        // string when there is no first name. "Ann" with "Lee" gives "Ann L.".
        fun getTravelerDisplayName(traveler: TravelerData): String {
            val firstName = Objects.nullToEmpty(traveler.firstName)
            val lastName = Objects.nullToEmpty(traveler.lastName)
            return if (firstName.length == 0) ""
            else if (lastName.length < 1) firstName
            else "${firstName} ${lastName.substring(0, 1)}."
        }

        // Advances to the next traveler and reports whether it could. With 3 travelers, index 1
        // moves to 2 and returns true; at index 2 it returns false and leaves the index unchanged.
        fun incrementTravelerIndexes(): Boolean {
            if (selectedTravelerIndex < travelers.size - 1) {
                selectedTravelerIndex++
                return true
            }
            return false
        }

        // True when some purchase in the selected segment has confirmed this seat for a traveler
        // other than the one stored on the seat. It needs seatPurchases to exist and the selected
        // segment to have a purchase list.
        fun isAssignedToDifferentPassenger(seat: Seat): Boolean {
            val seatID = seat.getSeatId()
            val travelerId = seat.getTravelerId()
            for (seatPurchase in this.seatPurchasesBySelectedSegment!!) {
                if (seatID == seatPurchase.confirmedSeatSelection) {
                    if (travelerId != seatPurchase.travelerId) {
                        DebugLog.d(TAG, "Seat is assigned to another passenger")
                        return true
                    }
                }
            }

            DebugLog.d(TAG, "Seat is not assigned to another passenger")

            return false
        }

        // Starts from the seat's own changeable flag. When the seat is the selected traveler's
        // current seat in the selected segment's inventory, the answer becomes whether that
        // traveler's purchase has changed seats. Other seats keep their flag, and null gives
        // false.
        fun isChangeable(seat: Seat?): Boolean {
            if (seat == null) {
                return false
            }

            var isChangeable = seat.isChangeable
            if (isChangeable) {
                val seatInventory = getCurrentSeatInventory()
                val traveler =
                    seatInventory?.getTravelerInventory(getSelectedTravelerId())
                if (traveler != null && seat.seatId == traveler.getCurrentSeatId()) {
                    val seatPurchase = getSeatPurchaseWithSelectedIndices()
                    if (seatPurchase != null) {
                        isChangeable = seatPurchase.hasChangedSeats()
                    }
                }
            }

            return isChangeable
        }

        // Only a seat that is confirmed for some purchase in the selected segment can be
        // removable. The answer then comes from the selected traveler's purchase, not from the
        // purchase that matched, and the loop stops at the first match.
        fun isRemovable(seat: Seat): Boolean {
            var removable = false
            val seatId = seat.getSeatId()
            if (seatId != null) {
                for (seatPurchase in this.seatPurchasesBySelectedSegment!!) {
                    if (seatId == seatPurchase.confirmedSeatSelection) {
                        val seatPurchase =
                            getSeatPurchaseWithSelectedIndices()
                        if (seatPurchase != null) {
                            removable = seatPurchase.hasChangedSeats()
                        }
                        break
                    }
                }
            }

            return removable
        }

        // Reads mode and selection extras into fields. Missing integer extras give 0, missing
        // booleans give false and missing names give empty strings. It reads segments and
        // flightData, so retrieveFlightData must already have assigned them; otherwise the
        // lateinit access throws before checkNotNull runs.
        fun parseExtras(extras: Bundle, appMode: String?) {
            this.shouldOnlyShowIfEnoughSeats =
                extras.getBoolean("com.aa.android.should_only_show_if_enough_seats", false)
            this.appMode = appMode
            this.isCheckin = "com.aa.android.action.checkin".equals(this.appMode, ignoreCase = true)

            // Any mode other than check-in, including null, is stored as the reservation action,
            // so later readers see only these two values.
            if (!isCheckin) {
                this.appMode = "com.aa.android.action.reservation"
            }

            this.firstName =
                extras.getString("com.aa.android.firstName", "")
            this.lastName = extras.getString("com.aa.android.lastName", "")
            this.recordLocator =
                extras.getString("com.aa.android.recordLocator", "")
            this.iu2Eligible = extras.getBoolean("com.aa.android.iu2_eligible")
            this.selectedSegmentIndex = extras.getInt("com.aa.android.selected_segment")
            this.selectedTravelerIndex = extras.getInt("com.aa.android.selected_travelers")

            // The same-day change details exist only if the flag key is present; the slice, offer
            // and price may each be null if their keys are absent.
            if (extras.containsKey("com.aa.android.is_sdfc_seats")) {
                val isSameDayFlightChangeFlow = extras.getBoolean(
                    "com.aa.android.is_sdfc_seats",
                    false
                )
                val sdfcSlice = extras.getParcelable<Slice?>("com.aa.android.slice")
                val sameDayFlightChangeOffers = extras.getParcelable<SDFCOffer?>(
                    "com.aa.android.sdfc_offer_data"
                )
                val selectedSameDayFlightChangeOfferPrice = extras.getParcelable<SDFCOfferPrice?>(
                    "com.aa.android.sdfc.selectedSdfcOfferPrice"
                )
                sdfcDetails = SdfcDetails(
                    isSameDayFlightChangeFlow,
                    sdfcSlice,
                    sameDayFlightChangeOffers,
                    selectedSameDayFlightChangeOfferPrice,
                )
            }

            // Instant-upsell details are built whenever the flag key is present, even when its
            // value is false; isInstantUpsell then reads that false.
            if (extras.containsKey("com.aa.android.is_instant_upsell")) {
                val isInstantUpsell = extras.getBoolean(
                    "com.aa.android.is_instant_upsell", false
                )
                val upgradeCabin = extras.getString("com.aa.android.extra.upgrade_cabin")
                val totalCharges = extras.getString("com.aa.android.extra.total_charges")
                val segmentsListID = extras.getString(
                    "com.aa.android.segments_list_ids", ""
                )
                val correlationID = extras.getString(
                    "com.aa.android.correlation_id", ""
                )
                val iuTeaserResponse = extras.getParcelable<InstantUpsellTeaserResponse?>(
                    "com.aa.android.teaser_response"
                )
                val resFirstName = extras.getString(
                    "com.aa.android.resFirstName", ""
                )
                val resLastName = extras.getString(
                    "com.aa.android.resLastName", ""
                )

                this.instantUpsellDetails = InstantUpsellDetails(
                    isInstantUpsell,
                    upgradeCabin,
                    totalCharges,
                    segmentsListID,
                    correlationID,
                    iuTeaserResponse,
                    resFirstName,
                    resLastName
                )
            }

            Objects.checkNotNull(
                segments,
                TAG + ": Segments cannot be NULL!"
            )
            Objects.checkNotNull(
                flightData,
                TAG + ": Flight cannot be NULL!"
            )
            // With a single traveler this stays false.
            hasMultiPax = flightData.getTravelers().size > 1
            debugLogging()
        }

        // Drops every segment that has no inventory with the same flight id and the same origin
        // airport code. Walking the indices from the end keeps removeAt from shifting segments
        // that have not been checked yet.
        fun removeUnmatchedSegments(seatInventories: SeatInventories) {
            val seatInventoryList = seatInventories.inventoryList

            for (i in segments.indices.reversed()) {
                val segment = segments.get(i)
                var shouldRemove = true

                for (inventory in seatInventoryList) {
                    if (segment.flightId == inventory.getSegmentId() &&
                        segment.originAirportCode == inventory.originAirportCode
                    ) {
                        shouldRemove = false
                        break
                    }
                }

                if (shouldRemove) {
                    val segmentData = segments.removeAt(i)
                    if (segmentData != null) {
                        DebugLog.d(
                            TAG,
                            "removing segment because it was not included in inventory: %s",
                            segmentData.getOandD()
                        )
                    }
                }
            }
        }

        // Picks the request by mode: instant upsell asks for the upgrade cabin's inventory;
        // otherwise the regular request is used, with an item id only in same-day change when an
        // offer price is selected. The segment id string comes from segments whose seat buttons
        // are enabled.
        fun requestSeatInventories(isRefresh: Boolean) {
            val aaNumber = UserManager.getAaNumber()
            val segmentIds = this.segmentIdsParameterString
            val seatInventorySingle =
                if (instantUpsellDetails?.isInstantUpsell == true) {
                    seatsRepository.getInstantUpsellSeatInventory(
                        aaNumber,
                        firstName,
                        lastName,
                        recordLocator,
                        segmentIds,
                        instantUpsellDetails?.upgradeCabin
                    )
                } else {
                    // Stays null outside same-day change or when no offer price was chosen;
                    // otherwise it is the slice's item id for the selected price type.
                    var itemId: String? = null
                    if (sdfcDetails?.isSameDayFlightChangeFlow == true) {
                        sdfcDetails?.selectedSameDayFlightChangeOfferPrice?.let { offerPrice ->
                            itemId =
                                sdfcDetails?.sameDayFlightChangeSlice?.getItemId(offerPrice.priceType)

                        }
                    }
                    seatsRepository.getSeatInventory(
                        aaNumber,
                        firstName,
                        lastName,
                        recordLocator,
                        segmentIds,
                        itemId
                    )
                }
            // The loading flag is raised and any earlier error cleared before subscribing, so
            // observers see a clean state for this attempt.
            _loadingLiveData.value = true
            _errorLiveData.value = null
            val disposable = seatInventorySingle.subscribe({ dataResponse ->
                if (dataResponse is DataResponse.Success) {
                    val seatInventoryResponse = dataResponse.value
                    val seatMapResponse = seatInventoryResponse.seatMapResponse
                    // A null conversion stores nothing and emits nothing, leaving the earlier
                    // inventories in place.
                    val seatInventories = SeatMapLegacyConverter.convertToLegacy(seatMapResponse)
                    seatInventories?.let {
                        setSeatInventories(it)
                        _seatInventoriesLiveData.value =
                            SeatInventoryResponse(it, isRefresh)
                    }
                } else if (dataResponse is DataResponse.Error) {
                    // Both response errors and stream failures are wrapped the same way and tagged
                    // with isRefresh, so observers can tell a refresh failure from a first load.
                    val error = AAErrorException.wrap(dataResponse.throwable).aaError
                    _errorLiveData.value = SeatInventoryError(error, isRefresh)
                }
            }, { throwable ->
                _loadingLiveData.value = false
                val error = AAErrorException.wrap(throwable).aaError
                _errorLiveData.value = SeatInventoryError(error, isRefresh)
            })
            disposables.add(disposable)
        }

        // Starts one detail request for each distinct aircraft type in the inventories and
        // collects the results in a shared map. The map is published only when it holds an entry
        // for every type; for types A and B, that happens after both succeed.
        fun retreiveAircraftDetails() {
            val aircraftList: List<String> =
                seatInventories?.inventoryList?.map { it.aircraftType }?.distinct() ?: emptyList()
            val detailsMap = mutableMapOf<String, AircraftDetail>()
            aircraftList.forEach { aircraft ->
                val disposable = aircraftRepository.getAircraftDetail(aircraft).subscribe({ value ->
                    if (value is DataResponse.Success) {
                        detailsMap[aircraft] = value.value
                        if (detailsMap.values.size == aircraftList.size) {
                            _aircraftDetails.value = detailsMap
                        }
                    } else if (value is DataResponse.Error) {
                        // An error clears the map and flags failure. A later success cannot refill
                        // it to the full count unless every type's entry arrives again, so a
                        // partial map is never published.
                        detailsMap.clear()
                        _detailRetrievalFailed.value = true
                    }

                }, {throwable ->
                    detailsMap.clear()
                    _detailRetrievalFailed.value = true
                })
                disposables.add(disposable)
            }
        }

        // Checks every inventory's aircraft type against the fleet list. Any type missing from the
        // list, or any failed request, publishes false; otherwise it publishes true, which also
        // happens when no inventories are loaded. Only the first missing type is logged.
        fun retrieveAircraftList() {
            val disposable = resourceRepository.getAircraftList().subscribe({ value ->
                if (value is DataResponse.Success) {
                    val data = value.value
                    val allAircraft = data.listfleet.aircraftList
                    val allAircraftTypes = allAircraft.map { it.aircraftType } as ArrayList<String>
                    val missingAircraft =
                        seatInventories?.inventoryList?.filter { !allAircraftTypes.contains(it.aircraftType) }
                    if ((missingAircraft?.size ?: 0) > 0) {
                        val aircraft = missingAircraft?.get(0)?.aircraftType
                        DebugLog.e(TAG, "We cannot find aircraft: %s", aircraft)
                        _allAircraftIncluded.value = false
                    } else {
                        _allAircraftIncluded.value = true
                    }
                } else if (value is DataResponse.Error) {
                    _allAircraftIncluded.value = false
                }
            }, {throwable ->
                _allAircraftIncluded.value = false
            })
            disposables.add(disposable)
        }

        // Two sources. With a reservation lookup key, flight data is fetched and translated
        // asynchronously, and flightDataRetrieved signals when segments and travelers are ready.
        // Without the key, all three are read from the bundle at once, and each field is assigned
        // only when its extra is present.
        fun retrieveFlightData(extras: Bundle) {
            if (extras.containsKey("com.aa.android.extra.res_lookup_key")) {
                val reservationLookupKey =
                    extras.getParcelable<ReservationLookupKey?>("com.aa.android.extra.res_lookup_key")
                reservationLookupKey?.let { lookupKey ->
                    val disposable = reservationRepository.getReservation(
                        lookupKey.firstName,
                        lookupKey.lastName,
                        lookupKey.pnr
                    ).subscribe({ value ->
                        when (value) {
                            is DataResponse.Success -> {
                                flightData =
                                    flightTranslator.translateFlight(
                                        value.value
                                    )
                                // When flight keys are passed, segments are those of the fetched
                                // flight whose flight key is in the list, in the flight's order;
                                // otherwise the bundle's segment list is used as is.
                                val array = extras.getStringArrayList(
                                    "com.aa.android.extra.segment_flight_keys"
                                )
                                array?.let { flightKeys ->
                                    val isSegmentSharedFlight =
                                        flightData.segments.filter {
                                            flightKeys.contains(
                                                it.flightKey
                                            ) == true
                                        }
                                    segments = ArrayList(isSegmentSharedFlight)
                                } ?: run {
                                    val segmentList =
                                        extras.getParcelableArrayList<SegmentData>("com.aa.android.segments_list")
                                    segmentList?.let { segment -> this.segments = segment }
                                }
                                val TravelIds =
                                    extras.getStringArrayList("com.aa.android.extra.traveler_ids")
                                val applicableTravelers =
                                    flightData.travelers.filter { TravelIds?.contains(it.travelerID) == true }
                                this.travelers = applicableTravelers
                                _flightDataRetrieved.value = flightData
                            }

                            is DataResponse.Error -> {
                                _flightDataRetrieved.value = null
                            }
                            else -> {}
                        }
                    }, { throwable ->
                        _flightDataRetrieved.value = null

                    })
                    disposables.add(disposable)
                }

            } else {
                // Emits the bundle's flight data even when it is null, so observers still get a
                // signal in this path.
                _flightDataRetrieved.value =
                    extras.getParcelable("com.aa.android.flight_data")
                _flightDataRetrieved.value?.let { flight ->
                    this.flightData = flight
                }
                val segmentList = extras.getParcelableArrayList<SegmentData>("com.aa.android.segments_list")
                segmentList?.let { this.segments = it }
                val travelersList = extras.getParcelableArrayList<TravelerData>("com.aa.android.travelers_list")
                travelersList?.let {  this.travelers = travelersList }
            }

        }

        // Fetches the device's resource set and then downloads its image sprite; the set is
        // published only after the download reports success. resourcesResponse carries the fetched
        // response from the flatMap to the subscriber.
        fun retriveResourceSets(forRefresh: Boolean) {
            _resourceSetsFailedToLoad.value = false
            if (forRefresh) {
                _resourceSetsLoading.value = true
            }
            val usersDeviceResourceSetName = ResourceSetName.getDeviceResourceSetName(AALibUtils.get().context).serverName()
            val resourcesResponse = ArrayList<DataResponse<ResourcesForPhone>>()
            val disposable = resourceRepository.getResourceSets(usersDeviceResourceSetName)
                .flatMap { response ->
                    resourcesResponse.apply {
                        add(0, response)
                    }
                    // A success continues with the sprite download result, an error maps to false,
                    // and any other response maps to true.
                    when (response) {
                        is DataResponse.Success -> {
                            val resourcesForPhone = response.value
                            ResourceSetCacheManager.retrieveImageSprite(
                                ResourceSetUtil.convertToLegacy(resourcesForPhone.resourceSet),
                                bitmapDownloader
                            )
                        }

                        is DataResponse.Error -> {
                            Observable.just(false)
                        }

                        else -> {
                            Observable.just(true)
                        }
                    }
                }.subscribe({ downloadSuccess ->
                    if (forRefresh) {
                        _resourceSetsLoading.value = false
                    }
                    // Publishes the set only when the download reported success and the stored
                    // response is a success. A true from the fallback branch leaves nothing
                    // published and no failure flagged.
                    if (downloadSuccess && (!resourcesResponse.isEmpty()) && resourcesResponse[0] is DataResponse.Success) {
                        val resourcesForPhone =
                            (resourcesResponse[0] as DataResponse.Success<ResourcesForPhone>).value
                        _resourceSets.value = Pair(forRefresh, resourcesForPhone.resourceSet)
                    } else if (!downloadSuccess) {
                        _resourceSetsFailedToLoad.value = true
                    }
                }, { throwable ->
                    if (forRefresh) {
                        _resourceSetsLoading.value = false
                    }
                    _resourceSetsFailedToLoad.value = true
                })
            disposables.add(disposable)
        }

        // Sends one screen-view event per inventory, describing the seats offered to the selected
        // traveler. Seats are grouped by price group id, and seats whose image key marks them
        // unavailable are skipped. The first seat seen in a group supplies the group's key and
        // prices. Each image key's groups get letter suffixes in order of discovery: IMG_X seats
        // in groups 1, 1 and 2 give IMG_X_A with count 2 and IMG_X_B with count 1.
        fun trackSeatPriceAnalytics() {
            val seatInventoryList: Array<SeatInventory> =
                this.seatInventoryList ?: emptyArray()

            for (inventory: SeatInventory in seatInventoryList) {
                val travelerSeats = inventory.getTravelerInventory(
                    getSelectedTravelerId()
                ).getSeats()
                val countPerImageKey = HashMap<SeatDetails, Int>()
                // Holds the next suffix letter for each image key; adding 1 to a Char gives the
                // following letter, so A becomes B.
                val groupCount: MutableMap<String, Char> = HashMap<String, Char>()
                for (seat in travelerSeats.values) {
                    val currentSeatImageKey: String = seat.getImageKey()
                    val currentSeatPriceGrp = seat.getSeatPriceGroupId()
                    if (currentSeatImageKey != "IMG_SEAT_UNAVAIL") {
                        if (!groupCount.containsKey(currentSeatImageKey)) {
                            groupCount.put(currentSeatImageKey, 'A')
                        }
                        // Matching uses the price group id alone, so a seat with a different image
                        // key but an existing group id raises that group's count.
                        val matchingEntry =
                            countPerImageKey.entries
                                .firstOrNull { it.key.priceGroupId == currentSeatPriceGrp }
                        if (matchingEntry != null) {
                            countPerImageKey[matchingEntry.key] = matchingEntry.value + 1
                        } else {
                            val newImageKey =
                                currentSeatImageKey + '_' + groupCount[currentSeatImageKey]
                            countPerImageKey.put(
                                SeatDetails(
                                    newImageKey,
                                    currentSeatPriceGrp, seat.getTotalPriceString(),
                                    seat.getTotalPriceMilesString()
                                ), 1
                            )
                            groupCount.put(
                                currentSeatImageKey,
                                groupCount[currentSeatImageKey]!! + 1
                            )
                        }
                    }
                }

                val origAndDest =
                    inventory.getOriginAirportCode() + "-" + inventory.getDestinationAirportCode()

                // One product segment per group, holding the count, the price and miles multiplied
                // by the count, the route and a fixed "offered" tag. HashMap order decides the
                // segment order.
                val seatDetailsStr = StringBuilder()

                for (entry in countPerImageKey.entries) {
                    seatDetailsStr.append(";reservation|").append(entry.key.imageKey)
                        .append(String.format(";;;event26=%s", entry.value)).append(
                            String.format(
                                "|event39=%s",
                                calculatePriceDoubleString(entry.key.totalPriceString, entry.value)
                            )
                        ).append(
                            String.format(
                                "|event143=%s",
                                calculateMiles(entry.key.totalPriceMilesString, entry.value)
                            )
                        ).append(
                            String.format(
                                ";evar103=%s",
                                calculatePriceInt(entry.key.totalPriceString, entry.value)
                            )
                        ).append(
                            String.format(
                                "|evar106=%s",
                                calculateMiles(entry.key.totalPriceMilesString, entry.value)
                            )
                        ).append(String.format("|evar89=%s", origAndDest))
                        .append("|evar101=offered")
                }
                val sparams = mapOf(
                    "&&events" to "event34,event26,event39,event143",
                    "&&products" to seatDetailsStr.toString(),
                )

            // Called inside the inventory loop, so each segment's inventory produces its own
            // tracking call.
            EventUtils.trackEvent(Event.ScreenView(Screen.CHANGE_SEATS_SELECT_SEATS, sparams))
            }
        }

        fun getChangeSeatLinkInfoForSegment(segmentData: SegmentData?) =
            segmentData?.changeSeatLinkInfo

        fun getDefaultImageKey() = seatInventories?.getDefaultImageKey()

        // Requires loaded inventories because of !!.
        fun getExitRowDisclaimer() = seatInventories!!.exitRowDisclaimer

        // Both first-segment getters throw on an empty segment list.
        fun getFirstSegmentDestinationAirportCode() =
            segments.get(0).destinationAirportCode

        fun getFirstSegmentOriginAirportCode() = segments.get(0).originAirportCode

        fun getInstantUpsellTotalCharges() = instantUpsellDetails?.totalCharges

        fun getMilesTotalAmount() = seatPurchases?.milesTotalAmount

        // Requires loaded inventories; the index is passed on unchecked.
        fun getSeatInventoryByIndex(segmentIndex: Int) =
            seatInventories!!.get(segmentIndex)

        val seatInventoryList: Array<SeatInventory>?
            get() = seatInventories?.getInventoryList()

        fun getSeatPurchaseByIndex(segmentIndex: Int, travelerIndex: Int) =
            seatPurchases?.getSeatPurchaseByIndex(segmentIndex, travelerIndex)

        fun getSeatPurchaseSegments() = seatPurchases?.seatPurchaseSegments

        fun getSeatPurchasesByIndex(segmentIndex: Int) =
            seatPurchases?.getSeatPurchasesBySegmentIndex(segmentIndex)

        val seatPurchasesBySelectedSegment: List<SeatPurchase>?
            get() = getSeatPurchasesByIndex(selectedSegmentIndex)

        fun getSeatPurchasesTotalAmount() = seatPurchases?.totalAmount

        // List.get throws when the index is out of range, including the initial -1.
        fun getSelectedTraveler(): TravelerData? {
            return travelers.get(selectedTravelerIndex)
        }

        fun getTraveler(index: Int): TravelerData? {
            return travelers.get(index)
        }

        fun hasSeatInventories() = seatInventories != null

        fun hasSeatPurchases() = seatPurchases != null

        fun hasSeatPurchasesChange() = (seatPurchases?.hasChanges() == true)

        fun hasSeatPurchasesFailedChanges() = seatPurchases?.hasFailedChanges() ?: false

        // No upper bound is checked; callers must compare against the segment count before reading
        // with the new index.
        fun incrementSelectedSegmentIndex() {
            selectedSegmentIndex++
        }

        val isInstantUpsell: Boolean
            get() = instantUpsellDetails?.isInstantUpsell ?: false

        // True only in the plain reservation flow, meaning neither check-in nor an active same-day
        // change.
        val isNotCheckInOrSDFC: Boolean
            get() = !isCheckin && sdfcDetails?.isSameDayFlightChangeFlow != true

        fun sendSeatLegendAnalytics() {
            EventUtils.trackEvent(Event.ScreenView(Screen.CHANGE_SEATS_LEGEND, null))
        }

        // Stores inventories without touching segments or purchases; callers run
        // removeUnmatchedSegments or createSeatPurchases when those need to follow.
        fun setSeatInventories(seatInventories: SeatInventories) {
            this.seatInventories = seatInventories
        }

        // The !! makes a null argument throw immediately instead of leaving flightData unassigned.
        @VisibleForTesting
        fun setFlightData(flightData: FlightData?) {
            this.flightData = flightData!!
        }

    }
