/*
 * Builds analytics attribute maps for booking screens and user actions, and sends each one as a
 * screen view or user action through EventUtils.trackEvent. Most functions extend BookingViewModel
 * and use isDepartingSlice to pick the departing or return variant of an event. They also write
 * the shared amr.* keys defined at the bottom of the file. Error reporting goes through
 * sendErrorAnalytics, which handleAnalyticsList calls after deduplicating paired errors. Caller
 * maps are copied before keys are added, and the append helpers merge repeated keys into
 * comma-separated strings instead of overwriting them.
 */
package com.aa.android.booking

import androidx.annotation.VisibleForTesting

import com.aa.android.aabase.common.getTAG
import com.aa.android.account.cobrand.CobrandAdViewModel
import com.aa.android.authentication.UserManager
import com.aa.android.booking.ui.BookingBridgedWebViewFragment
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.event.UserActionType
import com.aa.android.feature.buy.AAFeatureSMBDeepLink
import com.aa.android.network.exceptions.ExceptionUtils
import com.aa.android.util.target.repository.AdobeTargetRepository
import com.aa.data2.booking.model.BookingError
import com.aa.data2.booking.model.BookingSearchRequest
import com.aa.data2.booking.model.CabinClass
import com.aa.data2.entity.loyalty.cobrand.CobrandAd
import com.aa.dataretrieval2.DataError

/**
 * Reports booking errors for one slice and sends at most two events. A single entry is sent as is,
 * and two entries with equal BookingError values are sent once. Of two different entries, only the
 * one with code "309" is sent if either has that code; otherwise both are sent. An empty list, or
 * a list of three or more entries, sends nothing, and only the getTAG call runs.
 */
fun BookingViewModel.handleAnalyticsList(sliceIndex: Int, errorList: List<Pair<BookingError, Map<String, Any>>>) {
    getTAG(this)
    when(errorList.size) {
        0 ->
            getTAG(this)
        1 -> sendErrorAnalytics(sliceIndex,
            code = errorList[0].first.code,
            title = errorList[0].first.title,
            map = errorList[0].second
        )
        2 ->
            if(errorList[0].first != errorList[1].first) {
                // Two different errors: report only the "309" error if present, otherwise report both
                errorList.firstOrNull {
                    // firstOrNull takes the first match, so if both entries carry this code, only
                    // the first one is sent.
                    it.first.code == "309"
                }?.let {
                    sendErrorAnalytics(sliceIndex,
                        code = it.first.code,
                        title = it.first.title,
                        map = it.second
                    )
                } ?: run {
                    // Reached only when neither entry has code "309"; the events are sent in list
                    // order.
                    errorList.forEach{
                        sendErrorAnalytics(sliceIndex,
                            code = it.first.code,
                            title = it.first.title,
                            map = it.second
                        )
                    }
                }
            }
            else {
                sendErrorAnalytics(sliceIndex,
                    code = errorList[0].first.code,
                    title = errorList[0].first.title,
                    map = errorList[0].second
                )
            }
        else -> {
            getTAG(this)
        }
    }
}

/**
 * Sends the choose-class screen view using this slice's itinerary utag, minus
 * EXCLUDED_CHOOSE_CLASS_TAGS. With no response or no utag, the map starts empty and holds only the
 * page name.
 */
fun BookingViewModel.sendChooseClassAnalytics(sliceIndex: Int, isDeparting: Boolean = isDepartingSlice(sliceIndex)) {
    val response = bookingManager.getItineraryResponse(sliceIndex)
    val utag = response?.utag?.filterKeys { it !in EXCLUDED_CHOOSE_CLASS_TAGS }.orEmpty().toMutableMap()
    // Set after filtering, so any page name carried in the utag is replaced.
    utag["amr.page_name"] = if (isDeparting) CHOOSE_CLASS_DEPART else CHOOSE_CLASS_RETURN
    if (isDeparting) {
        EventUtils.trackEvent(
            Event.ScreenView(
                screenType = Screen.BOOKING_CHOOSE_CLASS_DEPART,
                data = utag)
        )
    } else {
        EventUtils.trackEvent(
            Event.ScreenView(
                screenType = Screen.BOOKING_CHOOSE_CLASS_RETURN,
                data = utag)
        )
    }
}

