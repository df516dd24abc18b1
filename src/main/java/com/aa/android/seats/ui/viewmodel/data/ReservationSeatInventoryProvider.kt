/*
 * Loads a reservation, narrows its segments and travelers to those named in a Bundle, checks
 * native seat eligibility, then requests and validates seat inventory for a seat-change flow.
 * parseBundle has to run before anything else, because it sets the lateinit name and record
 * locator fields. getSeatInventory chains four steps: retrieveFlightData refills the shared
 * segments, travelers and flightData; getSeatsEligibility checks the passenger; the subclass's
 * getSeatInventoryObservable fetches inventory; validateInventory checks it and may trim segments.
 * The derived lists changeSeatSegments, dotComLinks and travelerInfoList are rebuilt from that
 * shared state on every read, so they follow any trimming.
 */
package com.aa.android.seats.ui.viewmodel.data

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CallSuper
import androidx.annotation.VisibleForTesting
import com.aa.android.authentication.UserManager
import com.aa.android.boardingpass.viewmodel.FlightTranslator
import com.aa.android.feature.platform.AAFeatureBinderProxyReduction
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.TravelerData
import com.aa.android.seats.ui.model.SeatInventories
import com.aa.android.seats.ui.model.SeatPurchases
import com.aa.android.seats.ui.model.TravelerName
import com.aa.android.seats.ui.viewmodel.SeatError
import com.aa.android.seats.ui.viewmodel.SeatMapLegacyConverter
import com.aa.android.util.ReservationLookupKey
import com.aa.data2.entity.manage.changetrip.ManageFlow
import com.aa.data2.reservation.ReservationRepository
import com.aa.data2.seats.entity.seatmap.SeatInventoryResponse
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.core.Observable
import org.apache.commons.lang3.StringUtils

/**
 * Subclasses supply the inventory request through getSeatInventoryObservable, and this class
 * handles reservation loading, filtering and validation around it.
 */
