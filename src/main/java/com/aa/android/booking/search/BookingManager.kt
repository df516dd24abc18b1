/*
 * Keeps the running state of a step-by-step flight search, one step per slice. Itineraries
 * received for each step are cached by index, and the solution ID picked at each step is stored at
 * the same index. getBookingSearchRequest folds both into the next BookingSearchRequest. Going
 * back through priceSelected or newBookingSearchFrom trims the cache and the selections to the
 * current step, so later requests use only earlier choices. A ChangeFlowType mode switches request
 * building between ordinary selection and the upsell or make-refundable flows.
 * getWebTransferFormData flattens the request and the summary into form fields.
 */
package com.aa.android.booking.search

import androidx.annotation.VisibleForTesting
import com.aa.android.compose_ui.exhaustive
import com.aa.android.compose_ui.toStringWithoutBrackets
import com.aa.android.compose_ui.ui.booking.ItinerarySliceUi
import com.aa.android.compose_ui.ui.booking.ItineraryUiModel
import com.aa.android.feature.booking.AAFeatureBookingChooseClassRedesign
import com.aa.android.feature.booking.AAFeatureNativeBookingRevenueSearch
import com.aa.android.network.exceptions.ExceptionUtils
import com.aa.data2.booking.model.BookingSearchRequest
import com.aa.data2.booking.model.CabinClass
import com.aa.data2.booking.model.ItineraryResponse
import com.aa.data2.booking.model.ResponseMetadata
import com.aa.data2.booking.model.Slice
import com.aa.data2.booking.model.SummaryResponse
import com.aa.android.aabase.util.DebugLog
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

private const val TAG = "BookingManager"

/**
 * Used for the segment travelDate form fields: two-digit month and day and a four-digit year,
 * separated by slashes.
 */
internal val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")

/**
 * Replaces the element if index exists; otherwise inserts, which succeeds only when index equals
 * the size (an append). A gap, such as index 3 on a list of size 1, or a negative index is logged
 * and dropped, leaving the list unchanged.
 */
fun <E> MutableList<E>.setOrAdd(index: Int, element: E) {
    try {
        this.set(index, element)
    } catch (e: IndexOutOfBoundsException) {
        try {
            this.add(index, element)
        } catch (e: IndexOutOfBoundsException) {
            DebugLog.w(TAG, "Couldn't add $element at $index", e)
        }
    }
}

/**
 * Holds the state of a booking search: the request, the received itineraries and the selected prices.
 **/
class BookingManager {
    /**
     * Index i holds the itinerary response received for step i; entries may be null, and request
     * building skips them.
     */
    var itineraryCache: MutableList<ItineraryUiModel?> = mutableListOf()
    private set

    @VisibleForTesting
    internal var selectedPrices = mutableListOf<String>()
        private set

    /**
     * null means the ordinary selection flow; set by newBookingSearchFrom with a change type and
     * reset by clear.
     */
    var mode: ChangeFlowType? = null

    var bsr: BookingSearchRequest? = null

    @VisibleForTesting
    internal var aauid = UUID.randomUUID().toString()
        private set

    var summaryResponse: SummaryResponse? = null

    var selectedUpsellProduct: SummaryResponse.ProductUpsell? = null

    /**
     * Both flags are read on every access, so a flag change takes effect at the next call.
     */
    private val chooseClassRedesign: Boolean
        get() = AAFeatureBookingChooseClassRedesign.enabled()

    private val isV2: Boolean
        get() = AAFeatureNativeBookingRevenueSearch.enabled()

    /**
     * Replaces the entry at id, or appends when id equals the cache size; any larger id is logged
     * and dropped.
     */
    fun itineraryReceived(
        id: Int,
        value: ItineraryUiModel
    ) {
        itineraryCache.setOrAdd(
            id,
            value
        )
    }