/**
 * Sends nothing unless the selected product is a web special. isDeparting defaults to
 * isDepartingSlice, so callers pass it only to override that result.
 */
fun BookingViewModel.sendChooseClassWebSpecialClickedAnalyticsIfNeeded(sliceIndex: Int, selectedProduct: BookingSearchRequest.Metadata.SelectedProduct, isDeparting: Boolean = isDepartingSlice(sliceIndex)) {
    if (selectedProduct.webSpecial) {
        // productType is a String matched against each CabinClass's toString. For example, a type
        // equal to CabinClass.COACH.toString() is labelled "main cabin ws".
        val label: String = when(selectedProduct.productType) {
            CabinClass.FIRST.toString() -> "first ws"
            CabinClass.BUSINESS.toString() -> "business ws"
            CabinClass.PREMIUM_ECONOMY.toString() -> "premium economy ws"
            CabinClass.COACH.toString() -> "main cabin ws"
            CabinClass.BUSINESS_FIRST.toString() -> "business first ws"
            // ALL and every unmatched type both log a non-fatal exception and fall back to the raw
            // product type as the label, so the event is still sent.
            CabinClass.ALL.toString() -> {
                ExceptionUtils.reportCrashlyticsNonFatalException(IllegalStateException("Unexpected selected product type ${selectedProduct.productType}"))
                selectedProduct.productType
            }
            else -> {
                ExceptionUtils.reportCrashlyticsNonFatalException(IllegalStateException("Unexpected selected product type ${selectedProduct.productType}"))
                selectedProduct.productType
            }
        }

        val attributes = mapOf(
            EVENT_NAME to "web specials",
            EVENT_CATEGORY to "web_special_selected",
            EVENT_ACTION to "click",
            EVENT_LABEL to label,
            "amr.channel" to "booking",
            "amr.page_name" to if (isDeparting) CHOOSE_CLASS_DEPART else CHOOSE_CLASS_RETURN
        )

        if (isDeparting) {
            EventUtils.trackEvent(
                Event.UserAction(
                    userActionType = UserActionType.BOOKING_CHOOSE_CLASS_DEPART_WEBSPECIAL_CLICKED,
                    data = attributes
                )
            )
        } else {
            EventUtils.trackEvent(
                Event.UserAction(
                    userActionType = UserActionType.BOOKING_CHOOSE_CLASS_RETURN_WEBSPECIAL_CLICKED,
                    data = attributes
                )
            )
        }
    }
}

/**
 * Tracks a conversion from the confirmation page only for award or revenue bookings; with neither
 * flag set, nothing is sent.
 */
fun BookingBridgedWebViewFragment.sendConversionAction(eventLabel: String, isNative: Boolean, isAward: Boolean, isRevenue: Boolean ) {
    if(isAward || isRevenue) {
        val attributes = mutableMapOf<String, Any>()
        attributes[EVENT_CATEGORY] = "dynamic content"
        attributes[EVENT_NAME] = "home button"
        attributes[EVENT_ACTION] = "view"
        attributes[EVENT_LABEL] = eventLabel
        // When both flags are true the label reads "award", because isAward is checked first.
        attributes[EVENT_LABEL2] = if (isAward) "award" else "revenue"
        // Records which booking experience was used, native or web, by its Adobe name.
        attributes[EVENT_LABEL3] = if (isNative) AdobeTargetRepository.NativeBookingExperience.NATIVE.adobeName else AdobeTargetRepository.NativeBookingExperience.WEB.adobeName
        attributes["amr.channel"] = "booking"
        attributes["amr.page_name"] = "BE:Confirmation"

        EventUtils.trackEvent(
            Event.UserAction(
                userActionType = UserActionType.BOOKING_CONVERSION,
                data = attributes
            )
        )
    }
}

/**
 * Tracks the view-details tap on the choose depart or return page; only the user action type and
 * page name differ between the two slices.
 */