abstract class ReservationSeatInventoryProvider(
    val reservationRepository: ReservationRepository,
    val flightTranslator: FlightTranslator
) : SeatInventoryProvider() {

    /**
     * Set in parseBundle, and reading them earlier throws UninitializedPropertyAccessException.
     * Without a lookup key or the separate extras, they become empty strings.
     */
    protected lateinit var recordLocator: String
    protected lateinit var firstName: String
    protected lateinit var lastName: String

    /**
     * Starts from the bundle's segment list and is replaced by filtered reservation segments when
     * segmentKeys is non-empty. removeUnmatchedSegments can shrink it. Its index order is shared
     * by changeSeatSegments and dotComLinks.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    var segments = mutableListOf<SegmentData>()
    /**
     * When empty, the segments parsed from the bundle are kept as they are.
     */
    protected val segmentKeys = mutableListOf<String>()
    /**
     * When empty, every traveler on the reservation is kept.
     */
    protected val travelerIds = mutableListOf<String>()
    @VisibleForTesting(otherwise = VisibleForTesting.PROTECTED)
    var travelers = mutableListOf<TravelerData>()
    /**
     * Read from the bundle, defaulting to false. When true, validation exits the flow unless every
     * inventory has more free seats than there are travelers.
     */
    private var shouldOnlyShowIfEnoughSeats = false
    /**
     * Stays null until a reservation response succeeds, and getSeatInventory reports an Error
     * while it is null.
     */
    protected var flightData: FlightData? = null
    @VisibleForTesting
    var seatInventories: SeatInventories? = null

    override fun getRecordLocatorOrId(): String? = recordLocator

    /**
     * Carrier falls back to operatorCode when the marketing carrier code is null, and cabin
     * becomes an empty string when there is no cabin class.
     */
    internal val changeSeatSegments: List<ChangeSeatSegment>
        get() = segments.map {
            ChangeSeatSegment(
                it.flightId,
                it.originAirportCode,
                it.destinationAirportCode,
                it.isNonOperating(),
                it.isCheckedIn(),
                it.marketingCarrierCode ?: it.operatorCode,
                it.flight,
                it.bestDepartureDate.toOffsetDateTime(),
                it.cabinClass?.code ?: ""
            )
        }

    /**
     * Holds one entry per segment, null where a segment has no changeSeatLinkInfo. This keeps
     * indexes aligned with segments, which getEligibilityError relies on.
     */
    internal val dotComLinks: List<DotComLink?>
        get() = segments.map {
            it.changeSeatLinkInfo?.run {
                DotComLink(
                    changeSeatMobileLink,
                    changeSeatMessageTitle,
                    changeSeatMessage,
                    postParams
                )
            }
        }

    override fun getSeatInventory(
        aircraftTypes: List<String>,
        selectedIndex: Int
    ): Observable<SeatInventoryResult> {
        // flatMap issues a new inventory request for each reservation emission, so each emission
        // produces its own chain of results.
        return retrieveFlightData().flatMap { translatedSegments ->
            if (flightData == null || translatedSegments.isEmpty()) {
                Observable.just<SeatInventoryResult>(
                    SeatInventoryResult.Error(IllegalStateException("FlightData not available for seat inventory retrieval"))
                )
            } else {
                val seatsEligibility = getSeatsEligibility()
                if (!seatsEligibility.isELigible) {
                    Observable.just<SeatInventoryResult>(SeatInventoryResult.Ineligible(seatsEligibility))
                } else {

                    // Joins the ids of seat-button-enabled segments, for example "12-15".
                    val segmentIdsParameter = getSegmentIdsParameterString(translatedSegments)

                    getSeatInventoryObservable(segmentIdsParameter).map { response ->
                        if (response is DataResponse.Success) {
                            val seatMapResponse = response.value.seatMapResponse
                            // A null conversion result ends this response with an Error instead of
                            // validating.
                            val inventories = SeatMapLegacyConverter.convertToLegacy(seatMapResponse)
                                ?: return@map SeatInventoryResult.Error(
                                    IllegalStateException("No SeatInventories available.")
                                )
                            // Validation may remove entries from segments, so the dotComLinks,
                            // changeSeatSegments and travelerInfoList built below reflect the
                            // trimmed list.
                            val validationResult = validateInventory(inventories, aircraftTypes, selectedIndex)

                            when (validationResult) {
                                is ValidationResult.Invalid -> SeatInventoryResult.InvalidResult(
                                    validationResult.seatError
                                )
                                is ValidationResult.Valid -> {
                                    // Stored before the payload is built because the payload
                                    // passes this stored value on.
                                    seatInventories = inventories
                                    SeatInventoryResult.Success(
                                        SuccessPayload.Legacy(
                                            validationResult.selectedIndex,
                                            seatInventories,
                                            travelerInfoList,
                                            dotComLinks,
                                            changeSeatSegments
                                        )
                                    )
                                }
                            }
                        } else if (response is DataResponse.Error) {
                            SeatInventoryResult.Error(response.throwable)
                        } else {
                            // Any DataResponse that is neither Success nor Error is reported as
                            // Loading.
                            SeatInventoryResult.Loading
                        }
                    }
                }
            }
        }
    }

    /**
     * On a non-success response, segments, travelers and flightData stay as they were, and the
     * current segments list is emitted unchanged.
     */
    private fun retrieveFlightData(): Observable<List<SegmentData>> {
        return reservationRepository.getReservation(firstName, lastName, recordLocator)
            .map {
                if (it is DataResponse.Success) {
                    val translatedFlight = flightTranslator.translateFlight(it.value)
                    if (segmentKeys.isNotEmpty()) {
                        segments.clear()
                        segments.addAll(translatedFlight.segments.filter {
                            it.getSegmentKeyForSeats() in segmentKeys
                        })
                    }
                    // Cleared on every successful response so that repeated emissions do not
                    // duplicate travelers.
                    travelers.clear()
                    if (travelerIds.isNotEmpty()) {
                        travelers.addAll(translatedFlight.travelers.filter {
                            it.travelerID in travelerIds
                        })
                    } else {
                        travelers.addAll(translatedFlight.travelers)
                    }
                    flightData = translatedFlight
                }

                // Emits the live segments list itself, not a copy.
                segments
            }
    }

    /**
     * Returns an ineligible result with no message when flightData is null. Example: not eligible
     * with detail PAX_NOT_LOGGED_IN while the user is now logged in gives an eligible result with
     * a null message.
     */
    protected open fun getSeatsEligibility(): SeatsEligibility {
        return flightData?.let {
            var eligibleForNativeSeat = it.isEligibleForNativeSeat
            val eligibleForNativeSeatDetailed = it.eligibleForNativeSeatDetailed
            val eligibleForNativeSeatMessage: String?

            when {
                !eligibleForNativeSeat && "PAX_NOT_LOGGED_IN".equals(eligibleForNativeSeatDetailed, ignoreCase = true) -> {
                    // Ineligible only for not being logged in, so the current login state decides.
                    eligibleForNativeSeat = UserManager.isLoggedIn()
                    eligibleForNativeSeatMessage = null
                }
                // In this branch eligibility stays false, and only the message changes.
                !eligibleForNativeSeat && "AIRPORT_CONTROL_CUSTOMER_NOT_CHECKED_IN".equals(eligibleForNativeSeatDetailed, ignoreCase = true) -> {
                    // The flight data supplies the message to show for this case.
                    eligibleForNativeSeatMessage = it.eligibleForNativeSeatMessage
                }
                else -> {
                    eligibleForNativeSeatMessage = null
                }
            }

            SeatsEligibility(eligibleForNativeSeat, eligibleForNativeSeatMessage)
        } ?: SeatsEligibility(false)
    }

    /**
     * Requires strictly more available seats than travelers on every inventory. With 2 travelers
     * and an inventory showing 2 seats, the result is false. A null inventoryList counts as
     * enough.
     */
    private fun enoughSeatsAvailable(inventories: SeatInventories): Boolean {
        val travelerCount = travelerInfoList.size
        inventories.inventoryList?.forEach {
            if (it.availableSeatsCount <= travelerCount) {
                return false
            }
        }
        return true
    }

    /**
     * Checks run in this order: zero inventories, seat shortage, segment/inventory count mismatch
     * (trims segments and re-finds the chosen one), no segments left, then aircraft types.
     * Example: 3 segments, 2 inventories, flightOrdinal 2. If segment 0 has no inventory, it is
     * removed, the chosen segment moves to index 1, and the result is Valid(1).
     */
    @VisibleForTesting
    fun validateInventory(
        inventories: SeatInventories,
        aircraftTypes: List<String>,
        flightOrdinal: Int
    ): ValidationResult {
        if (inventories.inventoryCount == 0) return ValidationResult.Invalid(getSeatError())
        // Stays 0 unless the segment and inventory counts differ.
        var resultSelectedIndex = 0
        var changeSeatSegments = changeSeatSegments
        if (shouldOnlyShowIfEnoughSeats && !enoughSeatsAvailable(inventories)) {
            return ValidationResult.Invalid(
                SeatError.ExitFlow
            )
        }

        if (changeSeatSegments.size != inventories.inventoryCount) {
            // Captured before trimming because removal shifts indexes. getOrNull yields null for
            // an out-of-range ordinal, which then never matches.
            val currentSegment = changeSeatSegments.getOrNull(flightOrdinal)
            removeUnmatchedSegments(inventories)
            changeSeatSegments = this.changeSeatSegments
            // A matching segment that is non-operating does not count as found.
            val containsSegment = changeSeatSegments.any { segment ->
                currentSegment != null && currentSegment == segment && !segment.isNonOperating
            }
            if (!containsSegment) return ValidationResult.Invalid(
                missingMapError
            ) else {
                resultSelectedIndex = changeSeatSegments.indexOfFirst { segment ->
                    currentSegment != null && currentSegment == segment && !segment.isNonOperating
                }
            }
        }
        if (changeSeatSegments.size == 0) return ValidationResult.Invalid(getSeatError())

        // Every aircraft type in the inventory must appear in aircraftTypes, while extra selected
        // types are allowed. Selected [A] against inventory [A, B] is invalid.
        if (hasMissingAircraftTypes(aircraftTypes, inventories.inventoryList?.map { it.aircraftType }.orEmpty())) {
            return ValidationResult.Invalid(
                getSeatError()
            )
        }
        return ValidationResult.Valid(resultSelectedIndex)
    }

    override fun getInventoryError(): SeatError = SeatError.Error_AI21

    override fun getSeatError(): SeatError = SeatError.Error_159

    /**
     * Used when the selected segment does not survive trimming.
     */
    private val missingMapError: SeatError
        get() = SeatError.Error_160

    override fun hasMultiPassenger(): Boolean {
        return travelers.size > 1
    }

    override fun flow(): ManageFlow {
        return ManageFlow.Legacy
    }

    override fun getReviewDestination(): String = "com.aa.android.action.change_seats_purchase"

    /**
     * index refers to a position in segments. Segments without link info give IneligibleUnknown.
     */
    override fun getEligibilityError(index: Int): SeatError {
        val dotComLink = dotComLinks.getOrNull(index)

        return if (dotComLink != null) {
            SeatError.IneligibleDotCom(
                dotComLink.link, dotComLink.title, dotComLink.message, dotComLink.postParams
            )
        } else {
            SeatError.IneligibleUnknown
        }
    }

    /**
     * Its size serves as the traveler count in enoughSeatsAvailable.
     */
    internal val travelerInfoList: List<TravelerInfo>
        get() = travelers.map {
            TravelerInfo(
                it.travelerID,
                it.firstName,
                it.lastName
            )
        }

    /**
     * Adds nothing while flightData is null. The seats feature flag decides between passing a
     * lookup key and passing the full flight data with its travelers.
     */
    @CallSuper
    override fun addArguments(args: Bundle) {
        flightData?.let {
            args.putString("com.aa.android.extra.traveler.id", it.requesterId)
            args.putInt("aa:num_travelers", it.travelers.size)
            if (AAFeatureBinderProxyReduction.isSeatsEnabled()) {
                args.putParcelable(
                    "com.aa.android.extra.res_lookup_key",
                    ReservationLookupKey(
                        firstName = firstName,
                        lastName = lastName,
                        pnr = recordLocator,

                        )
                )
            } else {
                args.putParcelable("com.aa.android.flight_data", it)
                args.putParcelableArrayList(
                    "com.aa.android.extra.travelers", it.getTravelers() as ArrayList<out Parcelable?>
                )
            }
        }
    }

    /**
     * Appends to the lists instead of replacing them, so a second call accumulates entries. A
     * lookup key takes precedence over the separate name and record-locator extras.
     */
    @CallSuper
    override fun parseBundle(bundle: Bundle) {
        segmentKeys.addAll(bundle.getStringArrayList("com.aa.android.extra.segment_flight_keys") ?: emptyList())
        segments.addAll(bundle.getParcelableArrayList("com.aa.android.segments_list") ?: emptyList())
        travelerIds.addAll(bundle.getStringArrayList("com.aa.android.extra.traveler_ids") ?: emptyList())
        val key = bundle.getParcelable<ReservationLookupKey>("com.aa.android.extra.res_lookup_key")
        if (key != null) {
            firstName = key.firstName
            lastName = key.lastName
            recordLocator = key.pnr
        } else {
            firstName = bundle.getString("com.aa.android.firstName", "") ?: ""
            lastName = bundle.getString("com.aa.android.lastName", "") ?: ""
            recordLocator = bundle.getString("com.aa.android.recordLocator", "") ?: ""
        }
        shouldOnlyShowIfEnoughSeats = bundle.getBoolean("com.aa.android.should_only_show_if_enough_seats", false)
    }

    protected abstract fun getSeatInventoryObservable(segmentIds: String): Observable<DataResponse<SeatInventoryResponse>>

    /**
     * The LinkedHashSet drops repeated flight ids and keeps first-seen order. Flight ids 12, 15,
     * 12 (all enabled) join to "12-15".
     */
    private fun getSegmentIdsParameterString(segments: List<SegmentData>): String {
        val segmentsIdSet: MutableSet<Int> = LinkedHashSet()
        for (segment in segments) {
            if (segment != null && segment.seatButtonEnabled) {
                segmentsIdSet.add(segment.flightId)
            }
        }
        return StringUtils.join(segmentsIdSet, "-")
    }

    /**
     * Returns true when any inventory aircraft type is absent from the selected list.
     */
    private fun hasMissingAircraftTypes(selected: List<String>, inventory: List<String>): Boolean {
        val missingSelectedTypes: MutableList<String> = ArrayList()
        inventory.forEach { type ->
            if (type !in selected) {
                missingSelectedTypes.add(type)
            }
        }
        return missingSelectedTypes.size > 0
    }

    /**
     * seatInventories is still null if no inventory has passed validation.
     */
    override fun createSeatPurchases(updatedAirportCode: String?): SeatPurchases {
        return SeatPurchases.createSeatPurchases(
            recordLocator, travelerInfoList.map {
                TravelerName(
                    it.travelerId, it.firstName, it.lastName
                )
            }, changeSeatSegments, seatInventories, updatedAirportCode, ignoreOriginalSeatsForPurchase()
        )
    }

    /**
     * Walks indexes backwards so each removeAt leaves the indexes still to be checked unchanged.
     * Index i is valid in segments because changeSeatSegments maps segments one to one. A segment
     * is kept only if some inventory matches both its id and its origin airport code.
     */
    private fun removeUnmatchedSegments(seatInventories: SeatInventories) {
        val inventory = seatInventories.inventoryList
        val changeSeatSegments = changeSeatSegments
        for (i in changeSeatSegments.indices.reversed()) {
            var containsSegment = false
            val segment = changeSeatSegments[i]
            inventory.forEach {
                if (segment.id == it.segmentId && segment.originAirportCode == it.originAirportCode) {
                    containsSegment = true
                }
            }
            if (!containsSegment) {
                removeSegment(i)
            }
        }
    }

    private fun removeSegment(index: Int) {
        segments.removeAt(index)
    }

    /**
     * Returns an empty list until validated inventories are stored.
     */
    override fun getListOfAircraftInInventory(): List<String> {
        return seatInventories?.inventoryList?.map { it.aircraftType }.orEmpty()
    }

    /**
     * Valid carries the index of the selected segment within the possibly trimmed segments.
     */
    @VisibleForTesting
    sealed class ValidationResult {
        data class Invalid(val seatError: SeatError) : ValidationResult()

        data class Valid(val selectedIndex: Int) : ValidationResult()
    }
}