    /**
     * Takes the first [index] cached itineraries and the selected prices, updates the stored
     * BookingSearchRequest's metadata, queryParams, request header and slices from them,
     * and returns the updated request.
     *
     *  @param index - the number of cached itineraries to use, also sent as the count query parameter
     *
     *  @param omitCount - a flag that determines if we want the queryparameter
     *                     count to be part of the newly returned BookingSearchRequest obj
     */
    fun getBookingSearchRequest(
        index: Int,
        omitCount: Boolean = false
    ): BookingSearchRequest? {
        // Only steps before index are used; for example, index 2 with two selected IDs uses the
        // first two cached itineraries.
        val cache = itineraryCache.take(index)
        val m = mode
        val fareDetails = mutableListOf<ItinerarySliceUi.ProductFareDetail>()
        var prices = mutableListOf<ItineraryResponse.Price>()

        val sliceUiResponses = mutableListOf<ItinerarySliceUi>()

        // Redesign path: selected IDs are matched against each slice's grouped productFareDetails.
        // The other path matches them against the slice model's pricingDetail.
        if (chooseClassRedesign) {
            for (response in cache) {
                val list = response?.itinerarySliceUiItems
                val mutableList = mutableListOf<ItinerarySliceUi>()
                list?.forEach {
                    val responseFareDetails = it.productFareDetails

                    if (responseFareDetails != null) {
                        // collects every fare detail up to the selected one of each group
                        var hasSelected = false
                        responseFareDetails.forEach { productFareDetail ->
                            productFareDetail?.firstOrNull { productFareDetails ->
                                fareDetails.add(productFareDetails)
                                productFareDetails.solutionId in selectedPrices
                            }?.let { hasSelected = true }
                        }
                        // As in the other branch, only slices that contain one of the selected
                        // fare details are kept.
                        if (hasSelected) {
                            mutableList.add(it)
                        }
                    }
                }
                sliceUiResponses.addAll(mutableList)
            }
        } else {
            for (response in cache) {
                val list = response?.itinerarySliceUiItems
                val mutableList = mutableListOf<ItinerarySliceUi>()
                list?.forEach {
                    // In this path every slice model must be a Slice, or the cast throws
                    // ClassCastException.
                    val responsePriceList = (it.model as Slice).pricingDetail

                    if (responsePriceList != null) {
                        // The slice's pricing list is added to prices during the search, so the
                        // lookup below can find the price for any selected ID; p is the first
                        // price whose ID is selected.
                        val p = responsePriceList.firstOrNull { price ->
                            prices.addAll((it.model as Slice).pricingDetail ?: emptyList())
                            price.solutionID in selectedPrices.map { it }
                        }
                        if (p != null) {
                            mutableList.add(it)
                        }
                    }
                }
                sliceUiResponses.addAll(mutableList)
            }
        }

        // One entry per selected ID, in selection order, holding the first collected price with
        // that ID or null. For example, selections [A, B] with only A found give [priceA, null].
        val selPrices = selectedPrices.map { id ->
            prices.firstNotNullOfOrNull {
                if (it.solutionID == id) {
                    it
                } else {
                    null
                }
            }
        }

        // Same lookup over the collected fare details; a missing ID gives null, which becomes a
        // COACH, non-flexible product below.
        val selFareDetails = selectedPrices.map { id ->
            fareDetails.firstNotNullOfOrNull {
                if (it.solutionId == id) {
                    it
                } else {
                    null
                }
            }
        }

        // With no stored request nothing is built, and the method returns null.
        bsr?.let {
            // For the upsell and make-refundable modes, selectedProducts is rebuilt from the
            // request's existing products, one per product, keeping each product's webSpecial;
            // with no existing products it stays null.
            it.copy(
                metadata = it.metadata.copy(
                    selectedProducts = when (m) {
                        // One product per selected ID, with COACH and false as fallbacks for
                        // unmatched IDs. The third argument is always false in the redesign path,
                        // while the pricing path passes webSpecial; flagship is sent only with the
                        // revenue-search flag on.
                        null, ChangeFlowType.ChangeClass -> {
                            if (chooseClassRedesign) {
                                selFareDetails.map { fareDetail ->
                                    BookingSearchRequest.Metadata.SelectedProduct(
                                        fareDetail?.productType ?: CabinClass.COACH.toString(),
                                        fareDetail?.flexible ?: false,
                                        false,
                                        if (isV2) {
                                            fareDetail?.flagship
                                        } else {
                                            null
                                        }
                                    )
                                }
                            } else {
                                selPrices.map { price ->
                                    BookingSearchRequest.Metadata.SelectedProduct(
                                        price?.productType ?: CabinClass.COACH.toString(),
                                        price?.flexible ?: false,
                                        price?.webSpecial ?: false,
                                        if (isV2) {
                                            price?.flagship
                                        } else {
                                            null
                                        }
                                    )
                                }
                            }
                        }
                        is ChangeFlowType.Upsell ->
                            it.metadata.selectedProducts?.map { product ->
                                BookingSearchRequest.Metadata.SelectedProduct(
                                    m.upsellData.productType ?: "",
                                    m.upsellData.flexible ?: false,
                                    product.webSpecial,
                                    if (isV2) {
                                        // Every product takes its type, flexibility and flagship
                                        // from the chosen upsell.
                                        m.upsellData.flagship
                                    } else {
                                        null
                                    }
                                )
                            }
                        is ChangeFlowType.MakeRefundable ->
                            it.metadata.selectedProducts?.map { product ->
                                BookingSearchRequest.Metadata.SelectedProduct(
                                    m.tripRefundable.productType ?: "",
                                    true,
                                    product.webSpecial,
                                    if (isV2) {
                                        // Refundable products keep their own flagship; the type
                                        // comes from tripRefundable, and flexibility is forced to
                                        // true.
                                        product.flagship
                                    } else {
                                        null
                                    }
                                )
                            }
                    }
                ),
                queryParams = when (m) {
                    // Session and solution set come from the last cached itinerary, and the
                    // solution ID from the last selected ID's match, so the request continues from
                    // the latest step. In the upsell and refundable modes these three come from
                    // the chosen product instead, and omitCount drops sliceIndex in every mode.
                    null, ChangeFlowType.ChangeClass ->
                        it.queryParams.copy(
                            sessionId = cache.lastOrNull()?.responseMetadata?.sessionId,
                            sliceIndex = if (omitCount) {
                                null
                            } else {
                                index
                            },
                            solutionId = if (chooseClassRedesign) {
                                selFareDetails.lastOrNull()?.solutionId
                            } else {
                                selPrices.lastOrNull()?.solutionID
                            },
                            solutionSet = cache.lastOrNull()?.responseMetadata?.solutionSet
                        )
                    is ChangeFlowType.Upsell ->
                        it.queryParams.copy(
                            sessionId = m.upsellData.sessionId,
                            sliceIndex = if (omitCount) {
                                null
                            } else {
                                index
                            },
                            solutionId = m.upsellData.solutionId,
                            solutionSet = m.upsellData.solutionSet
                        )
                    is ChangeFlowType.MakeRefundable ->
                        it.queryParams.copy(
                            sessionId = m.tripRefundable.sessionId,
                            sliceIndex = if (omitCount) {
                                null
                            } else {
                                index
                            },
                            solutionId = m.tripRefundable.solutionId,
                            solutionSet = m.tripRefundable.solutionSet
                        )
                },
                requestHeader = it.requestHeader.copy(transactionID = UUID.randomUUID().toString()),
                slices = it.slices.mapIndexed { sliceIndex, slice ->
                    slice.copy(
                        segments = if (isV2) {
                            // Segments are copied by position from the matched slices. For
                            // example, if the first two steps matched, slices 0 and 1 get segments
                            // and later slices get null.
                            sliceUiResponses.getOrNull(sliceIndex)?.segments
                        } else {
                            null
                        }
                    )
                }
            )
        }?.let {
            // The built request, with its new transaction ID, replaces the stored one.
            bsr = it
        }

        return bsr
    }