fun BookingViewModel.sendDetailsClickedAnalytics(sliceIndex: Int, isDeparting: Boolean = isDepartingSlice(sliceIndex)) {
    val attributes = mapOf(
        EVENT_CATEGORY to "modal",
        EVENT_NAME to "view details",
        EVENT_ACTION to "View",
        "amr.channel" to "booking",
        "amr.page_name" to if (isDeparting) CHOOSE_DEPART else CHOOSE_RETURN
    )
    if (isDeparting) {
        EventUtils.trackEvent(
            Event.UserAction(
                userActionType = UserActionType.BOOKING_CHOOSE_DEPART_DETAILS_CLICKED,
                data = attributes
            )
        )
    } else {
        EventUtils.trackEvent(
            Event.UserAction(
                userActionType = UserActionType.BOOKING_CHOOSE_RETURN_DETAILS_CLICKED,
                data = attributes
            )
        )
    }
}

/**
 * Sends one BOOKING_ERROR user action. The receiver may be null and is used only to default
 * isDeparting. That default is false for a null receiver, and slice 0 is read when sliceIndex is
 * null.
 */
fun BookingViewModel?.sendErrorAnalytics(sliceIndex: Int? = null,
                                         isTripSummary: Boolean = false,
                                         code: String? = null,
                                         title: String? = null,
                                         dataError: DataError? = null,
                                         isModal: Boolean = true,
                                         throwable: Throwable? = null,
                                         map: Map<String, Any>? = null,
                                         isDeparting: Boolean = this?.isDepartingSlice(sliceIndex ?: 0) ?: false,
                                         pageName: String? = null) {
    // The first non-null source wins, in the order title, code, dataError, throwable. For example,
    // title "No Flights" with code "309" gives the name "no flights".
    val eventName = when {
        title != null -> title.lowercase()
        code != null -> "Unknown name for error code: $code"
        dataError != null -> "dataError: $dataError"
        throwable != null -> "App Exception"
        else -> "Unknown cause for error"
    }

    // Copies the caller's map, so the fixed keys below overwrite entries only in this copy and
    // never in the map the caller holds.
    val attributeMap = map?.toMutableMap() ?: mutableMapOf()

    attributeMap[EVENT_ACTION] = "view"
    // An explicit pageName wins; otherwise trip summary takes precedence over the slice direction.
    attributeMap["amr.page_name"] = pageName
        ?: if (isTripSummary) "trip summary" else if (isDeparting) CHOOSE_DEPART else CHOOSE_RETURN
    attributeMap[EVENT_LABEL] = "error"
    attributeMap["amr.channel"] = "booking"
    attributeMap[EVENT_NAME] = eventName
    // The code is inserted through a string template, so code "309" gives "ERRCODE309".
    attributeMap["amr.error_code"] = "ERRCODE$code"
    // Non-modal errors are categorised as dynamic content.
    attributeMap[EVENT_CATEGORY] = if (isModal) "modal" else "dynamic content"

    EventUtils.trackEvent(
        Event.UserAction(
            userActionType = UserActionType.BOOKING_ERROR,
            data = attributeMap
        )
    )
}

/**
 * Same shape as the details event, but for the view-seats tap.
 */
fun BookingViewModel.sendSeatsClickedAnalytics(sliceIndex: Int, isDeparting: Boolean = isDepartingSlice(sliceIndex)) {
    val attributes = mapOf(
        EVENT_CATEGORY to "modal",
        EVENT_NAME to "view seats",
        EVENT_ACTION to "view",
        "amr.channel" to "booking",
        "amr.page_name" to if (isDeparting) CHOOSE_DEPART else CHOOSE_RETURN
    )

    if (isDeparting) {
        EventUtils.trackEvent(
            Event.UserAction(
                userActionType = UserActionType.BOOKING_CHOOSE_DEPART_SEATS_CLICKED,
                data = attributes
            )
        )
    } else {
        EventUtils.trackEvent(
            Event.UserAction(
                userActionType = UserActionType.BOOKING_CHOOSE_RETURN_SEATS_CLICKED,
                data = attributes
            )
        )
    }
}

