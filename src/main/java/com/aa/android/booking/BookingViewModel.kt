/*
 * Drives a multi-slice flight booking flow: for each slice it searches itineraries and a week of
 * nearby-date prices, turns the responses into Compose UI models, and finally posts a trip summary
 * with cost details and an optional cobrand banner. Control moves through the currentSlice
 * subject: each PositionUpdate with shouldRefresh set rebuilds the search for that slice, and
 * choosing a class on the last slice posts the summary instead. BookingManager holds the shared
 * state (the current BookingSearchRequest, the per-slice itinerary cache, selected slices and the
 * last summary), while this class keeps per-slice weekly and itinerary UI models in maps keyed by
 * slice index. Two feature flags, read on every access, choose between award, V2 and revenue
 * endpoints and between cabin layouts. Failed requests are reported as non-fatal exceptions, sent
 * to error analytics, and shown either as an empty list state or through the error dialog.
 */
package com.aa.android.booking

import android.content.Context
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.ViewModel
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.DebugLog
import com.aa.android.aabase.util.TimeUtils
import com.aa.android.booking.search.BookingManager
import com.aa.android.booking.search.setOrAdd
import com.aa.android.compose_ui.exhaustive
import com.aa.android.compose_ui.toStringWithoutBrackets
import com.aa.android.compose_ui.ui.booking.CostSummaryUi
import com.aa.android.compose_ui.ui.booking.ItinerarySliceUi
import com.aa.android.compose_ui.ui.booking.ItineraryUiModel
import com.aa.android.compose_ui.ui.booking.OptionsIndicators
import com.aa.android.compose_ui.ui.booking.PriceUiItem
import com.aa.android.compose_ui.ui.booking.PriceUiStyle
import com.aa.android.compose_ui.ui.booking.RefundOptionUiModel
import com.aa.android.compose_ui.ui.booking.SliceSummaryUiModel
import com.aa.android.compose_ui.ui.booking.SummaryUi
import com.aa.android.compose_ui.ui.booking.SummaryUiState
import com.aa.android.compose_ui.ui.booking.TripBenefits
import com.aa.android.compose_ui.ui.booking.TripRefundableUiModel
import com.aa.android.compose_ui.ui.booking.UpsellCardUiModel
import com.aa.android.compose_ui.ui.booking.WeeklyDay
import com.aa.android.compose_ui.ui.booking.WeeklyUiModel
import com.aa.android.compose_ui.ui.booking.models.ProductBulletUi
import com.aa.android.compose_ui.ui.booking.models.mapToProductBulletsUi
import com.aa.android.compose_ui.ui.booking.models.toStringWithLineSeparator
import com.aa.android.changetrip.model.CabinsGroupUiModel
import com.aa.android.compose_ui.ui.general.AADialogUiModel
import com.aa.android.compose_ui.ui.general.Dialogs
import com.aa.android.compose_ui.ui.general.TopBarUiModel
import com.aa.android.compose_ui.ui.loyalty.CobrandAdBannerUiModel
import com.aa.android.compose_ui.ui.theme.AileronColorType
import com.aa.android.feature.booking.AAFeatureBookingChooseClassRedesign
import com.aa.android.feature.booking.AAFeatureNativeBookingRevenueSearch
import com.aa.android.model.enums.MobileLink
import com.aa.android.network.exceptions.ExceptionUtils
import com.aa.android.time.AATime
import com.aa.android.util.MobileLinksManager
import com.aa.android.util.target.model.json.CobrandBookingSummary
import com.aa.android.util.target.repository.AdobeTargetRepository
import com.aa.cache2.CacheProvider
import com.aa.data2.booking.BookingRepository
import com.aa.data2.booking.model.AirportLocation
import com.aa.data2.booking.model.BookingError
import com.aa.data2.booking.model.BookingSearchRequest
import com.aa.data2.booking.model.CabinClass
import com.aa.data2.booking.model.Callout
import com.aa.data2.booking.model.ItineraryResponse
import com.aa.data2.booking.model.ItineraryRevenueResponse
import com.aa.data2.booking.model.ItineraryRevenueSlice
import com.aa.data2.booking.model.SummaryResponse
import com.aa.data2.booking.model.WeeklyResponse
import com.aa.data2.configuration.appConfig.ResourceRepository
import com.aa.dataretrieval2.DataError
import com.aa.dataretrieval2.DataResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.time.LocalDate
import java.time.OffsetDateTime
import java.util.Locale
import java.util.Optional
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.collections.ArrayList
import kotlin.collections.Map

/**
 * bookingManager is read and mutated by almost every method and is cleared in onCleared;
 * bookingRepository supplies the network Observables for weekly, itinerary and summary requests,
 * and adobeTargetRepository supplies the cobrand banner content.
 */