    /**
     * Enters a change flow at step i by setting the mode and the chosen upsell, then trimming
     * state to the first i steps. With no stored request it only reports a non-fatal error, and
     * the mode and upsell stay updated.
     */
    fun newBookingSearchFrom(
        i: Int,
        changeFlowType: ChangeFlowType,
        selectedUpsellProduct: SummaryResponse.ProductUpsell? = null
    ) {
        mode = changeFlowType
        this.selectedUpsellProduct = selectedUpsellProduct
        // The local copy lets the null check smart-cast the mutable property.
        val bsr = bsr
        if (bsr == null) {
            ExceptionUtils.reportCrashlyticsNonFatalException(IllegalStateException("No booking search request for $i"))
        } else {
            newBookingSearchFrom(bsr, i)
            selectedPrices = selectedPrices.take(i).toMutableList()
            itineraryCache = itineraryCache.take(i).toMutableList()
            summaryResponse = null
        }
    }

    /**
     * Updates the booking manager for a new search, keeping only the first [i] cached
     * itineraries, selected prices and selected products.
     */
    fun newBookingSearchFrom(otherBsr: BookingSearchRequest, i: Int = 0) {
        // With the default i = 0, all cached itineraries, selections and selected products are
        // dropped; a null product list stays null.
        itineraryCache = itineraryCache.take(i).toMutableList()
        selectedPrices = selectedPrices.take(i).toMutableList()
        summaryResponse = null
        bsr = otherBsr.copy(
            metadata = otherBsr.metadata.copy(
                selectedProducts = otherBsr.metadata.selectedProducts?.take(i)
            )
        )
    }