/**
 * Unlike the other choose events, this puts the page name in EVENT_NAME and sends no
 * amr.page_name. The sort type's enum name, lowercased, becomes the action. SLICE_NUMBER is
 * one-based, so sliceIndex 0 reports "1".
 */
fun BookingViewModel.sendSortAnalytics(sliceIndex: Int, sortType: SortType) {
    val attributes = mapOf(
        EVENT_CATEGORY to "sort",
        EVENT_ACTION to sortType.name.lowercase(),
        EVENT_NAME to if (isDepartingSlice(sliceIndex)) CHOOSE_DEPART else CHOOSE_RETURN,
        "amr.channel" to "booking",
        SLICE_NUMBER to (sliceIndex + 1).toString()
    )

    if (isDepartingSlice(sliceIndex)) {
        EventUtils.trackEvent(
            Event.UserAction(
                userActionType = UserActionType.BOOKING_CHOOSE_DEPART_SORT,
                data = attributes
            )
        )
    } else {
        EventUtils.trackEvent(
            Event.UserAction(
                userActionType = UserActionType.BOOKING_CHOOSE_RETURN_SORT,
                data = attributes
            )
        )
    }
}

/**
 * Takes no slice input; the page name is fixed to trip summary.
 */
fun BookingViewModel.sendSummaryDetailsViewedAnalytics() {
    val attributes = mapOf(
        EVENT_CATEGORY to "modal",
        EVENT_NAME to "view details",
        EVENT_ACTION to "view",
        "amr.channel" to "booking",
        "amr.page_name" to "trip summary"
    )

    EventUtils.trackEvent(
        Event.UserAction(
            userActionType = UserActionType.BOOKING_SUMMARY_DETAILS_CLICKED,
            data = attributes
        )
    )
}


/**
 * Sends the upsell tap with a fixed event list. A null products string is sent as an empty string,
 * whereas sendViewedSummaryAnalytics leaves the key out.
 */
fun BookingViewModel.sendUpsellClickedAnalytics(products: String?) {
    val attributes = mapOf(
        "&&events" to "event69,event107,event181,event182",
        "&&products" to products.orEmpty(),
        "amr.page_name" to "BE:Trip Summary",
        "amr.channel" to "Booking"
    )

    EventUtils.trackEvent(
        Event.UserAction(
            userActionType = UserActionType.BOOKING_UPSELL_CLICKED,
            data = attributes
        )
    )
}

/**
 * Sends the choose depart or return screen view with a copy of the caller's attributes, so the
 * caller's map is not changed.
 */
fun BookingViewModel.sendViewedSearchResultsAnalytics(
    sliceIndex: Int,
    map: Map<String, Any>?,
) {
    val attributes = (map?.toMutableMap() ?: mutableMapOf()).apply {
        val user = UserManager.getCurrentUser()

        // Travel type is added only for a current business user while the SMB deep link feature is
        // enabled. append joins it onto any existing travel type with a comma rather than
        // replacing it.
        if(user != null && user.isBusinessUser()){
            if (AAFeatureSMBDeepLink.enabled()) {
                append(TRAVEL_TYPE, PERSONAL)
            }
        }
    }

    if (isDepartingSlice(sliceIndex)) {
        EventUtils.trackEvent(
            Event.ScreenView(
                screenType = Screen.BOOKING_CHOOSE_DEPART,
                data = attributes
            )
        )
    } else {
        EventUtils.trackEvent(
            Event.ScreenView(
                screenType = Screen.BOOKING_CHOOSE_RETURN,
                data = attributes)
        )
    }
}