class BookingViewModel @Inject constructor(
    internal val bookingManager: BookingManager,
    val cacheProvider: CacheProvider,
    val adobeTargetRepository: AdobeTargetRepository,
    val bookingRepository: BookingRepository,
    val resourceRepository: ResourceRepository
) : ViewModel() {
    /**
     * Error whose content the error dialog displays; it is set together with showErrorDialog,
     * either through setErrorDialogContent or directly when a weekly or summary body carries an
     * error.
     */
    var bookingErrorContent: BookingError? = null

    /**
     * Long-lived subscriptions (the sort and position listeners and the analytics buffer) that
     * stay active until onCleared.
     */
    private val stateDisposables: CompositeDisposable = CompositeDisposable()
    private var adobeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Holds in-flight weekly, itinerary and summary requests; onClickDay clears it, which cancels
     * whatever is still pending before the new search starts.
     */
    private val weeklyItineraryDisposables = CompositeDisposable()

    /**
     * The getter re-reads the flag on each access, so two reads within one flow can return
     * different values.
     */
    private val chooseClassRedesign: Boolean
        get() = AAFeatureBookingChooseClassRedesign.enabled()

    /**
     * When true, award searches use the V2 endpoints, and prices, titles and cost summaries are
     * read from the V2 fields of the responses.
     */
    private val isV2: Boolean
        get() = AAFeatureNativeBookingRevenueSearch.enabled()

    val topBarUiModel: TopBarUiModel = TopBarUiModel()

    /**
     * Holds the current slice index and whether to re-run its search. The init subscription reacts
     * to every emission, and because this is a BehaviorSubject its last value also serves as the
     * current position read by sorting, default sort and analytics.
     */
    @VisibleForTesting
    internal val currentSlice: BehaviorSubject<PositionUpdate> = BehaviorSubject.create()
    /**
     * Starts with no value, so no sort runs until sortBy pushes one; each push re-sorts whichever
     * slice the currentSlice subject points to.
     */
    val sortType: BehaviorSubject<SortType> = BehaviorSubject.create()

    /**
     * Slice count derived from the trip type in updateSearchHeader; onClassSelected compares
     * against it to detect the last slice and isDepartingSlice uses it to choose the label.
     */
    var totalSlices: Int by mutableStateOf(0)

    /**
     * One origin and destination pair per slice of the last searched request, in slice order.
     */
    var cities: List<Pair<String, String>> = mutableStateListOf()
        private set

    /**
     * Departure date of the current slice; showWeeklyLoading does nothing while this is null,
     * which is the case at construction.
     */
    var date by mutableStateOf<LocalDate?>(null)

    /**
     * Weekly date strip model per slice index, created on demand by weeklyUiModelFor; slot 0
     * exists from the start.
     */
    private val weeklyUiModel: MutableMap<Int, WeeklyUiModel> = mutableMapOf(0 to WeeklyUiModel())

    /**
     * Itinerary list model per slice index, created on demand by itineraryUiModelFor; slot 0
     * exists from the start.
     */
    private val itineraryUiModel: MutableMap<Int, ItineraryUiModel> =
        mutableMapOf(0 to ItineraryUiModel())

    /**
     * Summary screen state; postSummary sets its loading and emptyState flags, its banner and its
     * SummaryUi.
     */
    val summaryUiModel: SummaryUiState = SummaryUiState(null)

    var showPriceTaxInfoDialog by mutableStateOf(false)
    /**
     * A non-null value shows a dialog; every button and cancel handler this class builds sets it
     * back to null.
     */
    var showDialog by mutableStateOf<AADialogUiModel?>(null)
    var showErrorDialog by mutableStateOf(false)

    /**
     * Computed once, on first access, and fixed afterwards. With V2 it takes the continue URL from
     * the summary response stored at that moment, otherwise the configured mobile link; with
     * neither present it is the empty string. A read before postSummary stores a response yields
     * the empty string from then on.
     */
    val webTransferUrl: String by lazy {
        if (isV2) {
            bookingManager.summaryResponse?.continueAction?.url?.let {
                return@lazy it
            }
        } else {
            MobileLinksManager.getMobileLinkHolder(MobileLink.AWARD_BOOKING_PASSENGER)?.stringValue?.let {
                return@lazy it
            }
        }

        return@lazy ""
    }

    /**
     * Error events from weekly and itinerary response bodies, each paired with its tracking map;
     * setupAnalyticsObserver batches and consumes them.
     */
    private val analyticsError = PublishSubject.create<Pair<BookingError, Map<String, Any>>>()

    /**
     * Composable shown in the bottom sheet; it starts as an empty lambda that draws nothing.
     */
    var sheetContent: @Composable () -> Unit by mutableStateOf<@Composable () -> Unit>({})

    var sheetGesturesEnabled by mutableStateOf(true)

    /**
     * Order matters here: loading placeholders first, then the sort and position subscriptions,
     * and only then PositionUpdate(0, true), which the position subscription turns into the first
     * search when BookingManager already holds a request for slice 0.
     */
    init {
        // date is still null at this point, so this call leaves the weekly model untouched; only
        // the itinerary placeholders appear.
        showWeeklyLoading(0)
        showItineraryLoading(0)

        stateDisposables.add(
            sortType.subscribe {
                // Sorts the slice held by the currentSlice subject, or slice 0 when no position
                // has been emitted yet.
                sortAndSetResults(currentSlice.value?.position ?: 0, it)
            }
        )

        stateDisposables.add(
            currentSlice
                .subscribe({
                    DebugLog.d("BookingViewModel", "BookingViewModel: Update to position $it")
                    // Updates with shouldRefresh false only record the position; no request is
                    // made.
                    if (it.shouldRefresh) {
                        // Without a request for this position nothing is searched; otherwise both
                        // weekly and itinerary data are requested.
                        bookingManager.getBookingSearchRequest(it.position)?.let { bookingRequest ->
                            search(it.position, bookingRequest, true)
                        }
                    }
                }, { })
        )

        currentSlice.onNext(
            PositionUpdate(
                0,
                true
            )
        )
    }

    /**
     * Builds one price card for an award or V2 price; ui is the benefits entry whose productType
     * matches this price, or null when none does.
     */
    private fun getPriceUiItem(
        price: ItineraryResponse.Price,
        ui: ItineraryUiModel.ProductBenefitsUi?
    ): PriceUiItem {
        // A null trip type is reported as a non-fatal exception and gives an empty title instead
        // of failing the whole list.
        val tripType = when (price.tripType) {
            ItineraryResponse.TripType.ROUND_TRIP -> AALibUtils.get().getString(R.string.price_card_title_roundtrip)
            ItineraryResponse.TripType.ONE_WAY -> AALibUtils.get().getString(R.string.price_card_title_oneway)
            ItineraryResponse.TripType.MULTI_CITY -> AALibUtils.get()
                .getString(R.string.price_card_title_multicity)

            null -> {
                ExceptionUtils.reportCrashlyticsNonFatalException(
                    IllegalArgumentException(
                        "Unknown trip type: ${price.tripType}"
                    )
                )
                ""
            }
        }

        // V2 prices carry their own product title; older ones send a cabin code that is mapped to
        // a localized name, where BUSINESS_FIRST and ALL map to an empty name and any unknown code
        // is reported and also gives an empty name.
        val cabinType = if (isV2) {
            price.productTitle ?: ""
        } else {
            when (price.productType) {
                CabinClass.FIRST.toString() -> AALibUtils.get().getString(R.string.cabin_title_first)
                CabinClass.BUSINESS.toString() -> AALibUtils.get().getString(R.string.cabin_title_business)
                CabinClass.PREMIUM_ECONOMY.toString() -> AALibUtils.get()
                    .getString(R.string.cabin_title_premium_economy)
                CabinClass.COACH.toString() -> AALibUtils.get().getString(R.string.cabin_title_coach)

                CabinClass.BUSINESS_FIRST.toString(),
                CabinClass.ALL.toString() -> ""
                else -> {
                    ExceptionUtils.reportCrashlyticsNonFatalException(
                        IllegalArgumentException(
                            "Unknown cabin type: ${price.productType}"
                        )
                    )
                    ""
                }
            }
        }
        // For web specials the cabin name is wrapped by the web special formatter and replaces the
        // plain cabin name on the card.
        val webSpecialCabin = when (price.webSpecial) {
            true -> AALibUtils.get().getString(R.string.web_special_formatter, cabinType)
            else -> null
        }

        // The first matching case wins, so a price that is both unavailable and a web special gets
        // the Unavailable style.
        val ux = when {
            price.productAvailable == false -> PriceUiStyle.Unavailable
            price.webSpecial == true -> PriceUiStyle.WebSpecial
            else -> PriceUiStyle.Standard
        }

        // Text under the title: cabinTitle for V2, the productBenefits text otherwise, empty when
        // absent.
        val basicInfo = if (isV2) {
            price.cabinTitle ?: ""
        } else {
            price.productBenefits ?: ""
        }

        return PriceUiItem(
            ux,
            basicInfo,
            tripType,
            webSpecialCabin ?: cabinType,
            price.getPrice(isV2) ?: "",
            price.perPassengerTaxesAndFees?.let {
                // Per-passenger taxes and fees become a formatted subtitle; when the price has
                // none the subtitle is null.
                AALibUtils.get().getString(
                    R.string.award_pricing_subtitle_formatter,
                    it.toMoney().toString()
                )
            },
            price.solutionID ?: "",
            null,
            seatsRemaining = price.seatsRemaining ?: 0,
            cabinTitleColor = if (isV2 && ui?.restricted == true) AileronColorType.ERROR else null,
            productBulletsUi = ui?.productBullets,
            disclosure = ui?.disclosures,
            isFlagshipRiskyConnection = price.flagshipRiskyConnection ?: false,
            refundableProducts = if (chooseClassRedesign) {
                // Refund options exist only with the class redesign flag; each option copies the
                // parent price's risky-connection flag and becomes an empty-id option when its
                // solutionID is missing.
                price.refundableProducts?.map {
                    RefundOptionUiModel(
                        indicator = OptionsIndicators.fromString(it.indicator),
                        title = it.refundTitle ?: "",
                        priceDifference = it.amount,
                        solutionId = it.solutionID ?: "",
                        isFlagshipRiskyConnection = price.flagshipRiskyConnection ?: false
                    )
                }?.toCollection(
                    ArrayList()
                )
            } else null
        )
    }

    /**
     * Revenue counterpart of the award builder: no web special style, no cabin code mapping, and
     * the restricted marker applies whatever the V2 flag is.
     */
    private fun getPriceUiItem(
        price: ItineraryRevenueSlice.Price,
        ui: ItineraryUiModel.ProductBenefitsUi?
    ): PriceUiItem {
        val tripType = when (price.tripType) {
            ItineraryRevenueResponse.TripType.ROUND_TRIP -> AALibUtils.get().getString(R.string.price_card_title_roundtrip)
            ItineraryRevenueResponse.TripType.ONE_WAY -> AALibUtils.get().getString(R.string.price_card_title_oneway)
            ItineraryRevenueResponse.TripType.MULTI_CITY -> AALibUtils.get()
                .getString(R.string.price_card_title_multicity)

            null -> {
                ExceptionUtils.reportCrashlyticsNonFatalException(
                    IllegalArgumentException(
                        "Unknown trip type: ${price.tripType}"
                    )
                )
                ""
            }
        }

        // Only two styles here: Unavailable when productAvailable is false, Standard otherwise,
        // including when it is null.
        val ux = if (price.productAvailable == false) {
            PriceUiStyle.Unavailable
        } else {
            PriceUiStyle.Standard
        }

        return PriceUiItem(
            ux,
            price.cabinTitle ?: "",
            tripType,
            price.productTitle ?: "",
            price.perPassengerPrice ?: "",
            price.perPassengerTaxesAndFees?.let {
                AALibUtils.get().getString(
                    R.string.award_pricing_subtitle_formatter,
                    it.toMoney().toString()
                )
            },
            price.solutionID ?: "",
            null,
            seatsRemaining = price.seatsRemaining ?: 0,
            cabinTitleColor = if (ui?.restricted == true) AileronColorType.ERROR else null,
            productBulletsUi = ui?.productBullets,
            disclosure = ui?.disclosures,
            isFlagshipRiskyConnection = price.flagshipRiskyConnection ?: false,
            refundableProducts = if (chooseClassRedesign) {
                price.refundableProducts?.map {
                    RefundOptionUiModel(
                        indicator = OptionsIndicators.fromString(it.indicator),
                        title = it.refundTitle ?: "",
                        priceDifference = it.amount,
                        solutionId = it.solutionID ?: "",
                        isFlagshipRiskyConnection = price.flagshipRiskyConnection ?: false
                    )
                }?.toCollection(
                    ArrayList()
                )
            } else null
        )
    }

    /**
     * Shows the error's own title and message as the slice's empty state only when title, message
     * and actions are all present, and the default error otherwise. Either way the failure is
     * reported with the search request in its message and error analytics are sent for the slice.
     */
    private fun handleItineraryError(
        bookingError: BookingError,
        it: DataResponse.Error<*>,
        currentSlice: Int,
        bsr: BookingSearchRequest
    ) {
        if (bookingError.title != null &&
            bookingError.message != null &&
            bookingError.actions != null
        ) {
            itineraryUiModelFor(currentSlice).showEmptyState(
                bookingError.title,
                bookingError.message
            )
        } else {
            itineraryUiModelFor(currentSlice).showEmptyState(
                getDefaultError().title,
                getDefaultError().message
            )
        }

        ExceptionUtils.reportCrashlyticsNonFatalException(
            IllegalArgumentException(
                "Error in itinerary response for $bsr",
                it.throwable
            )
        )

        sendErrorAnalytics(
            sliceIndex = currentSlice,
            dataError = it.dataError
        )
    }

    /**
     * Five placeholder rows stand in for the results while a search is pending; no callouts are
     * attached.
     */
    private fun showItineraryLoading(currentSlice: Int) {
        val listOfItinerarySliceUis = listOf(
            ItinerarySliceUi.loadingItem(),
            ItinerarySliceUi.loadingItem(),
            ItinerarySliceUi.loadingItem(),
            ItinerarySliceUi.loadingItem(),
            ItinerarySliceUi.loadingItem()
        )
        setItineraryItems(currentSlice, listOfItinerarySliceUis, null)
    }

    private fun setItineraryItems(
        currentSlice: Int,
        itineraryItems: List<ItinerarySliceUi>,
        callouts: List<Callout>?
    ) {
        itineraryUiModelFor(currentSlice).setItineraryResults(itineraryItems, callouts)
    }

    /**
     * When no sortType is passed, getDefaultSort inspects the slices of the position held by the
     * currentSlice subject, which can differ from the currentSlice parameter.
     */
    private fun sortAndSetResults(currentSlice: Int, sortType: SortType = getDefaultSort()) {
        stateDisposables.add(
            Single.just(sortType).subscribeOn(Schedulers.io())
                .flatMap { sortType ->
                    val itineraryResponse = bookingManager.getItineraryResponse(currentSlice)

                    // Sorts the UI items cached for this slice; a missing response or missing
                    // items give an empty list rather than an error.
                    sortPriceUiItems(
                        itineraryResponse?.itinerarySliceUiItems,
                        sortType
                    )?.let {
                        Single.just(it)
                    } ?: Single.just(emptyList())
                }
                .subscribe({
                    // Callouts are read from the cached response at delivery time and set together
                    // with the sorted list.
                    val itineraryResponse = bookingManager.getItineraryResponse(currentSlice)
                    setItineraryItems(currentSlice, it, itineraryResponse?.callouts)
                }, { })
        )
    }

    /**
     * One-way and round-trip give fixed counts of 1 and 2 whatever the slice list holds;
     * multi-city uses the slice count, so 3 slices give totalSlices 3. A request with no trip type
     * throws.
     */
    private fun updateSearchHeader(currentSlice: Int, request: BookingSearchRequest) {
        val totalSlices = when (request.metadata?.tripType) {
            BookingSearchRequest.Metadata.TripType.oneWay -> 1
            BookingSearchRequest.Metadata.TripType.roundTrip -> 2
            BookingSearchRequest.Metadata.TripType.multiCity -> request.slices.size
            null -> throw NoWhenBranchMatchedException()
        }

        this.totalSlices = totalSlices
        // Rebuilt from the whole request on every search, not just the current slice.
        cities = request.slices.map { Pair(it.origin, it.destination) }.toMutableList()
        // Null when currentSlice is past the end of the request's slices.
        date = request.slices.getOrNull(currentSlice)?.departureDate
    }

    /**
     * Does nothing without an upsell. Otherwise it sends the upsell click analytics, has
     * BookingManager build a new search at totalSlices for the chosen change flow (making the trip
     * refundable or upselling), re-posts the summary and then resets bookingManager.mode.
     */
    fun changeTripSummary(changeMode: ChangeMode, upsell: SummaryResponse.ProductUpsell?) {
        upsell?.let {
            sendUpsellClickedAnalytics(it.analytics)
            bookingManager.newBookingSearchFrom(
                totalSlices, when (changeMode) {
                    ChangeMode.TRIP_REFUNDABLE -> BookingManager.ChangeFlowType.MakeRefundable(upsell)
                    ChangeMode.UPSELL -> BookingManager.ChangeFlowType.Upsell(upsell)
                }, upsell
            )
            postSummary()
            bookingManager.mode = null
        }
    }

    fun getAirportStops(connectingCities: List<List<AirportLocation>>?): String {
        return buildString {
            connectingCities?.let { itinerarySlice ->
                itinerarySlice.forEachIndexed { index, flights ->
                    flights.forEachIndexed { flightIndex, connection ->
                        when (flightIndex) {
                            0 -> {
                                val separator = if (index > 0) {
                                    '\uFF0D'
                                } else {
                                    null
                                }

                                append(
                                    buildString {
                                        separator?.let {
                                            append(it)
                                            append(connection.code)
                                        } ?: append(connection.code)
                                    }
                                )
                            }
                            1 -> {
                                append('/')
                                append(connection.code)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns each product group into a cabin tab, pairing every product with the benefits entry of
     * the same productType. When the slice has no groups at all it returns a single untitled,
     * empty group whose message is the default error title and message joined by a newline.
     */
    fun getCabinPriceUiItems(
        itineraryRevenueSlice: ItineraryRevenueSlice,
        productBenefitsUis: List<ItineraryUiModel.ProductBenefitsUi>?
    ): List<CabinsGroupUiModel> {
        return itineraryRevenueSlice.productGroups?.map {
            CabinsGroupUiModel(
                it.tabTitle ?: "",
                "",
                it.products?.map { product ->
                    getPriceUiItem(
                        product,
                        productBenefitsUis?.firstOrNull {
                            // The first benefits entry with the same productType wins; with no
                            // match the card gets no bullets, disclosures or restricted color.
                            product.productType == it.productType
                        }
                    )
                } ?: emptyList(),
                it.emptyCabinMessage,
                it.cheapestCabinPrice
            )
        }
            ?: listOf(
                CabinsGroupUiModel(
                    "",
                    "",
                    emptyList(),
                    AALibUtils.get().getString(R.string.default_error_title_modal) +
                        "\n" +
                        AALibUtils.get().getString(R.string.default_error_message_modal)
                )
            )
    }

    /**
     * If the list exists and contains no nonstop option, sorting by total travel time is chosen;
     * otherwise, including when the list is null, sorting by number of stops. Example: stops [1,
     * 2] give TOTAL_TRAVEL_TIME, stops [0, 1] give NUMBER_OF_STOPS.
     */
    fun getDefaultSort(
        list: List<ItinerarySliceUi>? = bookingManager.getSlices(currentSlice.value?.position ?: 0)
    ): SortType {
        return if (list != null && list.firstOrNull { it.numberOfStops == 0 } == null) {
            SortType.TOTAL_TRAVEL_TIME
        } else {
            SortType.NUMBER_OF_STOPS
        }
    }

    /**
     * One pair per passenger type: the type with its first letter upper-cased plus a trailing
     * space, and its award points as text. Example: adult with 25000 points gives ("Adult ",
     * "25000"). Empty when no summary is stored.
     */
    fun getFareTypeList(): List<Pair<String, String>> {
        val list = mutableListOf<Pair<String, String>>()
        bookingManager.summaryResponse?.costSummary?.pricingPerPassengerType?.forEach {
            list.add(
                "${
                    it.passengerType?.replaceFirstChar { initial ->
                        initial.uppercaseChar()
                    }
                } " to
                    it.awardPoints.toString()
            )
        }

        return list
    }

    /**
     * Maps award or V2 itinerary slices into result cards and returns them sorted by sortType
     * inside a Single; a null response or null slices give an empty list. The work runs on the
     * caller's thread, before any subscribeOn applied by the caller.
     */
    @VisibleForTesting
    fun getItineraryUiItems(
        response: ItineraryResponse?,
        sortType: SortType
    ): Single<List<ItinerarySliceUi>> {
        val itineraryResult = response?.slices?.let { slices ->
            response.let {
                slices.map { itinerarySlice ->
                    ItinerarySliceUi(
                        origin = itinerarySlice.origin?.code ?: "",
                        originName = itinerarySlice.origin?.name ?: "",
                        destination = itinerarySlice.destination?.code ?: "",
                        destinationName = itinerarySlice.destination?.name ?: "",
                        cardTitle = (itinerarySlice.tripTitle ?: ""),
                        price = itinerarySlice.cheapestPrice?.getPrice(isV2) ?: "",
                        departureTime = itinerarySlice.departureDateTime?.let { AATime.toBookingTimeFormat(it) }
                            ?: "",
                        arrivalTime = itinerarySlice.arrivalDateTime?.let { AATime.toBookingTimeFormat(it) } ?: "",
                        travelTime = TimeUtils.durationHoursMinutes(itinerarySlice.durationInMinutes)
                            ?.run {
                                // Hours and minutes from TimeUtils fill the duration formatter;
                                // when TimeUtils returns null travelTime is empty.
                                AALibUtils.get().context.getString(
                                    R.string.duration_timestamp_formatter,
                                    first,
                                    second
                                ) ?: ""
                            }
                            ?: "",
                        formattedStops = if (itinerarySlice.stops == 0) {
                            // 0 stops uses the nonstop text, 1 a fixed one-stop text, and any
                            // other count the n-stops formatter with that count.
                            AALibUtils.get().context.getString(R.string.Nonstop)
                        } else if (itinerarySlice.stops == 1) {
                            AALibUtils.get().context.getString(R.string.stops_1_formatter)
                        } else {
                            AALibUtils.get().context.getString(
                                R.string.stops_n_formatter,
                                itinerarySlice.stops
                            )
                        },
                        numberOfStops = itinerarySlice.stops,
                        airportCodeStops = "(${getAirportStops(itinerarySlice.connectingCities)})",
                        pricingSubtitle = itinerarySlice.cheapestPrice?.perPassengerTaxesAndFees?.let {
                            AALibUtils.get().getString(
                                R.string.award_pricing_subtitle_formatter, it.toMoney().toString()
                            )
                        },
                        priceLabel = itinerarySlice.priceLabel?.let {
                            Pair(
                                first = it.text ?: "",
                                second = AileronColorType.fromString(it.type)
                            )
                        },
                        operationalDisclosure = itinerarySlice.operationalDisclosure?.takeIf {
                            // An empty disclosure string becomes null, so the card can hide the
                            // field.
                            it.isNotEmpty()
                        }?.let { itinerarySlice.operationalDisclosure },
                        tags = itinerarySlice.ribbons?.map {
                            // Ribbon colors come from comparing the ribbon type with localized
                            // strings; a type that matches none of them keeps INFORMATION, and
                            // both the success and confirmation texts map to SUCCESS.
                            var colorType = AileronColorType.INFORMATION

                            val ribbonType = it.type
                            when {
                                ribbonType == AALibUtils.get().getString(R.string.information) -> {
                                    colorType = AileronColorType.INFORMATION
                                }
                                ribbonType == AALibUtils.get()
                                    .getString(R.string.success_msg) -> {
                                    colorType = AileronColorType.SUCCESS
                                }
                                ribbonType == AALibUtils.get()
                                    .getString(R.string.confirmation) -> {
                                    colorType = AileronColorType.SUCCESS
                                }
                                ribbonType == AALibUtils.get().getString(R.string.error) -> {
                                    colorType = AileronColorType.ERROR
                                }
                                ribbonType == AALibUtils.get()
                                    .getString(R.string.warning) -> {
                                    colorType = AileronColorType.WARNING
                                }
                            }

                            Pair(
                                first = it.text ?: "",
                                second = colorType
                            )
                        }?.toCollection(ArrayList()),
                        alerts = itinerarySlice.alerts?.map {
                            // Alerts without a description become empty strings so the alert count
                            // is kept.
                            it.description ?: ""
                        }?.toCollection(ArrayList()),

                        id = itinerarySlice.id,
                        mustBookAtAirport = itinerarySlice.mustBookAtAirport ?: false,
                        model = itinerarySlice,
                        departureTimeOffset = itinerarySlice.departureDateTime,
                        arrivalTimeOffset = itinerarySlice.arrivalDateTime,
                        durationInMinutes = itinerarySlice.durationInMinutes,
                        arrivesNextDay = itinerarySlice.arrivesNextDay,
                        segments = mapToBsrSegment(segments = itinerarySlice.segments),
                        productFareDetails = if (chooseClassRedesign) {
                            // Only with the class redesign flag: each pricing entry becomes its
                            // own one-element list, giving one list per product; without the flag
                            // the field is an empty list.
                            itinerarySlice.pricingDetail?.map {
                                listOf(
                                    ItinerarySliceUi.ProductFareDetail(
                                        productType = it.productType ?: "",
                                        solutionId = it.solutionID ?: "",
                                        flexible = it.flexible ?: false,
                                        flagship = it.flagship ?: false
                                    )
                                )
                            }
                        } else {
                            emptyList()
                        }
                    )
                }.toCollection(ArrayList())
            }
        }

        // Sorting happens on the freshly built list; the Single is already completed with its
        // value when returned.
        return sortPriceUiItems(itineraryResult, sortType)?.let {
            Single.just(it)
        } ?: Single.just(emptyList())
    }

    /**
     * Both labels use the SUCCESS color; only the text differs, chosen by isDepartingSlice and
     * upper-cased with the root locale.
     */
    fun getLabel(index: Int, context: Context): Pair<String, AileronColorType> {
        return if (isDepartingSlice(index)) {
            Pair(
                context.getString(R.string.depart).uppercase(Locale.ROOT),
                AileronColorType.SUCCESS
            )
        } else {
            Pair(
                context.getString(R.string.RETURN).uppercase(Locale.ROOT),
                AileronColorType.SUCCESS
            )
        }
    }

    /**
     * V2 uses the trip-level taxes from the cost summary; otherwise the taxes of the first
     * passenger type. Each tax becomes a name and formatted money pair; no summary or no taxes
     * give an empty list.
     */
    fun getPriceTaxInfo(): List<Pair<String, String>> {
        return (if (isV2) {
            bookingManager.summaryResponse?.costSummary?.taxes
        } else {
            bookingManager.summaryResponse?.costSummary?.pricingPerPassengerType?.firstOrNull()?.taxes
        })?.let {
            it.map { tax ->
                Pair(
                    tax.name.toString(),
                    tax.displayPrice?.toMoney().toString()
                )
            }
        } ?: emptyList()
    }

    /**
     * One card per pricing entry, each matched to benefits by productType. Null pricing gives the
     * single UNAVAILABLE_ITEM, while an empty pricing list gives an empty result, because forEach
     * on an empty list still returns a non-null value and the elvis branch is skipped.
     */
    fun getPriceUiItems(
        itinerarySlice: com.aa.data2.booking.model.Slice,
        viewDetails: List<ItineraryUiModel.ProductBenefitsUi>?
    ): List<PriceUiItem> {
        val priceList = mutableListOf<PriceUiItem>()
        itinerarySlice.pricingDetail?.forEach {
            priceList.add(
                getPriceUiItem(it, viewDetails?.firstOrNull { benefit ->
                    benefit.productType == it.productType
                })
            )
        } ?: priceList.add(PriceUiItem.UNAVAILABLE_ITEM)

        return priceList
    }

    /**
     * Collects refundable products from every product of every group, skipping any equal to one
     * already collected, so a refundable shared by two products appears once, under the first.
     * Each product that contributes new refundables adds one list, with flexible and flagship
     * taken from the parent price rather than the refundable. Returns null when nothing was
     * collected.
     */
    @RestrictTo(RestrictTo.Scope.TESTS)
    internal fun getProductFareDetails(itinerarySlice: ItineraryRevenueSlice): List<List<ItinerarySliceUi.ProductFareDetail>>? {
        val visitedRefundables = ArrayList<ItineraryRevenueSlice.Price.RefundableProducts>()
        val productFareDetails = ArrayList<List<ItinerarySliceUi.ProductFareDetail>>()
        itinerarySlice.productGroups?.forEach {
            it.products?.forEach { price ->
                val fareDetailList = price.refundableProducts?.filter {
                    !visitedRefundables.contains(it)
                }?.map {
                    visitedRefundables.add(it)

                    ItinerarySliceUi.ProductFareDetail(
                        productType = it.productType ?: "",
                        solutionId = it.solutionID ?: "",
                        flexible = price.flexible ?: false,
                        flagship = price.flagship ?: false
                    )
                }?.toCollection(ArrayList())
                // Products whose refundables were all seen before, or that have none, add no
                // entry.
                if (fareDetailList?.isEmpty() == false) {
                    productFareDetails.add(fareDetailList)
                }
            }
        }

        if (productFareDetails.isNotEmpty()) {
            return productFareDetails.toList()
        }

        return null
    }

    /**
     * Revenue counterpart of getItineraryUiItems: the card price is the per-passenger price
     * string, ribbon colors come from AileronColorType.fromString, and fare details come from
     * getProductFareDetails whatever the redesign flag is.
     */
    @VisibleForTesting
    fun getRevenueItineraryUiItems(
        response: ItineraryRevenueResponse?,
        sortType: SortType
    ): Single<List<ItinerarySliceUi>> {
        val itineraryResult = response?.slices?.let { slices ->
            response.let {
                slices.map { itinerarySlice ->
                    ItinerarySliceUi(
                        origin = itinerarySlice.origin?.code ?: "",
                        originName = itinerarySlice.origin?.name ?: "",
                        destination = itinerarySlice.destination?.code ?: "",
                        destinationName = itinerarySlice.destination?.name ?: "",
                        cardTitle = (itinerarySlice.tripTitle ?: ""),
                        price = itinerarySlice.cheapestPrice?.perPassengerPrice ?: "",
                        departureTime = itinerarySlice.departureDateTime?.let { AATime.toBookingTimeFormat(it) }
                            ?: "",
                        arrivalTime = itinerarySlice.arrivalDateTime?.let { AATime.toBookingTimeFormat(it) } ?: "",
                        travelTime = TimeUtils.durationHoursMinutes(itinerarySlice.durationInMinutes)
                            ?.run {
                                AALibUtils.get().context.getString(
                                    R.string.duration_timestamp_formatter,
                                    first,
                                    second
                                ) ?: ""
                            }
                            ?: "",
                        formattedStops = if (itinerarySlice.stops == 0) {
                            AALibUtils.get().context.getString(R.string.Nonstop)
                        } else if (itinerarySlice.stops == 1) {
                            AALibUtils.get().context.getString(R.string.stops_1_formatter)
                        } else {
                            AALibUtils.get().context.getString(
                                R.string.stops_n_formatter,
                                itinerarySlice.stops
                            )
                        },
                        numberOfStops = itinerarySlice.stops,
                        airportCodeStops = "(${getAirportStops(itinerarySlice.connectingCities)})",
                        pricingSubtitle = itinerarySlice.cheapestPrice?.perPassengerTaxesAndFees?.let {
                            AALibUtils.get().getString(
                                R.string.award_pricing_subtitle_formatter, it.toMoney().toString()
                            )
                        },
                        priceLabel = itinerarySlice.priceLabel?.let {
                            Pair(
                                first = it.text ?: "",
                                second = AileronColorType.fromString(it.type)
                            )
                        },
                        operationalDisclosure = itinerarySlice.operationalDisclosure?.takeIf {
                            it.isNotEmpty()
                        }?.let { itinerarySlice.operationalDisclosure },
                        tags = itinerarySlice.ribbons?.map {
                            // Unlike the award mapper, ribbon colors here are parsed straight from
                            // the type string.
                            Pair(
                                first = it.text ?: "",
                                second = AileronColorType.fromString(it.type)
                            )
                        }?.toCollection(ArrayList()),
                        alerts = itinerarySlice.alerts?.map {
                            it.description ?: ""
                        }?.toCollection(ArrayList()),

                        id = itinerarySlice.id,
                        mustBookAtAirport = itinerarySlice.mustBookAtAirport ?: false,
                        model = itinerarySlice,
                        departureTimeOffset = itinerarySlice.departureDateTime,
                        arrivalTimeOffset = itinerarySlice.arrivalDateTime,
                        durationInMinutes = itinerarySlice.durationInMinutes,
                        arrivesNextDay = itinerarySlice.arrivesNextDay,
                        segments = mapToBsrSegmentV2(segments = itinerarySlice.segments),
                        productFareDetails = getProductFareDetails(itinerarySlice)
                    )
                }.toCollection(ArrayList())
            }
        }

        // Same sorting and empty-list behavior as the award mapper.
        return sortPriceUiItems(itineraryResult, sortType)?.let {
            Single.just(it)
        } ?: Single.just(emptyList())
    }

    /**
     * Summary row for an already chosen result card; a missing departure offset becomes
     * OffsetDateTime.MIN and the duration is the card's preformatted travel time, so the hour and
     * minute fields stay null.
     */
    fun getSliceUiModel(
        index: Int,
        slice: ItinerarySliceUi
    ): SliceSummaryUiModel {
        val context = AALibUtils.get().context
        val label = getLabel(index, context)
        return SliceSummaryUiModel(
            label,
            context.getString(
                R.string.choose_class_title_formatter,
                slice.originName ?: "",
                slice.destinationName ?: ""
            ),
            slice.departureTimeOffset ?: OffsetDateTime.MIN,
            slice.departureTime,
            slice.arrivalTime ?: "",
            slice.arrivesNextDay,
            null,
            null,
            slice.numberOfStops,
            slice.origin ?: "",
            slice.destination ?: "",
            durationResolved = slice.travelTime
        )
    }

    /**
     * Summary row built from a summary response slice, with hours and minutes split from
     * durationInMinutes. With includeTripDetails the fare title and benefits are added in the V2
     * or the older shape.
     */
    fun getSliceUiModel(
        index: Int,
        slice: com.aa.data2.booking.model.Slice,
        includeTripDetails: Boolean
    ): SliceSummaryUiModel {
        val context = AALibUtils.get().context
        val label = getLabel(index, context)
        var sliceUiModel = SliceSummaryUiModel(
            label,
            context.getString(
                R.string.choose_class_title_formatter,
                slice.origin?.cityName ?: "",
                slice.destination?.cityName ?: ""
            ),
            slice.departureDateTime ?: OffsetDateTime.MIN,
            slice.departureDateTime?.let { AATime.toBookingTimeFormat(it) } ?: "",
            slice.arrivalDateTime?.let { AATime.toBookingTimeFormat(it) } ?: "",
            slice.arrivesNextDay,
            TimeUtils.durationHoursMinutes(slice.durationInMinutes)?.first,
            TimeUtils.durationHoursMinutes(slice.durationInMinutes)?.second,
            slice.stops,
            slice.origin?.code ?: "",
            slice.destination?.code ?: ""
        )

        if (includeTripDetails) {
            // Fare title comes from the first product detail of the first leg of the first
            // segment; any missing level gives an empty title and no web special mark.
            val productDetail =
                slice.segments?.firstOrNull()?.legs?.firstOrNull()?.productDetails?.firstOrNull()

            sliceUiModel = if (isV2) {
                sliceUiModel.copy(
                    fareTitle = Pair(
                        productDetail?.productType ?: "",
                        productDetail?.webSpecial ?: false
                    ),
                    tripIncludesV2 = TripBenefits(
                        title = slice.productBenefits?.title,
                        bullets = slice.productBenefits?.productBullets.mapToProductBulletsUi(),
                        disclosures = slice.productBenefits?.disclosures.toStringWithLineSeparator()
                    ),
                    // Only the first slice shows the restricted marker
                    expanded = index == 0 && slice.productBenefits?.restricted == true,
                    operationalDisclosure = slice.operationalDisclosure,
                    alerts = slice.alerts?.let {
                        // Collects every alert description, null ones included, and passes the
                        // list to toStringWithoutBrackets with '.' to form one string.
                        val arr = arrayListOf<String?>()
                        it.forEach {
                            arr.add(it.description)
                        }

                        arr.toStringWithoutBrackets('.')
                    }
                )
            } else {
                // Older shape: title, value list and disclosure as a Triple, each defaulting to
                // empty.
                sliceUiModel.copy(
                    fareTitle = Pair(
                        productDetail?.productType ?: "",
                        productDetail?.webSpecial ?: false
                    ),
                    tripIncludes = Triple(
                        slice.productBenefits?.title ?: "",
                        slice.productBenefits?.values ?: emptyList(),
                        slice.productBenefits?.disclosure ?: ""
                    )
                )
            }
        }

        return sliceUiModel
    }

    /**
     * Returns the model stored for this slice index, creating and storing an empty one on first
     * use, so later calls for the same index share one instance and UI observing it sees later
     * updates.
     */
    fun itineraryUiModelFor(index: Int): ItineraryUiModel {
        var itineraryUiModel = itineraryUiModel.get(index)

        if (itineraryUiModel == null) {
            itineraryUiModel = ItineraryUiModel()
            itineraryUiModel.let {
                this.itineraryUiModel[index] = it
            }
        }

        return itineraryUiModel
    }

    /**
     * Wraps sorted award or V2 cards and response metadata into the model kept in BookingManager's
     * itinerary cache; utag entries with null values are dropped.
     */
    fun mapItineraryToUiModel(
        listOfItinerarySliceUis: List<ItinerarySliceUi>,
        itineraryResponse: ItineraryResponse
    ): ItineraryUiModel {
        return ItineraryUiModel(
            itinerarySliceUiItems = listOfItinerarySliceUis,
            callouts = itineraryResponse.callouts ?: emptyList(),
            searchType = ItineraryUiModel.ItinerarySearchType.AWARD,
            responseMetadata = ItineraryUiModel.ResponseMetadataUi(
                sessionId = itineraryResponse.responseMetadata?.sessionId ?: "",
                solutionSet = itineraryResponse.responseMetadata?.solutionSet ?: ""
            ),
            productBenefits = itineraryResponse.productBenefits?.mapToUiModel(),
            bookAtAirportWarning = itineraryResponse.bookAtAirportWarning,
            flagshipRiskyConnectionWarning = itineraryResponse.flagshipRiskyConnectionWarning,
            utag = itineraryResponse.utag?.mapNotNull { (key, value) -> value?.let { key to it } }?.toMap()
        )
    }

    /**
     * Entry point when a class is picked. If this slice's cached response carries a
     * risky-connection warning and showWarning is set, a dialog is shown instead: a button whose
     * URL contains booking/searchResults closes it and returns to the slice, and every other
     * button closes it and completes the selection. Without a warning, or with showWarning false,
     * the selection goes straight through.
     */
    fun onClassSelected(
        solutionId: String,
        index: Int,
        showWarning: Boolean,
        navigate: (ClassSelectionActions) -> Unit
    ) {
        val itineraryUis = bookingManager.getItineraryResponse(index)

        itineraryUis?.flagshipRiskyConnectionWarning?.let {
            if (showWarning) {
                showDialog = AADialogUiModel(
                    buttonsOrientation = Dialogs.ButtonsOrientation.HORIZONTAL,
                    state = AileronColorType.fromString(it.type),
                    title = it.title,
                    message = it.message,
                    buttons = it.actions?.map {
                        Pair(
                            it.name ?: "",
                            if (it.url?.contains("booking/searchResults") == true) {
                                {
                                    showDialog = null
                                    navigate(ClassSelectionActions.MoveToSlice(index))
                                }
                            } else {
                                {
                                    showDialog = null
                                    onClassSelected(solutionId, index, navigate)
                                }
                            }
                        )
                    } ?: emptyList(),
                    cancelRequest = {
                        showDialog = null
                    }
                )
            } else {
                onClassSelected(solutionId, index, navigate)
            }
        } ?: onClassSelected(solutionId, index, navigate)
    }

    /**
     * Clears all three subscription groups, which cancels pending requests, and then the booking
     * manager's state.
     */
    @RestrictTo(RestrictTo.Scope.TESTS)
    @VisibleForTesting
    override fun onCleared() {
        super.onCleared()

        stateDisposables.clear()
        adobeDisposable.clear()
        weeklyItineraryDisposables.clear()
        bookingManager.clear()
    }

    /**
     * day is an index into the slice's current days list and must lie within it.
     */
    fun onClickDay(stateIndex: Int, day: Int) {
        onClickDay(stateIndex, weeklyUiModelFor(stateIndex).days[day])
    }

    /**
     * Requests the summary for the request BookingManager builds for currentSlice with the second
     * flag set; postSummary passes totalSlices here. Without a request the Observable emits a
     * NOT_FOUND error instead of calling the network.
     */
    fun postSummary(
        bookingManager: BookingManager,
        currentSlice: Int,
    ): Observable<DataResponse<SummaryResponse>> {
        val bookingRequest = bookingManager.getBookingSearchRequest(currentSlice, true)

        return (bookingRequest?.let {
            if (AAFeatureNativeBookingRevenueSearch.enabled()) {
                bookingRepository.postSummaryV2(it)
            } else {
                bookingRepository.postAwardSummary(it)
            }
        }) ?: Observable.just(
            DataResponse.Error(
                DataError.NOT_FOUND(),
                RuntimeException("Invalid Search"),
                "Invalid Search"
            )
        )
    }

    /**
     * Posts the summary together with the cobrand banner request and fills summaryUiModel.
     * combineLatest waits until both sources have emitted once, then re-runs the handler for every
     * later emission of either. resultCallback gets true after a successful summary and false on
     * an error response or stream failure.
     */
    @VisibleForTesting
    internal fun postSummary(
        resultCallback: ((success: Boolean) -> Unit) = {}
    ) {
        // Set before subscribing so the summary screen shows loading until the first combined
        // result arrives.
        summaryUiModel.loading = true
        // Added to the same group as searches, so onClickDay clears a pending summary as well.
        weeklyItineraryDisposables.add(
            Observable.combineLatest(
                listOf(
                    postSummary(bookingManager, totalSlices),
                    fetchCitiAd(
                        bookingManager.bsr?.tripOptions?.searchType ==
                            BookingSearchRequest.TripOptions.SearchPayType.revenue
                    )
                )
            ) {
                it
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ responses ->
                    (responses.getOrNull(1) as? Optional<*>)?.let {
                        // Index 1 is the banner result; the banner is set only when the Optional
                        // holds a value and is left unchanged otherwise.
                        if (it.isPresent) {
                            summaryUiModel.citiBannerUiModel = (it.get() as CobrandBookingSummary).run {
                                CobrandAdBannerUiModel(
                                    title = title,
                                    tag = header?.tag,
                                    header = header?.message,
                                    message = body,
                                    footer = footer,
                                    iconUrl = image.url,
                                    actionUrl = destination
                                )
                            }
                        }
                        (responses.getOrNull(0) as? DataResponse<*>).let {
                            // Index 0 is the summary response; null and Loading keep the loading
                            // state.
                            when (it) {
                                null, is DataResponse.Loading -> {
                                    summaryUiModel.loading = true
                                }
                                is DataResponse.Success<*> -> {
                                    summaryUiModel.loading = false
                                    val summaryResponse = it.value as SummaryResponse
                                    // A successful body can still carry an error: it marks the
                                    // empty state, sends analytics and opens the error dialog, yet
                                    // the rest of the summary is still built from the body.
                                    summaryResponse.error?.let {
                                        summaryUiModel.emptyState = true
                                        sendErrorAnalytics(
                                            null,
                                            true,
                                            it.code,
                                            it.title,
                                            map = summaryResponse
                                                .utag
                                        )
                                        bookingErrorContent = it
                                        setErrorDialogValue(true)
                                    } ?: run { summaryUiModel.emptyState = false }

                                    val context = AALibUtils.get().context
                                    val sliceUiModels = summaryResponse.run {
                                        this.slices?.mapIndexed { index, slice ->
                                            getSliceUiModel(index, slice, true)
                                        }
                                    }
                                    // One card per upsell offer, keeping the raw upsell as model
                                    // for changeTripSummary.
                                    val upsellUiModels = summaryResponse.upsellData?.map { upsell ->
                                        UpsellCardUiModel(
                                            title = upsell.title ?: "",
                                            priceDifference = upsell.fareDifference ?: "",
                                            priceDifferenceLabel = upsell.message ?: "",
                                            titleDisclosure = upsell.footer ?: "",
                                            productBulletsUi = upsell.productBenefits?.productBullets
                                                .mapToProductBulletsUi(),
                                            upgradeRules = upsell.productBenefits
                                                ?.disclosures?.toStringWithLineSeparator(),
                                            solutionId = upsell.solutionId ?: "",
                                            model = upsell
                                        )
                                    }
                                    // Per-slice award point rows titled origin - destination, such
                                    // as A1 - B1; used only on the non-V2 path.
                                    val priceBreakdown =
                                        summaryResponse.costSummary?.summarySlicePricing?.map {
                                            CostSummaryUi.CostDetail(
                                                title = StringBuilder().apply {
                                                    append(it.origin?.code)
                                                    append(" - ")
                                                    append(it.destination?.code)
                                                }.toString(),
                                                value = it.perPassengerAwardPoints ?: "",
                                                canShowDivider = false
                                            )
                                        }?.toCollection(ArrayList())
                                    // Two fixed rows for the non-V2 path: price and tax as money,
                                    // and per person as points followed by " + " and money.
                                    val summaryPrice = listOf(
                                        CostSummaryUi.CostDetail(
                                            context.getString(R.string.summary_screen_cost_summary_price_and_tax),
                                            summaryResponse.costSummary?.perPassengerDisplayTotal
                                                ?.toMoney().toString(),
                                            canShowDivider = false
                                        ),
                                        CostSummaryUi.CostDetail(
                                            context.getString(R.string.summary_screen_cost_summary_per_person),
                                            "${summaryResponse.costSummary
                                                ?.perPassengerAwardPoints} + ${summaryResponse
                                                .costSummary
                                                ?.perPassengerDisplayTotal?.toMoney()}",
                                            canShowDivider = true
                                        )
                                    )

                                    // V2 takes the cost rows, icons and styles straight from the
                                    // response, with a missing font weight defaulting to 400;
                                    // otherwise the slice rows are followed by the two fixed rows.
                                    val costSummaryDetailList = if (isV2) {
                                        summaryResponse.costSummary?.costDetails?.map {
                                            CostSummaryUi.CostDetail(
                                                title = it.title ?: "",
                                                value = it.value,
                                                icon = it.icon?.let {
                                                    CostSummaryUi.CostDetail.Icon(
                                                        AileronColorType.fromString(it.type),
                                                        it.destination
                                                    )
                                                },
                                                style = it.style?.let {
                                                    CostSummaryUi.CostDetail.Style(
                                                        FontWeight(it.fontWeight ?: 400),
                                                        AileronColorType.fromString(it.color)
                                                    )
                                                },
                                                canShowDivider = it.canShowDivider ?: false
                                            )
                                        }?.toCollection(ArrayList())
                                    } else {
                                        val allDetails =
                                            ArrayList<CostSummaryUi.CostDetail>()
                                        priceBreakdown?.let { allDetails.addAll(it) }
                                        allDetails.addAll(summaryPrice)
                                        allDetails
                                    }

                                    summaryUiModel.setSummaryUiState(
                                        SummaryUi(
                                            callouts = summaryResponse.callouts,
                                            sliceSummaries = sliceUiModels ?: emptyList(),
                                            sliceDetails = summaryResponse.slices ?: emptyList(),
                                            tripRefundable = summaryResponse.tripRefundable?.let {
                                                // Refundable offer card shown only when the response
                                                // has one.
                                                TripRefundableUiModel(
                                                    cardTitle = it.title ?: "",
                                                    priceDifference = it.fareDifference ?: "",
                                                    priceDifferenceLabel = it.message ?: "",
                                                    disclosure = it.footer ?: "",
                                                    model = it
                                                )
                                            },
                                            costSummaryUi = CostSummaryUi(
                                                if (isV2) {
                                                    // Each of the four header texts comes from the
                                                    // response on V2 and from local strings or award
                                                    // totals otherwise; the footer and the info label
                                                    // are set only on the non-V2 path.
                                                    summaryResponse.costSummary?.costTitle
                                                } else {
                                                    context.getString(R.string.summary_screen_cost_summary_total_cost)
                                                },
                                                if (isV2) {
                                                    summaryResponse.costSummary?.costSubtitle
                                                } else {
                                                    context.getString(R.string.summary_screen_cost_summary_all_passengers)
                                                },
                                                if (isV2) {
                                                    summaryResponse.costSummary?.priceTitle ?: ""
                                                } else {
                                                    summaryResponse.costSummary
                                                        ?.allPassengerAwardPoints ?: ""
                                                },
                                                if (isV2) {
                                                    summaryResponse.costSummary?.priceSubTitle
                                                } else {
                                                    summaryResponse.costSummary
                                                        ?.allPassengerDisplayTotal?.toMoney()
                                                        ?.toString() ?: ""
                                                },
                                                totalCostFooter = if (isV2) {
                                                    null
                                                } else {
                                                    context.getString(R.string.summary_screen_cost_summary_includes_taxes)
                                                },
                                                priceAndTaxInfoLabel = if (isV2) {
                                                    null
                                                } else {
                                                    context.getString(R.string.summary_screen_cost_summary_price_and_tax_info_label)
                                                },
                                                isWebSpecial = summaryResponse.costSummary
                                                    ?.webSpecial ?: false,
                                                webSpecialTitle = summaryResponse.costSummary?.webSpecialRestrictionsTitle,
                                                webSpecialMessage = summaryResponse.costSummary?.webSpecialRestrictionsMessage,
                                                costDetails = costSummaryDetailList,
                                            ),
                                            upsellData = upsellUiModels
                                        )
                                    )
                                    // Stored only after the UI state is set; webTransferUrl,
                                    // getPriceTaxInfo and the total getters read it from here.
                                    bookingManager.summaryResponse = summaryResponse

                                    // The banner flag reflects whatever the ad source had
                                    // delivered by this emission.
                                    sendViewedSummaryAnalytics(
                                        showCobrandAd = summaryUiModel.citiBannerUiModel != null,
                                        map = summaryResponse.utag,
                                        products = bookingManager.selectedUpsellProduct?.analytics
                                    )

                                    resultCallback.invoke(true)
                                }
                                is DataResponse.Error<*> -> {
                                    // Error response: loading ends and the empty state is shown
                                    // before the dialog content is chosen.
                                    summaryUiModel.loading = false
                                    summaryUiModel.emptyState = true
                                    ExceptionUtils.reportCrashlyticsNonFatalException(
                                        IllegalArgumentException(
                                            "Error fetching Summary response for transaction: ${bookingManager.getBookingSearchRequest(
                                                totalSlices,
                                                true
                                            )?.requestHeader?.transactionID}",
                                            it.throwable
                                        )
                                    )

                                    sendErrorAnalytics(null, true, dataError = it.dataError)

                                    // Error content falls back from the parsed error, to the error
                                    // inside the response body, to the default; it is then used
                                    // only if title, message and actions are all present.
                                    val bookingError =
                                        it.getErrorFor()
                                            ?: (it.errorObject as? SummaryResponse)?.error
                                            ?: getDefaultError()

                                    if (bookingError.title != null &&
                                        bookingError.message != null &&
                                        bookingError.actions != null
                                    ) {
                                        setErrorDialogContent(
                                            bookingError
                                        )
                                    } else {
                                        setErrorDialogContent(
                                            getDefaultError()
                                        )
                                    }

                                    resultCallback.invoke(false)
                                }
                            }.exhaustive
                        }
                    }
                }, {
                    // Stream failure rather than an Error response: same outcome as an error
                    // response, but always with the default dialog content.
                    ExceptionUtils.reportCrashlyticsNonFatalException(
                        IllegalArgumentException(
                            "Error getting summary", it
                        )
                    )

                    sendErrorAnalytics(null, true, throwable = it)

                    summaryUiModel.loading = false
                    summaryUiModel.emptyState = true
                    setErrorDialogContent(
                        getDefaultError()
                    )
                    resultCallback.invoke(false)
                })
        )
    }

    /**
     * Rows for the slices before stateIndex that have a selection; unselected slices are skipped,
     * so the list can be shorter than stateIndex. stateIndex 0 or below gives null; stateIndex 2
     * with both earlier slices chosen gives rows for 0 and 1.
     */
    fun previousSlicesList(stateIndex: Int): List<Triple<SliceSummaryUiModel, ItinerarySliceUi, Int>>? {
        val listOfSlicesUis = if (stateIndex in Int.MIN_VALUE..0) {
            null
        } else {
            val list = arrayListOf<Triple<SliceSummaryUiModel, ItinerarySliceUi, Int>>()

            for (i in 0 until stateIndex) {
                bookingManager.getSelectedSlice(i)?.let { itinerarySliceUi ->
                    list.add(Triple(getSliceUiModel(i, itinerarySliceUi), itinerarySliceUi, i))
                }
            }

            list
        }

        return listOfSlicesUis
    }

    /**
     * Updates the header, has BookingManager adopt bsr for currentSlice, optionally starts the
     * weekly request, then starts the itinerary request; both subscriptions go into
     * weeklyItineraryDisposables so onClickDay can cancel them.
     */
    @VisibleForTesting
    internal fun search(
        currentSlice: Int,
        bsr: BookingSearchRequest,
        getWeeklyData: Boolean
    ) {
        updateSearchHeader(currentSlice, bsr)

        bookingManager.newBookingSearchFrom(
            otherBsr = bsr,
            i = currentSlice
        )

        if (getWeeklyData) {
            weeklyItineraryDisposables.add(
                searchWeekly(bookingManager, currentSlice)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Error response: reported, sent to analytics and shown in the dialog; the
                        // weekly strip keeps whatever it showed before.
                        if (it is DataResponse.Error) {
                            ExceptionUtils.reportCrashlyticsNonFatalException(
                                IllegalArgumentException(
                                    "Error in weekly response", it.throwable
                                )
                            )

                            sendErrorAnalytics(
                                sliceIndex = currentSlice,
                                dataError = it.dataError
                            )

                            // Same fallback order and completeness check as the summary error
                            // path.
                            var bookingError =
                                it.getErrorFor()
                                    ?: (it.errorObject as? WeeklyResponse)?.error
                                    ?: getDefaultError()

                            if (bookingError.title != null &&
                                bookingError.message != null &&
                                bookingError.actions != null
                            ) {
                                setErrorDialogContent(
                                    bookingError
                                )
                            } else {
                                setErrorDialogContent(
                                    getDefaultError()
                                )
                            }
                        } else if (it is DataResponse.Loading) {
                            // Loading replaces the strip with placeholders, which needs date to be
                            // set.
                            showWeeklyLoading(currentSlice)
                        } else if (it is DataResponse.Success) {
                            // Stays -1 when no returned day matches the searched departure date.
                            var selectedIndex = -1

                            val today = LocalDate.now()
                            weeklyUiModelFor(currentSlice)
                                .setDays(
                                    it.value.days?.mapIndexed { index, item ->
                                        val date = item.date ?: today
                                        // A day without a date is shown as today; its price is the
                                        // V2 price or the award points total.
                                        val price =
                                            if (isV2) item.price else item.awardPointsTotal

                                        item.date?.apply {
                                            if (this == bsr.slices[currentSlice].departureDate) {
                                                selectedIndex = index
                                            }
                                        }
                                        WeeklyDay(date, false, price)
                                    }
                                        ?: emptyList(),
                                    selectedIndex
                                )

                            // A successful weekly body with an error is queued for analytics and
                            // shown in the dialog, but the days set above remain.
                            it.value.error?.let { error ->
                                bookingErrorContent = error
                                analyticsError.onNext(Pair(error, it.value.utag ?: mapOf()))
                                setErrorDialogValue(true)
                            }
                        }
                    }, {
                        ExceptionUtils.reportCrashlyticsNonFatalException(
                            IllegalArgumentException("Error getting weekly", it)
                        )

                        sendErrorAnalytics(sliceIndex = currentSlice, throwable = it)

                        setErrorDialogContent(
                            getDefaultError()
                        )
                    })
            )
        }

        // The revenue endpoint is used only when the search is a revenue search and the class
        // redesign flag is on; every other case goes through searchItinerary.
        weeklyItineraryDisposables.add(
            if (bookingManager.isRevenueSearch() && chooseClassRedesign) {
                searchRevenueItinerary(bookingManager, currentSlice)
                    .subscribe({
                    if (it is DataResponse.Success) {
                        itineraryUiModelFor(currentSlice).hideEmptyState()
                        // Results are first built sorted by number of stops, then cached, then
                        // re-sorted with the default sort.
                        weeklyItineraryDisposables.add(getRevenueItineraryUiItems(it.value, SortType.NUMBER_OF_STOPS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ itineraryItems ->
                                val position = this.currentSlice.value?.position ?: 0
                                // Cached under the position held by the subject at delivery time,
                                // which can differ from currentSlice if the position changed while
                                // the request ran.
                                bookingManager.itineraryCache.setOrAdd(
                                    position,
                                    mapItineraryToUiModel(itineraryItems, it.value)
                                )
                                sortAndSetResults(position)
                            }, { }))
                        // A body error replaces the list with an empty state and is queued for
                        // analytics; without one the results-viewed analytics are sent.
                        it.value.error?.let { error ->
                            analyticsError.onNext(Pair(error, it.value.utag ?: mapOf()))
                            itineraryUiModelFor(currentSlice).showEmptyState(error.title, error.message)
                        } ?: sendViewedSearchResultsAnalytics(
                            sliceIndex = currentSlice,
                            map = it.value.utag
                        )
                    } else if (it is DataResponse.Error) {
                        val itineraryError =
                            it.getErrorFor()
                                ?: (it.errorObject as? ItineraryRevenueResponse)?.error
                                ?: getDefaultError()

                        // Empty state, report and analytics are all handled by
                        // handleItineraryError.
                        handleItineraryError(itineraryError, it, currentSlice, bsr)
                    } else if (it is DataResponse.Loading) {
                        // Hides any earlier empty state before showing placeholders.
                        itineraryUiModelFor(currentSlice).hideEmptyState()
                        showItineraryLoading(currentSlice)
                    }
                }, {
                    // Stream failure: reported, and the default error becomes the slice's empty
                    // state.
                    ExceptionUtils.reportCrashlyticsNonFatalException(
                        IllegalArgumentException("Error getting itinerary", it)
                    )

                    itineraryUiModelFor(currentSlice).showEmptyState(
                        getDefaultError().title,
                        getDefaultError().message
                    )

                    sendErrorAnalytics(sliceIndex = currentSlice, throwable = it)
                })
            } else {
                searchItinerary(bookingManager, currentSlice)
                    .subscribe({
                    if (it is DataResponse.Success) {
                        itineraryUiModelFor(currentSlice).hideEmptyState()
                        // Same flow as the revenue branch, with the award or V2 mapper.
                        weeklyItineraryDisposables.add(getItineraryUiItems(it.value, SortType.NUMBER_OF_STOPS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ itineraryItems ->
                                val position = this.currentSlice.value?.position ?: 0
                                bookingManager.itineraryCache.setOrAdd(
                                    position,
                                    mapItineraryToUiModel(itineraryItems, it.value)
                                )
                                sortAndSetResults(position)
                            }, { }))
                        // utag entries with null values are dropped before they reach analytics.
                        it.value.error?.let { error ->
                            analyticsError.onNext(Pair(error, it.value.utag?.mapNotNull { (key, value) -> value?.let { key to it } }?.toMap() ?: mapOf()))
                            itineraryUiModelFor(currentSlice).showEmptyState(error.title, error.message)
                        } ?: sendViewedSearchResultsAnalytics(
                            sliceIndex = currentSlice,
                            map = it.value.utag?.mapNotNull { (key, value) -> value?.let { key to it } }?.toMap()
                        )
                    } else if (it is DataResponse.Error) {
                        val itineraryError =
                            it.getErrorFor()
                                ?: (it.errorObject as? ItineraryResponse)?.error
                                ?: getDefaultError()

                        handleItineraryError(itineraryError, it, currentSlice, bsr)
                    } else if (it is DataResponse.Loading) {
                        itineraryUiModelFor(currentSlice).hideEmptyState()
                        showItineraryLoading(currentSlice)
                    }
                }, {
                    ExceptionUtils.reportCrashlyticsNonFatalException(
                        IllegalArgumentException("Error getting itinerary", it)
                    )

                    itineraryUiModelFor(currentSlice).showEmptyState(
                        getDefaultError().title,
                        getDefaultError().message
                    )

                    sendErrorAnalytics(sliceIndex = currentSlice, throwable = it)
                })
            }
        )
    }

    @VisibleForTesting
    internal fun searchItinerary(
        bookingManager: BookingManager,
        newSlice: Int
    ): Observable<DataResponse<ItineraryResponse>> {
        // This slice's cache entry is set to null before the request is built, so results from an
        // earlier search for the slice are dropped.
        bookingManager.itineraryCache.setOrAdd(newSlice, null)

        val searchRequest = bookingManager.getBookingSearchRequest(newSlice)

        // V2 or award itinerary endpoint by flag; with no request for newSlice a NOT_FOUND error
        // is emitted instead.
        return searchRequest?.let {
            if (AAFeatureNativeBookingRevenueSearch.enabled()) {
                bookingRepository.postItinerarySearchV2(it)
            } else {
                bookingRepository.postAwardItinerarySearch(it)
            }
        }
            ?: Observable.just(
                DataResponse.Error(
                    DataError.NOT_FOUND(),
                    RuntimeException("Invalid Search"),
                    "Invalid Search"
                )
            )
    }

    /**
     * Same as searchItinerary but always on the revenue endpoint.
     */
    @VisibleForTesting
    internal fun searchRevenueItinerary(
        bookingManager: BookingManager,
        newSlice: Int
    ): Observable<DataResponse<ItineraryRevenueResponse>> {
        bookingManager.itineraryCache.setOrAdd(newSlice, null)

        val searchRequest = bookingManager.getBookingSearchRequest(newSlice)

        return searchRequest?.let {
            bookingRepository.postItineraryRevenueSearch(it)
        } ?: Observable.just(
            DataResponse.Error(
                DataError.NOT_FOUND(),
                RuntimeException("Invalid Search"),
                "Invalid Search"
            )
        )
    }

    /**
     * Weekly prices for the slice's request from the V2 or award endpoint; no request gives a
     * NOT_FOUND error without a network call.
     */
    fun searchWeekly(
        bookingManager: BookingManager,
        newSlice: Int,
    ): Observable<DataResponse<WeeklyResponse>> {
        val searchRequest = bookingManager.getBookingSearchRequest(newSlice)

        return searchRequest?.let {
            if (AAFeatureNativeBookingRevenueSearch.enabled()) {
                bookingRepository.postWeeklySearchV2(it)
            } else {
                bookingRepository.postAwardWeeklySearch(it)
            }
        }
            ?: Observable.just(
                DataResponse.Error(
                    DataError.NOT_FOUND(),
                    RuntimeException("Invalid Search"),
                    "Invalid Search"
                )
            )
    }

    /**
     * Sets the content before raising the flag, so the dialog reads the new error when it opens.
     */
    @VisibleForTesting
    internal fun setErrorDialogContent(bookingError: BookingError) {
        bookingErrorContent = bookingError
        setErrorDialogValue(true)
    }

    /**
     * An explicit title wins and clears any composable title; otherwise with stateIndex the title
     * becomes that slice's origin - destination, or is cleared when the slice does not exist; with
     * neither it is cleared.
     */
    fun setTopBarTitle(title: String? = null, stateIndex: Int? = null) {
        when {
            title != null -> {
                topBarUiModel.setStringTitle(title)
                topBarUiModel.setComposableTitle(null)
            }
            stateIndex != null -> {
                // The request is taken with the second flag false and the slice looked up by the
                // same index.
                val slice = bookingManager.getBookingSearchRequest(stateIndex, false)?.slices
                    ?.getOrNull(stateIndex)
                slice?.let {
                    topBarUiModel.setComposableTitle {
                        Text(text = "${it.origin} - ${it.destination}")
                    }
                } ?: topBarUiModel.setComposableTitle(null)
            }
            else -> {
                topBarUiModel.setComposableTitle(null)
            }
        }
    }

    /**
     * Subscribes only while analyticsError has no observer, so repeated calls do not stack
     * subscriptions. Events are buffered for 5 seconds or until 2 arrive, whichever comes first;
     * empty buffers are dropped, and each batch is handled for the current position.
     */
    fun setupAnalyticsObserver() {
        if (!analyticsError.hasObservers()) {
            stateDisposables.add(
                analyticsError
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .buffer(5, TimeUnit.SECONDS, 2)
                    .filter {
                        it.isNotEmpty()
                    }
                    .subscribe({
                        handleAnalyticsList(currentSlice.value?.position ?: 0, it)
                    }, { })
            )
        }
    }

    /**
     * Shows the book-at-the-airport warning from this slice's cached response; every button only
     * closes the dialog. If the response or warning is missing, a non-fatal exception is reported
     * and nothing is shown.
     */
    fun showBookAtTheAirport(index: Int) {
        val itineraryUis = bookingManager.getItineraryResponse(index)

        itineraryUis?.bookAtAirportWarning?.let {
            showDialog = AADialogUiModel(
                buttonsOrientation = Dialogs.ButtonsOrientation.HORIZONTAL,
                state = AileronColorType.fromString(it.type),
                title = it.title,
                message = it.message,
                buttons = it.actions?.map {
                    Pair(
                        it.name ?: "",
                        {
                            showDialog = null
                        }
                    )
                } ?: emptyList(),
                cancelRequest = {
                    showDialog = null
                }
            )
        } ?: ExceptionUtils.reportCrashlyticsNonFatalException(
            IllegalArgumentException("null data for bookAtTheAirport object")
        )
    }

    /**
     * Fills the strip with 13 loading days centred on date and selects index 6, the middle: for
     * day D the days run from D-6 to D+6.
     */
    @VisibleForTesting
    internal fun showWeeklyLoading(currentSlice: Int) {
        date?.let { date ->
            val loadingItem = WeeklyDay.WEEKLY_DAY_LOADING.copy(localDate = date)

            // Six days on each side of the selected date
            weeklyUiModelFor(currentSlice).setDays(
                listOf(
                    loadingItem.copy(localDate = date.minusDays(6)),
                    loadingItem.copy(localDate = date.minusDays(5)),
                    loadingItem.copy(localDate = date.minusDays(4)),
                    loadingItem.copy(localDate = date.minusDays(3)),
                    loadingItem.copy(localDate = date.minusDays(2)),
                    loadingItem.copy(localDate = date.minusDays(1)),
                    loadingItem,
                    loadingItem.copy(localDate = date.plusDays(1)),
                    loadingItem.copy(localDate = date.plusDays(2)),
                    loadingItem.copy(localDate = date.plusDays(3)),
                    loadingItem.copy(localDate = date.plusDays(4)),
                    loadingItem.copy(localDate = date.plusDays(5)),
                    loadingItem.copy(localDate = date.plusDays(6))
                ),
                6
            )
        }
    }

    /**
     * Sends sort analytics for the current position, then pushes the type, which the init
     * subscription turns into a re-sort.
     */
    fun sortBy(it: SortType) {
        sendSortAnalytics(currentSlice.value?.position ?: 0, it)

        sortType.onNext(it)
    }

    // Successive stable sorts: the last key applied is the primary one.
    fun sortPriceUiItems(
        itineraryResult: List<ItinerarySliceUi>?,
        sortType: SortType
    ): List<ItinerarySliceUi>? {
        // The keys applied earlier break ties of the later ones. For PRICE, two cards at the same
        // price are ordered by stops, then duration, then departure. An empty price counts as 0
        // and sorts first; null times sort first under ascending keys and last under descending
        // ones. Only a null list returns null.
        return when (sortType) {
            SortType.NUMBER_OF_STOPS -> {
                itineraryResult
                    ?.sortedBy { it.departureTimeOffset }
                    ?.sortedBy { if (it.price.isNotEmpty()) it.price.toFloat() else 0.toFloat() }
                    ?.sortedBy { it.durationInMinutes }
                    ?.sortedBy { it.numberOfStops }
            }
            SortType.PRICE -> {
                itineraryResult
                    ?.sortedBy { it.departureTimeOffset }
                    ?.sortedBy { it.durationInMinutes }
                    ?.sortedBy { it.numberOfStops }
                    ?.sortedBy { if (it.price.isNotEmpty()) it.price.toFloat() else 0.toFloat() }
            }
            SortType.DEPARTURE_EARLY_TO_LATE -> {
                itineraryResult
                    ?.sortedBy { if (it.price.isNotEmpty()) it.price.toFloat() else 0.toFloat() }
                    ?.sortedBy { it.durationInMinutes }
                    ?.sortedBy { it.numberOfStops }
                    ?.sortedBy { it.departureTimeOffset }
            }
            SortType.DEPARTURE_LATE_TO_EARLY -> {
                itineraryResult
                    ?.sortedBy { if (it.price.isNotEmpty()) it.price.toFloat() else 0.toFloat() }
                    ?.sortedBy { it.durationInMinutes }
                    ?.sortedBy { it.numberOfStops }
                    ?.sortedByDescending { it.departureTimeOffset }
            }
            SortType.ARRIVAL_EARLY_TO_LATE -> {
                itineraryResult
                    ?.sortedBy { if (it.price.isNotEmpty()) it.price.toFloat() else 0.toFloat() }
                    ?.sortedBy { it.durationInMinutes }
                    ?.sortedBy { it.numberOfStops }
                    ?.sortedBy { it.arrivalTimeOffset }
            }
            SortType.ARRIVAL_LATE_TO_EARLY -> {
                itineraryResult
                    ?.sortedBy { if (it.price.isNotEmpty()) it.price.toFloat() else 0.toFloat() }
                    ?.sortedBy { it.durationInMinutes }
                    ?.sortedBy { it.numberOfStops }
                    ?.sortedByDescending { it.arrivalTimeOffset }
            }
            SortType.TOTAL_TRAVEL_TIME -> {
                itineraryResult
                    ?.sortedBy { it.departureTimeOffset }
                    ?.sortedBy { if (it.price.isNotEmpty()) it.price.toFloat() else 0.toFloat() }
                    ?.sortedBy { it.numberOfStops }
                    ?.sortedBy { it.durationInMinutes }
            }
        }
    }

    /**
     * Returns the stored weekly model for this slice index, creating and storing one on first use,
     * so every caller shares the same instance.
     */
    fun weeklyUiModelFor(index: Int): WeeklyUiModel {
        var weeklyUiModel = weeklyUiModel.get(index)

        if (weeklyUiModel == null) {
            weeklyUiModel = WeeklyUiModel()
            weeklyUiModel.let {
                this.weeklyUiModel[index] = it
            }
        }

        return weeklyUiModel
    }

    /**
     * Selecting a day cancels pending requests, rebuilds the request with the chosen date for this
     * slice, stores it in bookingManager.bsr and searches again without refreshing the weekly
     * strip.
     */
    fun onClickDay(stateIndex: Int, item: WeeklyDay) {
        weeklyUiModelFor(stateIndex).setSelectedDay(item)
        // Clearing here cancels a pending summary too, since it shares this group.
        weeklyItineraryDisposables.clear()
        bookingManager.getBookingSearchRequest(stateIndex)?.let { bookingRequest ->
            val arr = ArrayList<BookingSearchRequest.Slice>()
            var maxDate: LocalDate? = null
            for ((isCurrentSlice: Int, currentSlice) in bookingRequest.slices.withIndex()) {
                // Later slices keep the chosen date unless their own date is later
                maxDate = when {
                    // Example: picking a day for slice 0 later than slice 1's date moves slice 1
                    // to the picked day; if slice 1 was already later it keeps its own date.
                    // Slices before stateIndex always keep their own dates.
                    isCurrentSlice == stateIndex -> {
                        item.localDate
                    }
                    maxDate != null -> {
                        maxDate.takeIf {
                            isCurrentSlice > stateIndex && it >= currentSlice.departureDate
                        } ?: currentSlice.departureDate
                    }
                    else -> {
                        currentSlice.departureDate
                    }
                }

                arr.add(
                    currentSlice.copy(
                        departureDate = maxDate,
                    )
                )
            }
            val newBookingRequest = bookingRequest.copy(slices = arr)

            newBookingRequest?.let {
                // Stored before searching, since search and later lookups read the request through
                // BookingManager.
                bookingManager.bsr = newBookingRequest

                search(
                    stateIndex,
                    newBookingRequest,
                    false
                )

                sendWeeklyDaySelectedAnalytics(
                    stateIndex,
                    searchType = getSearchPayType()
                )
            }
        }
    }

    /**
     * Emission on currentSlice: the target slice index and whether its search should be re-run,
     * true by default.
     */
    data class PositionUpdate(
        val position: Int,
        val shouldRefresh: Boolean = true
    )

    /**
     * Revenue response into the cached model: each fare detail entry becomes product benefits with
     * bullets and links, using empty strings for a missing link text or URL.
     */
    fun mapItineraryToUiModel(
        listOfItinerarySliceUis: List<ItinerarySliceUi>,
        itineraryResponse: ItineraryRevenueResponse
    ): ItineraryUiModel {
        return ItineraryUiModel(
            itinerarySliceUiItems = listOfItinerarySliceUis,
            callouts = itineraryResponse.callouts ?: emptyList(),
            searchType = ItineraryUiModel.ItinerarySearchType.AWARD,
            responseMetadata = ItineraryUiModel.ResponseMetadataUi(
                sessionId = itineraryResponse.responseMetadata?.sessionId ?: "",
                solutionSet = itineraryResponse.responseMetadata?.solutionSet ?: ""
            ),
            productBenefits = itineraryResponse.viewFareDetails?.map {
                ItineraryUiModel.ProductBenefitsUi(
                    productType = it.product,
                    restricted = it.restricted,
                    productBullets = it.productDetails?.map {
                        ProductBulletUi(
                            it.title,
                            ProductBulletUi.Type.fromString(it.type),
                            it.bullets,
                            links = it.links?.map {
                                ProductBulletUi.LinkUi(it.linkText ?: "", it.link ?: "")
                            }?.toCollection(ArrayList())
                        )
                    }?.toCollection(ArrayList()),
                    disclosures = null,
                    title = it.productTitle,
                    values = null,
                    disclosure = null
                )
            }?.toCollection(ArrayList()),
            bookAtAirportWarning = itineraryResponse.bookAtAirportWarning,
            flagshipRiskyConnectionWarning = itineraryResponse.flagshipRiskyConnectionWarning,
            utag = itineraryResponse.utag,
            footerNotes = itineraryResponse.footerNotes
        )
    }

    /**
     * Records the chosen price, sends web special analytics when the request for the next index
     * carries a selected product at this index, then either posts the summary and moves to the
     * summary screen on the last slice, or advances currentSlice with a refresh, which starts the
     * next slice's search, and navigates there. With totalSlices 2, index 1 is the last.
     */
    fun onClassSelected(
        solutionId: String,
        index: Int,
        navigate: (ClassSelectionActions) -> Unit
    ) {
        bookingManager.priceSelected(index, solutionId)

        bookingManager.getBookingSearchRequest(index + 1)?.let {
            it.metadata?.selectedProducts?.getOrNull(index)?.let {
                sendChooseClassWebSpecialClickedAnalyticsIfNeeded(
                    index,
                    selectedProduct = it
                )
            }
        }

        if (index == totalSlices - 1) {
            postSummary()

            navigate(ClassSelectionActions.MoveToSummary)
        } else {
            currentSlice.onNext(PositionUpdate(index + 1, true))
            navigate(ClassSelectionActions.MoveToSlice(index + 1))
        }
    }

    /**
     * Returns the stream from adobeTargetRepository.requestBookingCobrandContent; an empty
     * Optional leaves the banner unset in postSummary.
     */
    @VisibleForTesting
    internal fun fetchCitiAd(isRevenueSearch: Boolean): Observable<Optional<CobrandBookingSummary>> {
        return adobeTargetRepository.requestBookingCobrandContent(isRevenueSearch)
    }

    fun getPerPassengerTotal(): String {
        return bookingManager.summaryResponse?.costSummary?.perPassengerDisplayTotal?.toMoney().toString()
    }

    fun getTaxAndFeesTotal(): String {
        return bookingManager.summaryResponse?.costSummary?.taxesAndFeesTotal ?: ""
    }

    fun getSlice(index: Int?, sliceId: String?): ItinerarySliceUi? {
        return bookingManager.getSlice(index, sliceId)
    }

    /**
     * A one-slice trip is always departing; otherwise every slice but the last is. totalSlices 2
     * gives true for 0 and false for 1; totalSlices 3 gives true for 0 and 1.
     */
    fun isDepartingSlice(index: Int): Boolean {
        return totalSlices == 1 || index < totalSlices - 1
    }

    /**
     * Always re-runs the search for index through the init subscription.
     */
    fun moveTo(index: Int) {
        currentSlice.onNext(PositionUpdate(index, true))
    }

    fun setErrorDialogValue(value: Boolean) {
        showErrorDialog = value
    }

    fun setPriceTaxInfoDialogValue(value: Boolean) {
        showPriceTaxInfoDialog = value
    }

    /**
     * With shouldRefresh false only the position changes, which sorting and analytics then read.
     */
    fun updatePosition(index: Int, shouldRefresh: Boolean) {
        currentSlice.onNext(PositionUpdate(index, shouldRefresh))
    }

    fun webWrapperFormData(): Map<String, String> {
        return bookingManager.getWebTransferFormData()
    }
}
