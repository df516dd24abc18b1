/*
 * Runs the seat-change screen: it chooses a seat inventory provider from the launch extras, loads
 * aircraft and sprite resources, fetches seat inventory and publishes loading, error, popup,
 * title, inventory and aircraft-detail state through LiveData. parseExtras must run first, because
 * it assigns the lateinit seatInventoryProvider that nearly every other method calls. getResources
 * then waits for the aircraft list and sprite readiness in parallel before calling
 * requestSeatInventories. A successful inventory becomes an InventoryUiModel, creates
 * SeatPurchases once, and triggers one aircraft-detail request per distinct aircraft type.
 * selectedSegmentIndex and selectedTravelerIndex are shared cursors into the inventory's segment
 * and traveler lists and into seatPurchases.
 */
package com.aa.android.seats.ui.viewmodel

import android.os.Bundle
import android.text.SpannableStringBuilder

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.DebugLog
import com.aa.android.analytics.util.AnalyticsUtil
import com.aa.android.authentication.UserManager
import com.aa.android.boardingpass.viewmodel.FlightTranslator
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.managetrip.businessrules.AAFeatureSeatInventory
import com.aa.android.model.resources.ResourceSetName
import com.aa.android.model.seats.Seat
import com.aa.android.model.seats.SeatPurchase
import com.aa.android.seats.model.Aircraft
import com.aa.android.seats.model.seatmap.SeatMap
import com.aa.android.seats.toggle.AAFeatureMilesFormOfPayment
import com.aa.android.seats.ui.model.SeatPurchases
import com.aa.android.seats.ui.model.SeatReviewChange
import com.aa.android.seats.ui.model.SeatReviewInfo
import com.aa.android.seats.ui.model.TravelerInventory
import com.aa.android.seats.ui.model.TravelerName
import com.aa.android.seats.ui.viewmodel.data.ChangeSeatSegment
import com.aa.android.seats.ui.viewmodel.data.ChangeTripSeatInventoryProvider
import com.aa.android.seats.ui.viewmodel.data.DefaultSeatInventoryProvider
import com.aa.android.seats.ui.viewmodel.data.DotComLink
import com.aa.android.seats.ui.viewmodel.data.IUSeatInventoryProvider
import com.aa.android.seats.ui.viewmodel.data.InstantUpsellSeatInventoryProvider
import com.aa.android.seats.ui.viewmodel.data.SdfcInventoryProvider
import com.aa.android.seats.ui.viewmodel.data.SeatInventoryProvider
import com.aa.android.seats.ui.viewmodel.data.StandaloneInventoryProvider
import com.aa.android.util.KeyValuePair
import com.aa.android.util.ReservationLookupKey
import com.aa.android.util.SpriteProvider
import com.aa.data2.DispatcherProvider
import com.aa.data2.aircraft.AircraftRepository
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.data2.entity.config.resource.aircraft.detail.AircraftDetail
import com.aa.data2.entity.config.resource.set.ResourceSet
import com.aa.data2.entity.manage.PopupContent
import com.aa.data2.entity.reservation.PostParams
import com.aa.data2.reservation.ReservationRepository
import com.aa.data2.seats.SeatsRepository
import com.aa.dataretrieval2.DataResponse
import com.aa.util2.data.JavaDateUtil

import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.math.BigDecimal
import java.text.DecimalFormat
import java.time.temporal.ChronoUnit

import javax.inject.Inject

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Dependencies are constructor-injected. resourceRepository and spriteProvider are internal rather
 * than private, so other code in the same module can read them.
 */