    /**
     * For example, with selections [A, B, C], position 1 and ID X, entries from index 1 on are
     * cleared, leaving [A], and X is then appended, giving [A, X]. The cache is cut to its first
     * two itineraries. At the last position the ID simply replaces the entry there.
     */
    fun priceSelected(position: Int, solutionId: String) {
        // Picking a fare discards any upsell chosen earlier.
        selectedUpsellProduct = null
        // if a user goes back, remove all later prices so subsequent calls use the correct params
        if ((selectedPrices.size - 1) > position) {
            selectedPrices.subList(position, selectedPrices.size).clear()
        }
        selectedPrices.setOrAdd(position, solutionId)

        if (position < itineraryCache.size - 1) {
            itineraryCache = itineraryCache.subList(0, position + 1)
        }
    }

    /**
     * Resets to a fresh search with a new aauid; the lists are emptied in place, so existing
     * references to them see the change.
     */
    fun clear() {
        DebugLog.d("BookingManager", "BookingManager clear()")

        bsr = null
        mode = null
        selectedPrices.clear()
        itineraryCache.clear()
        selectedPrices.clear()
        aauid = UUID.randomUUID().toString()
        summaryResponse = null
        selectedUpsellProduct = null
    }

    /**
     * A null position means step 0; the result is null when the step isn't cached or no slice has
     * that id.
     */
    fun getSlice(
        position: Int?,
        id: String?
    ): ItinerarySliceUi? {
        return itineraryCache.getOrNull(position ?: 0)?.itinerarySliceUiItems?.find {
            it.id == id
        }
    }

    /**
     * Returns the first slice of the cached step whose fare details (redesign) or pricing list
     * contain the ID selected for that step.
     */
    fun getSelectedSlice(position: Int): ItinerarySliceUi? {
        val itinerary = itineraryCache.getOrNull(position)

        val solutionId = selectedPrices.getOrNull(position)

        return itinerary?.itinerarySliceUiItems?.firstOrNull { slice ->
            if (chooseClassRedesign) {
                slice.productFareDetails?.any { productFareDetail ->
                    productFareDetail?.any { productFareDetails ->
                        productFareDetails.solutionId == solutionId
                    } == true
                } == true
            } else {
                (slice.model as Slice).pricingDetail?.any { price ->
                    price.solutionID == solutionId
                } == true
            }
        }
    }

    fun getSlices(position: Int?): List<ItinerarySliceUi>? {
        return itineraryCache.getOrNull(position ?: 0)?.itinerarySliceUiItems
    }

    fun getItineraryResponse(position: Int?): ItineraryUiModel? {
        return itineraryCache.getOrNull(position ?: 0)
    }

    /**
     * productType is matched exactly and case-sensitively; the result is null when the step isn't
     * cached or no benefit matches.
     */
    fun getProductBenefits(productType: String, position: Int): ItineraryUiModel.ProductBenefitsUi? {
        return itineraryCache.getOrNull(position)?.productBenefits?.firstOrNull {
                it.productType.equals(productType)
            }.exhaustive
    }