fun BookingViewModel.sendViewedSummaryAnalytics(
    showCobrandAd: Boolean,
    map: Map<String, Any>?,
    products: String?
) {
    // Copied so the cobrand and products merges below do not touch the caller's map.
    val attributes = map?.toMutableMap() ?: mutableMapOf()
    if (showCobrandAd) {
        // A new CobrandAdViewModel is built on each call to read the presented-ad analytics for
        // CobrandAd.CITI. appendAll skips null values and merges keys that already exist.
        attributes.appendAll(CobrandAdViewModel(cacheProvider, resourceRepository).presentedAdAnalytics(CobrandAd.CITI))
    }
    // append ignores a null products string, so the key then keeps whatever the caller's map had.
    attributes.append("&&products", products)

    EventUtils.trackEvent(
        Event.ScreenView(
            screenType = Screen.BOOKING_SUMMARY,
            data = attributes)
    )
}

/**
 * Tracks a day tap in the weekly carousel; EVENT_NAME carries the caller's searchType exactly as
 * given.
 */
fun BookingViewModel.sendWeeklyDaySelectedAnalytics(sliceIndex: Int, searchType: String, isDeparting: Boolean = isDepartingSlice(sliceIndex)) {
    val attributes = mapOf(
        EVENT_CATEGORY to "modify_search",
        EVENT_NAME to searchType,
        EVENT_ACTION to "carousel",
        "amr.channel" to "booking",
        "amr.page_name" to if (isDeparting) CHOOSE_DEPART else CHOOSE_RETURN
    )
    if (isDeparting) {
        EventUtils.trackEvent(
            Event.UserAction(
                userActionType = UserActionType.BOOKING_CHOOSE_DEPART_DAY_CLICKED,
                data = attributes
            )
        )
    } else {
        EventUtils.trackEvent(
            Event.UserAction(
                userActionType = UserActionType.BOOKING_CHOOSE_RETURN_DAY_CLICKED,
                data = attributes
            )
        )
    }
}

/**
 * Returns the search type's enum name from the stored search request, or an empty string when the
 * request, its trip options or its search type is null.
 */
fun BookingViewModel.getSearchPayType(): String = bookingManager.bsr?.tripOptions?.searchType?.name ?: ""

@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
fun MutableMap<String, Any>.append(key: String, value: String?) {
    if (value == null) return
    this[key] = this[key]
        ?.let { "$it,$value" }
        ?: value
}

@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
fun MutableMap<String, Any>.appendAll(map: Map<String, Any?>) {
    map.forEach { (key, value) ->
        value?.let { append(key, it.toString()) }
    }
}

/**
 * Keys shared by the event maps in this file; visible to tests and otherwise private.
 */
@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
const val EVENT_ACTION = "amr.event_action"
@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
const val EVENT_LABEL = "amr.event_label"
@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
const val EVENT_LABEL2 = "amr.event_label2"
@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
const val EVENT_LABEL3 = "amr.event_label3"
@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
const val EVENT_CATEGORY = "amr.event_category"
@VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
const val EVENT_NAME = "amr.event_name"

/**
 * Page names for the choose-class screen events, kept apart from CHOOSE_DEPART and CHOOSE_RETURN,
 * which the other choose-page events use.
 */
private const val CHOOSE_CLASS_DEPART = "Choose Class - Depart"
private const val CHOOSE_CLASS_RETURN = "Choose Class - Return"
private const val CHOOSE_DEPART = "Choose Depart"
private const val CHOOSE_RETURN = "Choose Return"
/**
 * Attribute key and value written only by sendViewedSearchResultsAnalytics.
 */
private const val TRAVEL_TYPE = "amr.travel_type"
private const val PERSONAL = "personal"
private const val SLICE_NUMBER = "amr.slice_number"


/**
 * Utag keys removed before the choose-class screen view is sent; any key not listed here passes
 * through unchanged.
 */
private val EXCLUDED_CHOOSE_CLASS_TAGS = listOf(
    "amr.route_type",
    "amr.search_advanced_days",
    "amr.search_cabin_type",
    "amr.search_carrier_options",
    "amr.search_dates_method",
    "amr.search_destination_city",
    "amr.search_number_of_slices",
    "amr.search_origin_city",
    "amr.search_product",
    "amr.slice_ond",
    "amr.ticket_type",
    "amr.trip_type",
    "amr.true_ond",
    "amr.lieflat_eligibility"
)