class ChangeSeatViewModel @Inject constructor(
    internal val resourceRepository: ResourceRepository,
    private val aircraftRepository: AircraftRepository,
    private val seatsRepository: SeatsRepository,
    private val reservationRepository: ReservationRepository,
    private val flightTranslator: FlightTranslator,
    private val dispatcherProvider: DispatcherProvider,
    internal val spriteProvider: SpriteProvider
) : ViewModel() {

    private val TAG = "ChangeSeatViewModel"
    /**
     * Fallback text that getSeatPurchasesTotalAmount returns when neither the provider nor
     * seatPurchases can give a total.
     */
    private val DEFAULT_COST = "$0"

    /**
     * Read from the launch extras in parseExtras and written back unchanged into the review
     * arguments.
     */
    var reservationLookupKey: ReservationLookupKey? = null
    /**
     * Null when no cart is involved. It holds PreExistingShoppingCart when a cart id arrived in
     * the extras, and ShoppingCartNotYetCreated for the standalone flow. The standalone branch
     * replaces any incoming cart id.
     */
    private var shoppingCartHolder: ShoppingCartHolder? = null
    /**
     * Created from the provider on the first successful inventory result and then kept across
     * refreshes, so the traveler's pending changes survive a reload.
     */
    var seatPurchases: SeatPurchases? = null
    var resourceSet: ResourceSet? = null
    /**
     * Starts at -1 and is set by parseExtras. handleSeatReviewChange and incrementTravelerIndexes
     * also change it. It indexes the travelers list and the per-segment purchases.
     */
    var selectedTravelerIndex: Int = -1
    /**
     * Starts at -1. parseExtras sets it first, and a Legacy inventory payload can overwrite it
     * later. It indexes seatUiModels, dotComLinks, changeSeatSegments and the purchase segments.
     */
    var selectedSegmentIndex: Int = -1
    /**
     * True only when appMode matches the check-in action string, ignoring case. A null appMode
     * leaves it false.
     */
    private var isCheckin: Boolean = false
    /**
     * After parseExtras this holds the check-in action for check-in, or the reservation action in
     * every other case. It is passed to createSeatPurchases.
     */
    private var appMode: String? = null
    /**
     * Empty until a ChangeTrip payload supplies it, so analytics sent earlier carry an empty
     * ticket type.
     */
    private var ticketType: String = ""
    /**
     * Taken from the extras key amr.true_ond, or empty when that key is absent. It is used only in
     * the analytics maps.
     */
    private var ond: String = ""
    var seatMap: SeatMap? = null
    var startedAutoProgressFlow = false

    /**
     * Internal so code in the same module can drive it. It is set true at the start of
     * getResources and requestSeatInventories. On a successful inventory it stays true until the
     * first aircraft-detail response arrives.
     */
    internal val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    /**
     * Internal like _loading. requestSeatInventories resets it to null before each fetch, so the
     * UI sees the previous error cleared.
     */
    internal val _error = MutableLiveData<SeatError>()
    val error: LiveData<SeatError> = _error

    private val _popup = MutableLiveData<PopupContent>()
    val popup: LiveData<PopupContent> = _popup

    private val _aircraftDetails = MutableLiveData<Map<String, AircraftDetail>>()
    val aircraftDetails: LiveData<Map<String, AircraftDetail>> = _aircraftDetails

    private val _appBarTitle = MutableLiveData<Title>()
    val appBarTitle: LiveData<Title> = _appBarTitle

    /**
     * Fleet aircraft types appended by getResources and handed to the provider on every inventory
     * request.
     */
    private val aircraftTypes = mutableListOf<String>()

    private val _inventoryUiModel = MutableLiveData<InventoryUiModel>()
    val inventoryUiModel: LiveData<InventoryUiModel> = _inventoryUiModel

    /**
     * Holds the inventory subscription and each aircraft-detail subscription, so onCleared can
     * dispose them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * lateinit: reading it before parseExtras or setSeatInventoryProvider assigns it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var seatInventoryProvider: SeatInventoryProvider

    /**
     * A sealed pair that separates "a cart id is known" from "the standalone flow with no cart
     * yet". Callers use a when or an as? cast to get the id only in the first case.
     */
    private sealed class ShoppingCartHolder {
        data class PreExistingShoppingCart(val shoppingCartId: String) : ShoppingCartHolder()

        class ShoppingCartNotYetCreated : ShoppingCartHolder()
    }

    data class Title(
        val originAirportCode: String,
        val destinationAirportCode: String
    )

    /**
     * Built only from ChangeTrip seat maps that carry an inline error. Legacy inventories leave it
     * null.
     */
    data class InlineSeatInventoryError(
        val errorCode: String?,
        val message: String,
        val title: String
    )

    /**
     * Holds one fetch's results. seatUiModels, dotComLinks and changeSeatSegments are read by
     * selectedSegmentIndex, and travelers by selectedTravelerIndex, always through getOrNull, so a
     * stale index yields null instead of throwing.
     */
    data class InventoryUiModel(
        val exitRowDisclaimer: String,
        val defaultImageKey: String?,
        val seatUiModels: List<ChangeSeatUiModel>,
        val travelers: List<TravelerName>,
        val dotComLinks: List<DotComLink?>,
        val changeSeatSegments: List<ChangeSeatSegment>
    )

    /**
     * Disposes the outstanding Rx subscriptions, so their callbacks no longer write LiveData after
     * the view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun clearFailedChangeablePurchases() {
        // Zero when no inventory has loaded. The range check below then skips every purchase, and
        // nothing is cleared.
        val inventorySeatUiModelCount = inventoryUiModel.value?.seatUiModels?.size ?: 0
        val seatPurchaseSegments = getSeatPurchaseSegments() ?: emptyList()

        // Walks every purchase in every segment. A failed change is cleared only when the
        // traveler's confirmed seat is found in the loaded inventory and is marked changeable.
        seatPurchaseSegments.forEach { segmentSeatPurchases ->
            segmentSeatPurchases.purchases.forEachIndexed { travelerIndex, seatPurchase ->
                if (seatPurchase.hasFailedChanges() && travelerIndex < inventorySeatUiModelCount) {
                    val adultSeat = inventoryUiModel.value
                        ?.seatUiModels?.getOrNull(travelerIndex)
                        ?.travelerInventoryMap
                        ?.get(seatPurchase.travelerId)
                        ?.getSeat(seatPurchase.confirmedSeatSelection)
                    // Purchases whose seat is missing from the inventory, or is not changeable,
                    // keep their failed state.
                    if (adultSeat != null && adultSeat.isChangeable) {
                        seatPurchase.clearFailedChanges()
                    }
                }
            }
        }
    }

    /**
     * Clearing comes before the refetch. seatPurchases stays non-null, so requestSeatInventories
     * reuses the same purchases, now free of the cleared failures, instead of creating new ones.
     */
    fun resetFailedPurchasesAndRefreshInventory() {
        clearFailedChangeablePurchases()
        requestSeatInventories()
    }

    /**
     * One entry per segment. travelerInventoryMap is keyed by traveler id, as
     * getSelectedTravelerId lookups show. Legacy inventories fill basicEconomyMessage, while
     * ChangeTrip passes null there and puts the seat map alert message in dotEconomyMessage.
     */
    data class ChangeSeatUiModel(
        val aircraftType: String?,
        val originAirportCode: String,
        val destinationAirportCode: String,
        val cabinClassType: String,
        val basicEconomyMessage: String?,
        val dotEconomyMessage: String?,
        val travelerInventoryMap: Map<String, TravelerInventory>?,
        val inlineSeatInventoryError: InlineSeatInventoryError? = null
    )

    /**
     * Must be called before any method that touches seatInventoryProvider. It reads the lookup
     * key, the cart id, the indices and the ond value, and builds the provider for the detected
     * flow.
     */
    fun parseExtras(extras: Bundle, appMode: String?) {

        /**
         * Only key presence matters, not the stored value. The checks run in order, so a bundle
         * holding both the sdfc and instant-upsell keys resolves to Sdfc, and one with none of the
         * three keys resolves to Standard.
         */
        val flowType = when {
            extras.containsKey("com.aa.android.is_sdfc_seats") -> Type.Sdfc
            extras.containsKey("com.aa.android.is_instant_upsell") -> Type.InstantUpsell
            extras.containsKey("com.aa.android.extra.change_trip_seat_inventory_request") -> Type.ChangeTrip
            else -> Type.Standard
        }

        reservationLookupKey =
            extras.getParcelable("com.aa.android.extra.res_lookup_key")

        /**
         * The holder is set only when an id is present. Otherwise it keeps its previous value,
         * which is null on a first call.
         */
        val cartId =
            extras.getString("com.aa.android.extra.seats_incoming_shopping_cart_id")
        if (cartId != null) {
            shoppingCartHolder =
                ShoppingCartHolder.PreExistingShoppingCart(
                    cartId
                )
        }

        this.appMode = appMode

        /**
         * String.equals with ignoreCase on a null argument returns false, so a null appMode is
         * treated as not check-in.
         */
        this.isCheckin = "com.aa.android.action.checkin".equals(appMode, ignoreCase = true)

        seatInventoryProvider = when (flowType) {
            Type.Sdfc -> SdfcInventoryProvider(
                seatsRepository,
                reservationRepository,
                flightTranslator,
                UserManager.getAaNumber()
            )
            // The instant-upsell flow picks IUSeatInventoryProvider when a cart id arrived in the
            // extras, and InstantUpsellSeatInventoryProvider when none did.
            Type.InstantUpsell -> {
                if (shoppingCartHolder != null) {
                    IUSeatInventoryProvider(
                        seatRepository = seatsRepository,
                        reservationRepository = reservationRepository,
                        dispatchProvider = dispatcherProvider
                    )
                } else {
                    InstantUpsellSeatInventoryProvider(
                        seatsRepository = seatsRepository,
                        reservationRepository = reservationRepository,
                        flightTranslator = flightTranslator,
                        aaNumber = UserManager.getAaNumber()
                    )
                }
            }
            Type.Standard -> {
                // The standalone provider needs both the feature toggle and a non-check-in mode.
                // Choosing it marks the cart as not yet created, which drops any incoming cart id,
                // so getShoppingCartId then returns null.
                if (AAFeatureSeatInventory.isStandaloneEnabled() && !isCheckin) {
                    this.shoppingCartHolder = ShoppingCartHolder.ShoppingCartNotYetCreated()
                    StandaloneInventoryProvider(
                        seatsRepository,
                        dispatcherProvider,
                        reservationRepository
                    )
                } else {
                    DefaultSeatInventoryProvider(
                        seatsRepository = seatsRepository,
                        reservationRepository = reservationRepository,
                        flightTranslator = flightTranslator,
                        aaNumber = UserManager.getAaNumber()
                    )
                }
            }
            Type.ChangeTrip -> {
                ChangeTripSeatInventoryProvider(
                    seatsRepository,
                    dispatcherProvider
                )
            }
        }

        /**
         * The provider reads its own keys from the same bundle, and only after it has been chosen.
         */
        seatInventoryProvider.parseBundle(extras)

        /**
         * Runs after isCheckin is computed. Every non-check-in mode, including null, becomes the
         * reservation action passed later to createSeatPurchases.
         */
        if (!isCheckin) {
            this.appMode = "com.aa.android.action.reservation"
        }

        /**
         * Bundle.getInt returns 0 for a missing key, so absent extras select the first segment and
         * first traveler rather than leaving -1.
         */
        selectedSegmentIndex = extras.getInt("com.aa.android.selected_segment")
        selectedTravelerIndex = extras.getInt("com.aa.android.selected_travelers")

        ond = extras.getString("amr.true_ond") ?: ""
    }

    fun getReviewDestination(): String =
        seatInventoryProvider.getReviewDestination()

    /**
     * Asks for confirmation when the provider requires it or when any purchase holds unsaved
     * changes. With no purchases yet, only the provider decides.
     */
    fun shouldConfirmToExit(): Boolean {
        val hasChanges = seatPurchases?.hasChanges() ?: false
        return seatInventoryProvider.shouldConfirmToExitFlow() || hasChanges
    }

    fun hasSeatPurchases() = seatPurchases != null

    /**
     * Returns null both for ShoppingCartNotYetCreated and when no holder exists.
     */
    fun getShoppingCartId(): String? =
        (shoppingCartHolder as? ShoppingCartHolder.PreExistingShoppingCart)?.shoppingCartId

    /**
     * Packs everything the review screen needs. The local cart copy allows a smart cast on the
     * mutable property. The seat_review entry is added only when a cart holder exists. Because the
     * provider's addArguments runs after the view model's own puts, a key it writes replaces the
     * earlier value.
     */
    fun getChangeSeatsReviewArgs(): Bundle {
        return Bundle().apply {
            putParcelable("com.aa.android.seat_purchases", seatPurchases)
            putBoolean("com.aa.android.is_checkin_flow", isCheckin)
            putBoolean("com.aa.android.multiple_passengers", seatInventoryProvider.hasMultiPassenger())
            putString(
                "com.aa.android.recordLocator",
                seatInventoryProvider.getRecordLocatorOrId()
            )
            val cart = shoppingCartHolder
            if (cart is ShoppingCartHolder.PreExistingShoppingCart) {
                putString("com.aa.android.extra.seats_incoming_shopping_cart_id", cart.shoppingCartId)
            }
            putParcelable("com.aa.android.extra.res_lookup_key", reservationLookupKey)
            val segments = inventoryUiModel.value?.changeSeatSegments
            shoppingCartHolder?.let { cartHolder ->
                val cartId = when (cartHolder) {
                    is ShoppingCartHolder.PreExistingShoppingCart -> cartHolder.shoppingCartId
                    is ShoppingCartHolder.ShoppingCartNotYetCreated -> null
                }
                putParcelable("com.aa.android.seat_review", createSeatReviewInfo(segments, cartId))
            }
            seatInventoryProvider.addArguments(this)
            putInt("com.aa.android.request_code", 817)
        }
    }

    /**
     * Builds one review segment for each inventory segment. Purchases are matched on origin,
     * destination and departure time truncated to the minute, so purchases dated 10:15:42 match a
     * segment departing 10:15:00. An unmatched segment still appears, with travelers that have
     * null seat and cost.
     */
    @VisibleForTesting
    fun createSeatReviewInfo(
        segments: List<ChangeSeatSegment>?,
        shoppingCartId: String?
    ): SeatReviewInfo {
        val reviewSegments = mutableListOf<SeatReviewInfo.Segment>()
        segments?.forEach { segment ->
            val segmentSeatPurchases = seatPurchases?.seatPurchaseSegments?.firstOrNull {
                // The purchase date is converted to ISO 8601 and parsed back. A null parse result
                // never equals the segment time, so that purchase segment is skipped.
                it.originCode == segment.originAirportCode &&
                    it.destinationCode == segment.destinationAirportCode &&
                    JavaDateUtil.parseDate(it.date.toISO8601())
                        ?.truncatedTo(ChronoUnit.MINUTES) ==
                    segment.departureDate.truncatedTo(ChronoUnit.MINUTES)
            }
            // Travelers come from the inventory, not from the purchases. Each is paired with the
            // purchase whose traveler name equals its full name, ignoring case. With no inventory
            // loaded, the list is empty.
            val travelers = inventoryUiModel.value?.travelers?.map { travelerName ->
                val purchase = segmentSeatPurchases?.purchases?.firstOrNull { purchase ->
                    purchase.travelerName.equals(
                        travelerName.fullName,
                        ignoreCase = true
                    )
                }
                val seatNumber = purchase?.let { it.confirmedSeatSelection }
                val paidSeatPrice = purchase?.totalAmount?.amount
                SeatReviewInfo.Traveler(
                    travelerName.fullName,
                    travelerName.travelerId,
                    seatNumber,
                    cost = paidSeatPrice
                )
            } ?: emptyList()

            // Airport codes prefer the inventory segment, then the matched purchases, then an
            // empty string. The last argument flags the segment whenever it carries any error.
            reviewSegments.add(
                SeatReviewInfo.Segment(
                    segment.id,
                    segment.originAirportCode ?: segmentSeatPurchases?.originCode ?: "",
                    segment.destinationAirportCode
                        ?: segmentSeatPurchases?.destinationCode ?: "",
                    segment.departureDate,
                    segment.error?.reviewMessage,
                    travelers,
                    segment.error != null
                )
            )
        }
        // The record locator defaults to an empty string and the total to BigDecimal.ZERO when no
        // purchases exist.
        return SeatReviewInfo(
            seatInventoryProvider.flow(),
            reviewSegments,
            seatInventoryProvider.getRecordLocatorOrId() ?: "",
            shoppingCartId,
            seatPurchases?.totalAmount?.amount ?: BigDecimal.ZERO
        )
    }

    fun getNumberOfTravelers(): Int {
        return inventoryUiModel.value?.travelers?.size ?: 0
    }

    /**
     * Advances only while another traveler follows. With three travelers, index 1 moves to 2 and
     * returns true, and index 2 returns false and stays put.
     */
    fun incrementTravelerIndexes(): Boolean {
        if (selectedTravelerIndex < getNumberOfTravelers() - 1) {
            selectedTravelerIndex++

            return true
        }

        return false
    }

    /**
     * Returns 0 when no inventory is loaded and -1 when the segment list is empty, because
     * List.lastIndex is size minus one.
     */
    fun getLastSegmentIndex(): Int {
        return inventoryUiModel.value?.changeSeatSegments?.lastIndex ?: 0
    }

    /**
     * An out-of-range index or a missing inventory counts as operating (false).
     */
    fun isCurrentSegmentNonOperating(): Boolean {
        return inventoryUiModel.value?.changeSeatSegments?.getOrNull(selectedSegmentIndex)?.isNonOperating ?: false
    }

    /**
     * No upper bound is checked here. Lookups by this index use getOrNull, so moving past the last
     * segment yields null models.
     */
    fun incrementSelectedSegmentIndex() {
        selectedSegmentIndex++
    }

    /**
     * Converts either payload variant into one InventoryUiModel, with side effects. ChangeTrip
     * stores ticketType and sends a select-seats screen view. Legacy overwrites
     * selectedSegmentIndex. It returns null only when a Legacy payload has no inventories.
     */
    private fun createInvenotryUiModel(payload: SeatInventoryProvider.SuccessPayload): InventoryUiModel? {
        val seatUiModels: List<ChangeSeatUiModel>
        val exitRowDisclaimer: String
        val defualtImageKey: String?
        val travelers: List<TravelerName>
        val dotcomLinks: List<DotComLink?>
        val changeTripSegments: List<ChangeSeatSegment>
        when (payload) {
            is SeatInventoryProvider.SuccessPayload.ChangeTrip -> {
                travelers = payload.travelers.map {
                    TravelerName(it.travelerId, it.firstName, it.lastName)
                }
                ticketType = payload.ticketType
                EventUtils.trackEvent(
                    Event.ScreenView(
                        Screen.CHANGE_TRIP_SELECT_SEATS,
                        getSelectSeatsAnalytics(ond, ticketType)
                    )
                )
                // Each ChangeTrip seat map is converted to the per-traveler inventory map. Its
                // inline error, when present, becomes an InlineSeatInventoryError.
                seatUiModels = payload.changeTripSeatMapResponse.seatMapList.map { seatMap ->
                    val inventoryMap =
                        SeatMapLegacyConverter
                            .convertToTravelerInventoryMap(seatMap)
                    ChangeSeatUiModel(
                        seatMap.aircraftConfiguration?.aaAircraftType,
                        seatMap.originAirportCode,
                        seatMap.destinationAirportCode,
                        seatMap.cabinClass ?: "",
                        null,
                        seatMap.seatMapAlert?.message,
                        inventoryMap,
                        seatMap.seatMapInlineError?.run {
                            InlineSeatInventoryError(
                                errorCode = errorCode,
                                message = message,
                                title = title
                            )
                        }
                    )
                }
                exitRowDisclaimer = payload.changeTripSeatMapResponse.exitRowDisclaimer
                defualtImageKey = payload.changeTripSeatMapResponse.defaultImg?.key
                dotcomLinks = emptyList()
                changeTripSegments = payload.changeSeatSegments
            }
            is SeatInventoryProvider.SuccessPayload.Legacy -> {
                // The segment index is taken from the payload before the null check below, so even
                // a result that yields no model moves the cursor.
                selectedSegmentIndex = payload.selectedIndex
                travelers = payload.travelers.map { TravelerName(it.travelerId, it.firstName, it.lastName) }

                // A null here makes the whole conversion return null, and requestSeatInventories
                // then publishes the provider's seat error.
                val inventories = payload.inventories ?: return null
                // A null inventoryList gives an empty seatUiModels list, not a failure.
                seatUiModels = inventories.inventoryList?.map { inventory ->
                    ChangeSeatUiModel(
                        inventory.aircraftType,
                        inventory.originAirportCode ?: "",
                        inventory.destinationAirportCode ?: "",
                        inventory.cabinClassType,
                        inventory.basicEconomyMessage,
                        inventory.dotMessage,
                        inventory.travelerInventoryMap
                    )
                } ?: emptyList()
                exitRowDisclaimer = inventories.exitRowDisclaimer
                defualtImageKey = inventories.defaultImageKey
                dotcomLinks = payload.dotComLinks
                changeTripSegments = payload.changeSeatSegments
            }
        }

        return InventoryUiModel(
            exitRowDisclaimer,
            defualtImageKey,
            seatUiModels,
            travelers,
            dotcomLinks,
            changeTripSegments
        )
    }

    fun getSeatPurchasesByIndex(segmentIndex: Int): List<SeatPurchase>? =
        seatPurchases?.getSeatPurchasesBySegmentIndex(segmentIndex)

    fun getSeatPurchasesBySelectedSegment(): List<SeatPurchase>? {
        return getSeatPurchasesByIndex(selectedSegmentIndex)
    }

    /**
     * The !! throws a NullPointerException if called before the first successful inventory has
     * created seatPurchases.
     */
    fun getSeatPurchaseWithSelectedIndices(): SeatPurchase? =
        seatPurchases!!.getSeatPurchaseByIndex(selectedSegmentIndex, selectedTravelerIndex)

    fun getTravelerName(travelerIndex: Int): TravelerName? =
        inventoryUiModel.value?.travelers?.getOrNull(travelerIndex)

    fun getSelectedTravelerId() = getTravelerName(selectedTravelerIndex)?.travelerId

    /**
     * The provider's own total wins. Otherwise the purchases total is rounded to text, and the
     * last fallback is DEFAULT_COST.
     */
    fun getSeatPurchasesTotalAmount(): String {
        return seatInventoryProvider.getTotalCharges()
            ?: seatPurchases?.totalAmount?.toRoundedString()
            ?: DEFAULT_COST
    }

    fun getMilesTotalAmount(): String? = seatPurchases?.milesTotalAmount

    /**
     * Every feature, including the last one, is followed by a newline. A null feature list yields
     * an empty builder.
     */
    fun getSeatDescriptionFeatures(seat: Seat): SpannableStringBuilder {
        val seatFeatures = seat.seatFeatures
        DebugLog.v(TAG, "Seat Features: %s", seatFeatures)
        val builder = SpannableStringBuilder()
        seatFeatures?.forEach { feature ->
            builder.append(feature).append("\n")
        }
        return builder
    }

    /**
     * A non-changeable or null seat returns false. Any other seat is changeable unless it is the
     * traveler's current seat in this segment's inventory and the traveler's purchase has no
     * changed seats. With no inventory entry, or no purchase found, the result is true.
     */
    fun isChangeable(seat: Seat?): Boolean {
        seat ?: return false

        return if (seat.isChangeable) {
            val inventory = getCurrentSeatUiModel()
                ?.travelerInventoryMap
                ?.get(getSelectedTravelerId())

            if (inventory == null || seat.seatId != inventory.currentSeatId) {
                true
            } else {
                getSeatPurchaseWithSelectedIndices()?.hasChangedSeats() ?: true
            }
        } else {
            false
        }
    }

    /**
     * Both conditions must hold. Some purchase in the selected segment must have confirmed this
     * seat, and the selected traveler's purchase must hold changed seats. The !! throws when no
     * purchases exist, and a seat with no id is never removable.
     */
    fun isRemovable(seat: Seat): Boolean {
        val seatId = seat.seatId
        return if (seatId != null) {
            getSeatPurchasesBySelectedSegment()!!.any {
                it.confirmedSeatSelection == seatId
            } && getSeatPurchaseWithSelectedIndices()?.hasChangedSeats() ?: false
        } else {
            false
        }
    }

    fun getSeatPurchaseSegments() =
        seatPurchases?.seatPurchaseSegments

    /**
     * Returns null for a -1 or out-of-range segment index, or when no inventory has loaded.
     */
    fun getCurrentSeatUiModel() =
        inventoryUiModel.value?.seatUiModels?.getOrNull(selectedSegmentIndex)

    fun getDotComLink() = inventoryUiModel.value?.dotComLinks?.getOrNull(selectedSegmentIndex)

    /**
     * Lets tests inject a provider without going through parseExtras.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun setSeatInventoryProvider(seatInventoryProvider: SeatInventoryProvider) {
        this.seatInventoryProvider = seatInventoryProvider
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun getSeatInventoryProvider(): SeatInventoryProvider = seatInventoryProvider

    /**
     * Appends to cabinsToShow the type of every cabin that contains at least one seat number from
     * mapOfSeats. A type is added at most once, because cabins already listed are skipped and
     * continue@c moves on after the first match.
     */
    fun getCabinsToShow(
        mapOfSeats: Map<String, Seat>,
        aircraft: Aircraft,
        cabinsToShow: MutableList<String>
    ) {
        for (s in mapOfSeats.entries) {
            c@ for (cabin in aircraft.cabins) {
                if (cabinsToShow.contains(cabin.type)) {
                    continue
                }
                for (row in cabin.rowList) {
                    for (column in row.columnList) {
                        if (s.key == column.seatNumber) {
                            cabinsToShow.add(cabin.type)

                            continue@c
                        }
                    }
                }
            }
        }
    }

    /**
     * True when this seat id is some purchase's confirmed selection in the selected segment while
     * that purchase belongs to a different traveler id than the seat's. The !! throws when no
     * purchases exist.
     */
    fun isAssignedToDifferentPassenger(seat: Seat): Boolean {
        val seatId = seat.seatId
        val travelerId = seat.travelerId
        val segmentSeatPurchases = getSeatPurchasesBySelectedSegment()

        for (seatPurchase in segmentSeatPurchases!!) {
            if (seatId == seatPurchase.confirmedSeatSelection && travelerId != seatPurchase.travelerId) {
                DebugLog.d(TAG, "Seat is assigned to another passenger")
                return true
            }
        }
        DebugLog.d(TAG, "Seat is not assigned to another passenger")
        return false
    }

    /**
     * Moves both cursors to the position the review screen asked to change. It then reverts
     * pending changes for every traveler shown without a selection, relying on review segment and
     * traveler positions matching the purchase indices.
     */
    fun handleSeatReviewChange(seatReviewChange: SeatReviewChange) {
        selectedSegmentIndex = seatReviewChange.segmentToChange
        selectedTravelerIndex = seatReviewChange.travelerToChange

        seatReviewChange.segments.forEachIndexed { index, segment ->
            segment.travelers.forEachIndexed { travelerIndex, traveler ->
                if (!traveler.hasSelection) {
                    seatPurchases?.getSeatPurchaseByIndex(index, travelerIndex)
                        ?.removeChanges()
                }
            }
        }
    }

    /**
     * Returns an empty list for null params. Otherwise it returns three pairs in the order
     * firstName, lastName, recordLocator.
     */
    fun getPostParams(params: PostParams?): List<KeyValuePair> = mutableListOf<KeyValuePair>().apply {
        params?.let {
            add(
                KeyValuePair("firstName", it.firstName)
            )
            add(
                KeyValuePair("lastName", it.lastName)
            )
            add(
                KeyValuePair("recordLocator", it.recordLocator)
            )
        }
    }

    /**
     * All four conditions must hold: the feature toggle, a signed-in user, a non-check-in flow and
     * the provider's own permission.
     */
    fun isMilesFormOfPaymentEnabled(): Boolean {
        return AAFeatureMilesFormOfPayment.enabled() &&
            UserManager.isLoggedIn() &&
            !isCheckin &&
            seatInventoryProvider.isMilesFormOfPaymentEnabled()
    }

    /**
     * The aircraft list and sprite readiness are fetched concurrently, and both awaits finish
     * before the check. The inventory request starts only when the aircraft list is non-null,
     * resourceSet has been set and the sprite is ready. Any other outcome, and any exception
     * reaching the catch, posts the provider's seat error and ends loading.
     */
    fun getResources() {
        _loading.value = true
        // Runs on the main dispatcher, so the direct .value writes to LiveData inside are made on
        // the main thread.
        viewModelScope.launch(dispatcherProvider.main()) {

            try {
                val aircraftListResponse = async {
                    retrieveAircraftListResponse(this@ChangeSeatViewModel)
                }

                val context = AALibUtils.get().context
                val deviceResource = ResourceSetName.getDeviceResourceSetName(context).serverName()
                val spriteReady =
                    async {
                        isSpriteReady(this@ChangeSeatViewModel, deviceResource)
                    }

                val aircraftListResult =
                    aircraftListResponse.await()

                val isSpriteReady = spriteReady.await()

                if (aircraftListResult != null &&
                    resourceSet != null &&
                    isSpriteReady
                ) {
                    // Appends to the fleet type list; a null fleet or aircraft list adds nothing.
                    aircraftTypes += aircraftListResult.listfleet?.aircraftList?.map { aircraftSummary ->
                        aircraftSummary.aircraftType
                    } ?: emptyList()

                    requestSeatInventories()
                } else {
                    _error.postValue(seatInventoryProvider.getSeatError())
                    _loading.value = false
                }
            } catch (e: Exception) {
                _error.postValue(seatInventoryProvider.getSeatError())
                _loading.value = false
            }
        }
    }

    /**
     * Sets loading, clears the error, then subscribes to the provider for the selected segment.
     * Each result type ends loading except Success, which leaves it true until aircraft details
     * respond. A subscription error posts the provider's inventory error.
     */
    fun requestSeatInventories() {
        _loading.value = true
        _error.value = null

        disposables.add(
            seatInventoryProvider.getSeatInventory(
                aircraftTypes,
                selectedSegmentIndex
            ).subscribe({ result ->

                when {
                    result is SeatInventoryProvider.SeatInventoryResult.Ineligible -> {
                        // A message from the eligibility result is shown as-is. Without one, the
                        // provider supplies an error for the selected traveler.
                        _error.value = getEligibilityError(result.eligibility.message)
                        _loading.value = false
                    }
                    result is SeatInventoryProvider.SeatInventoryResult.Popup -> {
                        _popup.value = result.popup
                        _loading.value = false
                    }
                    result is SeatInventoryProvider.SeatInventoryResult.Success -> {
                        val invenotryWithSegments = createInvenotryUiModel(result.payload)
                        // The title uses the seat model at selectedSegmentIndex after conversion,
                        // because a Legacy payload may just have changed that index.
                        invenotryWithSegments?.seatUiModels?.getOrNull(selectedSegmentIndex)?.let {
                            _appBarTitle.value = Title(
                                it.originAirportCode,
                                it.destinationAirportCode
                            )
                        }

                        if (invenotryWithSegments == null) {
                            _error.value = seatInventoryProvider.getSeatError()
                            _loading.value = false
                        } else {
                            // Only the first successful result creates purchases. Later refreshes
                            // keep the existing ones, and the pending selections with them.
                            if (seatPurchases == null) {
                                seatPurchases =
                                    seatInventoryProvider.createSeatPurchases(appMode)
                            }

                            _inventoryUiModel.value = invenotryWithSegments

                            // Aircraft types are deduplicated, so two segments on the same type
                            // cause one detail request.
                            retrieveAircraftDetails(
                                invenotryWithSegments.seatUiModels
                                    .filter {
                                        it.aircraftType != null
                                    }.map {
                                        it.aircraftType!!
                                    }.distinct()
                            )
                        }
                    }
                    result is SeatInventoryProvider.SeatInventoryResult.InvalidResult -> {
                        _error.value = result.seatError
                        _loading.value = false
                    }
                    result is SeatInventoryProvider.SeatInventoryResult.Error -> {
                        _error.value = seatInventoryProvider.getInventoryError()
                        _loading.value = false
                    }
                }
            }, { e ->
                _loading.value = false
                _error.value = seatInventoryProvider.getInventoryError()
            })
        )
    }

    /**
     * Publishes the provider's generic seat error on demand.
     */
    fun raiseSeatError() {
        _error.value = seatInventoryProvider.getSeatError()
    }

    /**
     * Uses the eligibility message when one is given; otherwise the provider builds the error for
     * the selected traveler index.
     */
    private fun getEligibilityError(eligibilityErrorMessage: String?): SeatError =
        eligibilityErrorMessage?.let { message ->
            SeatError.IneligibleWithMessage(message)
        } ?: seatInventoryProvider.getEligibilityError(selectedTravelerIndex)

    /**
     * Sends one request per type into a shared map. The map is published only once it holds an
     * entry for every type. For types [A, B], A's success leaves one of two entries, and B's
     * success publishes both. An Error result or a stream failure clears the map and posts the
     * seat error. Loading ends on the first Success or Error response.
     */
    private fun retrieveAircraftDetails(aircraftTypes: List<String>) {
        val aircraftDetailsMap = mutableMapOf<String, AircraftDetail>()

        aircraftTypes.forEach { aircraftType ->
            val disposable = aircraftRepository.getAircraftDetail(aircraftType).subscribe({ result ->
                if (result is DataResponse.Success) {
                    _loading.value = false
                    aircraftDetailsMap[aircraftType] = result.value
                    if (aircraftDetailsMap.values.size == aircraftTypes.size) {
                        _aircraftDetails.value = aircraftDetailsMap
                    }
                } else if (result is DataResponse.Error) {
                    _loading.value = false
                    aircraftDetailsMap.clear()
                    _error.value = seatInventoryProvider.getSeatError()
                } else if (result !is DataResponse.Success && result is DataResponse.Loading) {
                    // no-op
                }
            }, {
                _loading.value = false
                aircraftDetailsMap.clear()
                _error.value = seatInventoryProvider.getSeatError()
            })
            disposables.add(disposable)
        }
    }

    /**
     * The flow kind that parseExtras derives from the extras keys to pick the inventory provider.
     */
    sealed class Type {
        object ChangeTrip : Type()
        object InstantUpsell : Type()
        object Sdfc : Type()
        object Standard : Type()
    }

    /**
     * A grouping key for price analytics. imageKey holds the seat image key plus a letter suffix,
     * and priceGroupId decides which seats share an entry.
     */
    data class SeatDetails(
        val imageKey: String,
        val priceGroupId: String,
        val totalPriceString: String,
        val totalPriceMilesString: String
    )

    fun sendSeatLegendAnalytics() {
        EventUtils.trackEvent(
            Event.ScreenView(
                Screen.CHANGE_SEATS_LEGEND,
                null
            )
        )
    }

    /**
     * Sends one select-seats screen view per segment, built from the selected traveler's seats.
     * Seats with the IMG_SEAT_UNAVAIL image are skipped. For an image key K, the first new price
     * group becomes "K_A" and the next new group "K_B". Each further seat in an existing group
     * only raises that group's count.
     */
    fun trackSeatPriceAnalytics() {
        val inventoryUiModel = inventoryUiModel.value
        val seatUiModel = inventoryUiModel?.seatUiModels ?: emptyList()
        seatUiModel.forEach {

            // With no selected traveler, the lookup uses an empty id, which normally finds no
            // seats, so that segment sends an empty product string.
            val seatMap = it.travelerInventoryMap?.get(getSelectedTravelerId() ?: "")?.seats

            val formattedSeatMap = HashMap<SeatDetails, Int>()
            val skuMap = HashMap<String, Char>()
            (seatMap?.values ?: emptyList()).forEach {
                val imageKey = it.imageKey
                if (imageKey != "IMG_SEAT_UNAVAIL") {
                    if (!skuMap.containsKey(imageKey)) {
                        skuMap[imageKey] = 'A'
                    }
                    // Matching uses only the price group id. A seat with a different image key but
                    // the same group is therefore counted under the entry created first.
                    val entry = formattedSeatMap.entries.firstOrNull { formattedSeat ->
                        formattedSeat.key.priceGroupId == it.seatPriceGroupId
                    }
                    if (entry != null) {
                        formattedSeatMap.put(entry.key, entry.value + 1)
                    } else {
                        val currentSku = "${imageKey}_${skuMap[imageKey]}"
                        formattedSeatMap[SeatDetails(
                            currentSku,
                            it.seatPriceGroupId,
                            it.totalPriceString,
                            it.totalPriceMilesString
                        )] = 1
                        skuMap[imageKey] = skuMap[imageKey]!! + 1
                    }
                }
            }

            // Each group adds a product block that starts with ";reservation|" and carries the
            // seat count, the price and miles totals, the route "ORIGIN-DESTINATION" and the
            // offered marker.
            var productString = ""
            val pair = it.originAirportCode + "-" + it.destinationAirportCode
            formattedSeatMap.forEach { entry ->
                productString += ";reservation|" +
                    entry.key.imageKey +
                    ";;" +
                    ";event26=" +
                    entry.value +
                    "|event39=" +
                    calculatePriceDoubleString(entry.key.totalPriceString, entry.value) +
                    "|event143=" + calculateMiles(entry.key.totalPriceMilesString, entry.value) +
                    ";evar103=" +
                    calculatePriceInt(entry.key.totalPriceString, entry.value) +
                    "|evar106=" + calculateMiles(entry.key.totalPriceMilesString, entry.value) +
                    "|evar89=" +
                    pair +
                    "|evar101=offered"
            }

            val analyticsMap = hashMapOf<String, String?>(
                "&&events" to "event34,event26,event39,event143",
                "&&products" to productString
            )

            EventUtils.trackEvent(
                Event.ScreenView(
                    Screen.CHANGE_SEATS_SELECT_SEATS,
                    analyticsMap
                )
            )
        }
    }

    /**
     * Strips " miles" and commas, then multiplies by the count: "1,500 miles" with 2 seats gives
     * 3000. Text that is not a whole number makes toInt throw NumberFormatException.
     */
    private fun calculateMiles(price: String, count: Int): Int {
        return price.replace(" " + "miles", "").replace(",", "").toInt() * count
    }

    /**
     * Strips " USD" and commas and multiplies by the count, keeping two decimals: "1,234.50 USD"
     * with 2 seats gives "2469.00".
     */
    private fun calculatePriceDoubleString(price: String, count: Int): String {
        return DecimalFormat("0.00").format(
            price.replace(" USD", "").replace(",", "").toDouble() * count
        )
    }

    /**
     * Same stripping as the decimal version, but parsed with toInt: "25 USD" with 3 seats gives
     * 75. A fractional amount such as "25.50 USD" makes toInt throw NumberFormatException.
     */
    private fun calculatePriceInt(price: String, count: Int): Int {
        return price.replace(" USD", "").replace(",", "").toInt() * count
    }

    // region analytics
    fun getSelectSeatsAnalytics(ond: String, ticketType: String): Map<String, String> =
        mutableMapOf<String, String>(
            "amr.channel" to AnalyticsUtil.AmrChannel.CHANGE_RES.value,
            "amr.page_name" to AnalyticsUtil.AmrPageName.SELECT_SEATS.value,
            "amr.true_ond" to ond,
            "amr.ticket_type" to ticketType
        )

    /**
     * The error code gets an ERRCODE prefix, so "42" is sent as "ERRCODE42". The stored ond and
     * ticketType are sent too, and ticketType is empty until a ChangeTrip payload has arrived.
     */
    fun getSelectSeatsError(errorCode: String): Map<String, String> =
        mutableMapOf<String, String>(
            "amr.channel" to AnalyticsUtil.AmrChannel.CHANGE_RES.value,
            "amr.page_name" to AnalyticsUtil.AmrPageName.SELECT_SEATS.value,
            "amr.error_code" to "ERRCODE$errorCode",
            "amr.true_ond" to ond,
            "amr.ticket_type" to ticketType
        )
} // ChangeSeatViewModel