    /**
     * Request fields are added whenever a stored request exists. All other fields need
     * summaryResponse; when it is missing, a non-fatal error is reported and only the request
     * fields are returned.
     */
    fun getWebTransferFormData(): Map<String, String> {
        val data = mutableMapOf<String, String>()
        bsr?.let {
            // multiCity is sent as multi; other trip types are sent by enum name.
            data["tripType"] =
                when (it.metadata.tripType) {
                    BookingSearchRequest.Metadata.TripType.roundTrip,
                    BookingSearchRequest.Metadata.TripType.oneWay -> it.metadata.tripType.name
                    BookingSearchRequest.Metadata.TripType.multiCity -> "multi"
                }

            // Sums the passenger groups, counting null as 0; for example, counts 2, null and 1
            // give 3.
            data["passengerCount"] = it.passengers.sumOf { passenger ->
                passenger.count ?: 0
            }.toString()
            // true when any selected product is refundable.
            data["refundable"] =
                if (it.metadata.selectedProducts?.firstOrNull { product -> product.refundable } != null) {
                    "true"
                } else {
                    "false"
                }
        }

        summaryResponse?.also { summary ->
            summary.slices?.forEachIndexed { index, slice ->
                data["segments[$index].origin"] = slice.origin?.code ?: ""
                data["segments[$index].destination"] = slice.destination?.code ?: ""
                // Segment fields are indexed by slice position; missing codes or dates become
                // empty strings.
                data["segments[$index].travelDate"] = slice.departureDateTime?.format(dateFormatter) ?: ""
            }

            summary.costSummary?.pricingPerPassengerType?.let { types ->
                // one entry per passenger, numbered across all passenger types
                var passengerIndex = 0
                types.forEach { type ->
                    repeat(
                        times = type.passengerCount ?: 0
                    ) {
                        // For example, two adults and one child give passengers[0] and
                        // passengers[1] as ADULT and passengers[2] as CHILD; a null type defaults
                        // to ADULT.
                        data["passengers[$passengerIndex].passengerType"] = type.passengerType?.uppercase() ?: "ADULT"
                        passengerIndex++
                    }
                }
            }

            data["cabin"] = "SHOW_ALL"
            data["mobile"] = "true"
            data["aauid"] = aauid
            data["locale"] = Locale.getDefault().toString()

            data["itineraryDetails"] = summary.boomboxDeepLinkData ?: ""
            data["awardBooking"] = if (summary.responseMetadata?.searchType == ResponseMetadata.SearchType.Award) "true" else "false"
            data["includeNearbyAirports"] = "false"
            data["enableFareTemplates"] = "true"
            data["airline"] = "ALL"
            data["awardAirline"] = "ALL"

            // One field per passenger type name holding its count; a later group with the same
            // type overwrites an earlier one.
            bsr?.passengers?.forEach {
                data[it.type?.name ?: ""] = "${it.count ?: 0}"
            }

            // Added only when toStringWithoutBrackets returns non-null.
            bsr?.passengers?.let { passengers ->
                val result = passengers.map {
                    "${it.type},${it.count ?: 0}"
                }.toStringWithoutBrackets()
                result?.let {
                    data["passengerDetails"] = it
                }
            }

            // Revenue searches set redirectToLogin to false and award searches set it to true.
            // Airpass or a missing type is reported and adds neither searchType nor
            // redirectToLogin.
            when (bsr?.tripOptions?.searchType) {
                BookingSearchRequest.TripOptions.SearchPayType.revenue -> {
                    data["searchType"] = "REVENUE"
                    data["redirectToLogin"] = "false"
                    // Only revenue searches carry the chosen upsell's deep-link analytics,
                    // serialized as a JSON object string.
                    selectedUpsellProduct?.deepLinkAnalytics?.let { map ->
                        val jsonMap = buildJsonObject {
                            map.forEach {
                                put(it.key, it.value)
                            }
                        }
                        data["deepLinkAnalytics"] = jsonMap.toString()
                    }
                }
                BookingSearchRequest.TripOptions.SearchPayType.award -> {
                    data["searchType"] = "AWARD_SEARCH_TYPE"
                    data["redirectToLogin"] = "true"
                }
                BookingSearchRequest.TripOptions.SearchPayType.airpass, null -> {
                    ExceptionUtils.reportCrashlyticsNonFatalException(
                        IllegalStateException(
                            "Unknown searchType for ${bsr?.tripOptions?.searchType}"
                        )
                    )
                }
            }
        } ?: ExceptionUtils.reportCrashlyticsNonFatalException(
            IllegalStateException(
                "null summaryResponse in getAwardPassengerFormData"
            )
        )

        return data
    }

    /**
     * True only for a revenue search with the choose-class redesign flag on.
     */
    fun isRevenueSearch(): Boolean {
        return bsr?.tripOptions?.searchType == BookingSearchRequest.TripOptions.SearchPayType.revenue &&
            AAFeatureBookingChooseClassRedesign.enabled()
    }

    /**
     * Copies another manager's state into this one. The lists are refilled in place with the same
     * element references, and bsr is taken through copy(). mode is not copied.
     */
    fun applyFrom(other: BookingManager) {
        this.itineraryCache.clear()
        this.itineraryCache.addAll(other.itineraryCache)
        this.bsr = other.bsr?.copy()
        this.selectedPrices.clear()
        this.selectedPrices.addAll(other.selectedPrices)
        this.aauid = other.aauid
        this.selectedUpsellProduct = other.selectedUpsellProduct
        // Without the revenue-search flag, any summary this manager held is dropped.
        this.summaryResponse = if (isV2) {
            other.summaryResponse
        } else {
            null
        }
    }

    /**
     * Selects how getBookingSearchRequest fills products and query parameters. ChangeClass behaves
     * like the null mode, while Upsell and MakeRefundable carry the product whose session and
     * solution are reused.
     */
    sealed class ChangeFlowType {
        object ChangeClass : ChangeFlowType()
        data class Upsell(val upsellData: SummaryResponse.ProductUpsell) : ChangeFlowType()
        data class MakeRefundable(val tripRefundable: SummaryResponse.ProductUpsell) : ChangeFlowType()
    }
}
