/*
 * Sends app screens into the store and fills the store cart. The companion functions start
 * activities through NavUtils with bundles that carry the store version, the flow and the booking
 * identity, and storeFeatureRoute picks which store UI toggle a product type routes to. The
 * instance methods turn bag offers, instant-upsell itineraries and seat purchases into
 * ProductWithContext entries. Each call uses one shopping session id from storeApi for all the
 * entries it builds. Entries are built synchronously on the caller's thread inside a try block,
 * and only the storeApi cart calls run later, as coroutines on the shared coIOScope.
 */
package com.aa.android.store

import android.content.Intent
import android.os.Bundle
import com.aa.android.AABundle
import com.aa.android.IntentHelper
import com.aa.android.aabase.common.TAG
import com.aa.android.aabase.util.DebugLog
import com.aa.android.bags.model.BagOfferSlice
import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.instantupsell.model.InstantUpsellSegment
import com.aa.android.instantupsell.model.InstantUpsellSliceResponse
import com.aa.android.nav.NavUtils
import com.aa.android.seats.ui.model.SeatPurchases
import com.aa.android.toggles.FeatureToggle
import com.aa.android.util.PatternUtils
import com.aa.data2.store.StoreApi
import com.aa.data2.store.httpapi.model.AppFlowProductDetail
import com.aa.data2.store.httpapi.model.BagProduct
import com.aa.data2.store.httpapi.model.BagProductDetails
import com.aa.data2.store.httpapi.model.FlightContext
import com.aa.data2.store.httpapi.model.FlightProductDetail
import com.aa.data2.store.httpapi.model.InstantUpsellProduct
import com.aa.data2.store.httpapi.model.InstantUpsellProductDetails
import com.aa.data2.store.httpapi.model.ProductType
import com.aa.data2.store.httpapi.model.PurchaseFlow
import com.aa.data2.store.httpapi.model.SeatProduct
import com.aa.data2.store.httpapi.model.SeatProductDetails
import com.aa.data2.store.model.ProductWithContext
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The injected StoreApi serves all three add methods, both for creating shopping session ids and
 * for the cart calls.
 */
class StoreCompat @Inject constructor(
    val storeApi: StoreApi
) {
    // Exceptions from store calls are swallowed so the scope keeps running.
    private val coExceptionHandler = object: CoroutineExceptionHandler, AbstractCoroutineContextElement(
        CoroutineExceptionHandler){
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            this@StoreCompat.TAG
        }
    }

    /**
     * All add methods launch on this one scope. Because of SupervisorJob, a failing child does not
     * cancel the scope or its other children, so later cart calls can still launch. Dispatchers.IO
     * keeps the storeApi work off the caller's thread, and CoroutineName(TAG) labels the
     * coroutines.
     */
    private val coIOScope: CoroutineScope =
        CoroutineScope(CoroutineName(TAG) + SupervisorJob() +  Dispatchers.IO + coExceptionHandler)

    companion object {
        // Opens PURCHASE2 in store version 1 and sets request code 1999, which
        // dispatchIUSelectionCompleteStore does not set.
        fun dispatchBagSelectionCompleteStore() {
            NavUtils.startActivity(
                IntentHelper.Actions.PURCHASE2.key, AABundle(Bundle()).apply {
                    STORE_VERSION = 1
                    REQUEST_CODE = 1999
                }.bundle
            )
        }

        // Same PURCHASE2 action as the bag variant, but the bundle carries only STORE_VERSION 1.
        fun dispatchIUSelectionCompleteStore() {
            NavUtils.startActivity(
                IntentHelper.Actions.PURCHASE2.key, AABundle(Bundle()).apply {
                    STORE_VERSION = 1
                }.bundle
            )
        }

        // Version 2 launch. The purchase flow and cart id are always set, and booking identity is
        // added only when bookingRecord is given.
        fun dispatchStore2(
            purchaseFlow: PurchaseFlow,
            cartId: String,
            bookingRecord: FlightContext? = null,
        ) {
            NavUtils.startActivity(
                IntentHelper.Actions.PURCHASE2.key, AABundle(Bundle()).apply {
                    STORE_VERSION = 2
                    STORE_PURCHASE_FLOW = purchaseFlow
                    STORE_CART_ID = cartId
                    // PNR is set for any non-null record. The first and last name setters run only
                    // for non-null names, so a missing name adds nothing rather than a null.
                    if (bookingRecord != null) {
                        PNR = bookingRecord.recordLocator
                        bookingRecord.firstName?.run {
                            FIRST_NAME = this
                        }
                        bookingRecord.lastName?.run {
                            LAST_NAME = this
                        }
                    }
                }.bundle
            )
        }

        // Redirect to a web page.
        fun dispatchWebLinkClick(url: String) {
            // Builds the bundle with raw string keys instead of AABundle properties, holding
            // request code 998 and the target url.
            val bundle = Bundle()
            bundle.putInt("com.aa.android.request_code", 998)
            bundle.putString("com.aa.android.uri", url)
            NavUtils.startActivity(
                "com.aa.android.action.bridged_webview", bundle
            )
        }

        // Leaves the store. With no record it opens home with NEW_TASK and CLEAR_TASK flags, which
        // ask for a fresh task with the back stack cleared. With a record it opens the flight card
        // with CLEAR_TOP and SINGLE_TOP, so an existing flight card on the stack is reused and
        // screens above it are removed, and DO_REFRESH asks it to reload.
        fun dispatchLeaving(bookingRecord: FlightContext?) {
            DebugLog.d(TAG, "storeDispatchPurchaseComplete() -> $bookingRecord")
            // in case PNR does not come back handle null and load Home
            if (bookingRecord == null) {
                NavUtils.startActivity(
                    IntentHelper.Actions.HOME.getKey(), AABundle(Bundle()).apply {
                        INTENT_FLAGS = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }.bundle
                )
            } else {
                NavUtils.startActivity(
                    IntentHelper.Actions.FLIGHT_CARD.getKey(), AABundle(Bundle()).apply {
                        INTENT_FLAGS = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        PNR = bookingRecord.recordLocator
                        // Unlike dispatchStore2, the names are assigned as they are, even when
                        // null.
                        FIRST_NAME = bookingRecord.firstName
                        LAST_NAME = bookingRecord.lastName
                        IS_RESERVATION_GUEST = false
                        DO_REFRESH = true
                    }.bundle
                )
            }
        }

        /*
           Picks the feature toggle that routes the given product to a store UI,
           or null when no store UI applies.
         */
        fun storeFeatureRoute(
            productType: ProductType,
            isCheckingIn: Boolean = false
        ): FeatureToggle? {
            // Starts as null, so unmatched product types, and matched types with no toggle
            // enabled, both return null.
            var featureToggle: FeatureToggle? = null
            when (productType) {
                // A bag during check-in returns null whatever the toggles say. Outside check-in,
                // an enabled STORE2_UI_BAGS_SA returns STORE2_UI rather than itself, so callers
                // compare against STORE2_UI. For example, with BAGS_SA off and STORE_UI on, the
                // result is STORE_UI.
                ProductType.Bag -> {
                    // Route only if a feature toggle is enabled
                    if (!isCheckingIn) {
                        featureToggle = if (FeatureToggle.STORE2_UI_BAGS_SA.isEnabled) {
                            FeatureToggle.STORE2_UI
                        } else if (FeatureToggle.STORE_UI.isEnabled) {
                            FeatureToggle.STORE_UI
                        } else {
                            null
                        }
                    }
                }
                // ChangeRes has no fallback: only STORE2_UI can route it, otherwise the result
                // stays null.
                ProductType.ChangeRes -> {
                    if (FeatureToggle.STORE2_UI.isEnabled) {
                        featureToggle = FeatureToggle.STORE2_UI
                    }
                }
                // The version 2 route needs both STORE2_UI and STORE2_UI_IU. With only STORE2_UI
                // on plus STORE_UI on, the result is STORE_UI. isCheckingIn plays no part here.
                ProductType.InstantUpsell -> {
                    // Route IU only if the feature toggle is being enabled
                    featureToggle = if (FeatureToggle.STORE2_UI.isEnabled && FeatureToggle.STORE2_UI_IU.isEnabled) {
                        FeatureToggle.STORE2_UI
                    } else if (FeatureToggle.STORE_UI.isEnabled) {
                        FeatureToggle.STORE_UI
                    } else {
                        null
                    }
                }
                else -> {}
            }
            return featureToggle
        }
    }

    /**
     * Sums quantity and prices from the selected offer's allocation matrix on the caller's thread,
     * then adds a single BagProduct for that offer in the background.
     */
    fun addBagToCart(
        pnr: String,
        travelerId: String,
        isCheckingIn: Boolean,
        isMultipax: Boolean,
        bagOfferSlice: BagOfferSlice,
        resFlightContext: FlightContext? = null
    ) {
        try {
            // These accumulators are finished before launch is reached, so the coroutine reads
            // their final values.
            var bagQuantity = 0
            var subTotal = BigDecimal.ZERO
            var taxTotal = BigDecimal.ZERO
            // The session id is created before anything is known about the offer, even if nothing
            // is sent later.
            val shopSessionId = storeApi.createShoppingSessionId()

            bagOfferSlice.let { slice ->
                val bagOfferId = bagOfferSlice.bagOffers[bagOfferSlice.selectedBagOfferIndex].bagOfferId
                val index = bagOfferSlice.selectedBagOfferIndex

                // Entry i counts the bags priced at bagSamplePrices[i]. A null matrix leaves the
                // quantity at 0 and the totals at zero, but a non-null offer id is still sent.
                slice.bagOffers[index].bagAllocationMatrix?.let { allocations ->
                    allocations.forEachIndexed { i, a ->
                        if (a <= 0) return@forEachIndexed

                        // Any index whose count is positive must also exist in bagSamplePrices.
                        val price = slice.bagSamplePrices[i]

                        // Adds one bag and its price per unit of count. Example: matrix [0,2,1],
                        // with totals 35 at index 1 and 45 at index 2, gives quantity 3 and
                        // subTotal 35+35+45 = 115.
                        for (j in 1..a) {
                            bagQuantity++

                            val tax: Double = price.bagPriceBreakDown?.tax ?: 0.0
                            // Tax keeps its fractions. stripTrailingZeros drops zero digits, so a
                            // tax of 3.0 is added as 3.
                            taxTotal = taxTotal.add(BigDecimal.valueOf(tax).stripTrailingZeros())

                            // The total is turned into a whole Long before it is added, so
                            // subTotal is built from whole values while taxTotal keeps its
                            // fractions.
                            val total: Long = price.bagPriceBreakDown?.total?.toLong() ?: 0
                            subTotal = subTotal.add(BigDecimal.valueOf(total))
                        }
                    }
                }

                coIOScope.launch {
                    // A null offer id ends the coroutine without adding anything to the cart.
                    bagOfferId?.let {
                        val details = BagProductDetails(
                            flow = if (isCheckingIn) AppFlowProductDetail.checkin else AppFlowProductDetail.standalone,
                            quantity = bagQuantity,
                            recordLocator = pnr,
                            paxId = travelerId,
                            multipax = isMultipax
                        )
                        // The bag quantity and flow go into details, while the money totals travel
                        // separately on ProductWithContext.
                        val product = BagProduct(it, details)
                        // The context is built from the pnr and the slice's departure and arrival.
                        // resFlightContext is passed as its own argument, unchanged.
                        storeApi.addProductToCart(
                            ProductWithContext(
                                shopSessionId = shopSessionId,
                                product = product,
                                subTotal = subTotal,
                                taxTotal = taxTotal,
                                flightContext = FlightContext(
                                    recordLocator = pnr,
                                    originAirportCode = bagOfferSlice.sliceDeparture,
                                    destinationAirportCode = bagOfferSlice.sliceArrival,
                                    travelerId = travelerId
                                )
                            ),
                            resFlightContext
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // This catches failures while building on the caller's thread. launch returns at once,
            // so exceptions thrown inside the coroutine go to coExceptionHandler instead.
            TAG
        }
    }

    /**
     * For each upgraded segment in each upgraded slice, builds one upsell product plus one seat
     * product per assigned passenger seat, then sends them all in a single addProductsToCart call.
     */
    fun addIUToCart(
        iuItinerary: InstantUpsellItinerary,
        resFlightContext: FlightContext? = null,
        segmentTax: String,
    ) {
        try {
            val iuProducts = ArrayList<ProductWithContext>()
            // Maps traveler id to a generated seat product id. The map lives across all segments,
            // so one traveler's seats on several segments share the same product id.
            val travelersProductId = HashMap<String, String>()
            val shopSessionId = storeApi.createShoppingSessionId()

            // A null record locator or a null slice list does nothing, and an empty slice list
            // returns from the method.
            iuItinerary.recordLocator?.let {
                iuItinerary.slices?.let { slices ->
                    if (slices.isEmpty()) {
                        return
                    }

                    // Counts as multi-passenger only with more than one passenger. A null
                    // passenger list counts as 0.
                    val isMultiPax = (iuItinerary.passengers?.size ?: 0) > 1

                    slices.filter { it.upgraded }.forEach { slice: InstantUpsellSliceResponse ->
                        val segmentList = slice.segmentList

                        if (segmentList.isNullOrEmpty()) {
                            return@forEach
                        }

                        segmentList.filter { it.upgraded }
                            .forEach { iuSegment: InstantUpsellSegment ->
                                val id = "AA:" + (iuSegment.flightNo
                                    ?: "1") + ":" + PatternUtils.parseDateYearMonthDayString(
                                    iuSegment.departDate ?: ""
                                ) + ":" + (iuSegment.originAirportCode ?: "") + ":0"

                                val iuDetails = InstantUpsellProductDetails(
                                    iuItinerary.recordLocator,
                                    iuItinerary.correlationId,
                                    isMultiPax
                                )
                                val iu = InstantUpsellProduct(id, iuDetails)
                                // segmentTax is parsed again for every segment, and each upsell
                                // product gets the same value. Text that is not a number throws,
                                // the outer catch takes it, and nothing launches, because launch
                                // comes after the loops.
                                val totalAmount =
                                    BigDecimal(segmentTax)
                                // offerFare becomes the subTotal and offerTax becomes the
                                // taxTotal. A null value becomes zero.
                                val amount = iuSegment.offerFare?.let {
                                    BigDecimal(it)
                                } ?: BigDecimal.ZERO
                                val fees = iuSegment.offerTax?.let {
                                    BigDecimal(it)
                                } ?: BigDecimal.ZERO
                                iuProducts.add(
                                    ProductWithContext(
                                        shopSessionId = shopSessionId,
                                        product = iu,
                                        subTotal = amount,
                                        segmentTax = totalAmount,
                                        taxTotal = fees,
                                        flightContext = FlightContext(
                                            recordLocator = iuItinerary.recordLocator,
                                            originAirportCode = iuSegment.originAirportCode,
                                            destinationAirportCode = iuSegment.destinationAirportCode,
                                            flightNumber = iuSegment.flightNo,
                                            cabinClass = iuSegment.upgradedCabinType ?: ""
                                        )
                                    )
                                )

                                // Check for and add any seats selected in IU with the pre-requisite for seat.
                                iuSegment.seats?.forEach {
                                    val travelerId = it.passengerID
                                    val seat = it.seatNo
                                    // Seats missing a passenger id or seat number are skipped.
                                    if (travelerId != null && seat != null) {
                                        val seatProductId = travelersProductId.getOrPut(travelerId) {
                                            UUID.randomUUID().toString()
                                        }

                                        // Upsell seats always use the standalone flow, a null
                                        // price group and seat type "Available". segmentId is
                                        // converted to text.
                                        val details = SeatProductDetails(
                                            flow = AppFlowProductDetail.standalone,
                                            seatPriceGroupId = null,
                                            recordLocator = iuItinerary.recordLocator,
                                            flight = FlightProductDetail(
                                                departDate = iuSegment.departDate ?: "",
                                                destinationAirportCode = iuSegment.destinationAirportCode
                                                    ?: "",
                                                originAirportCode = iuSegment.originAirportCode
                                                    ?: "",
                                                segmentId = iuSegment.segmentId.toString(),
                                                flightNumber = iuSegment.flightNo ?: "",
                                                cabinClass = iuSegment.upgradedCabinType ?: ""
                                            ),
                                            travelerId = travelerId,
                                            multipax = isMultiPax,
                                            newSeatNo = seat,
                                            newSeatType = "Available"
                                        )
                                        val seatProduct = SeatProduct(seatProductId, details)

                                        // No subTotal or taxTotal is passed, so those take
                                        // ProductWithContext's defaults. The FlightContext
                                        // arguments are positional, with the friendly cabin type
                                        // fifth.
                                        iuProducts.add(
                                            ProductWithContext(
                                                shopSessionId = shopSessionId,
                                                product = seatProduct,
                                                flightContext = FlightContext(
                                                    iuItinerary.recordLocator,
                                                    iuSegment.originAirportCode,
                                                    iuSegment.destinationAirportCode,
                                                    iuSegment.flightNo,
                                                    friendlyCabinType(iuSegment.upgradedCabinType),
                                                    travelerId = it.passengerID
                                                )
                                            )
                                        )
                                    }
                                }
                            }
                    }

                    // Send all collected products to the cart once
                    if (iuProducts.isNotEmpty()) {
                        // Only one launch happens, and only when at least one product was built.
                        // resFlightContext is forwarded as it is.
                        coIOScope.launch {
                            storeApi.addProductsToCart(iuProducts, resFlightContext)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            TAG
        }
    }

    /**
     * Builds one seat product per purchase across every segment, then sends the whole list in one
     * background call.
     */
    fun addSeatsToCart(isCheckingIn: Boolean, seatPurchases: SeatPurchases) {
        try {
            val seatProducts = ArrayList<ProductWithContext>()
            val forEvent = if (isCheckingIn) {
                AppFlowProductDetail.checkin
            } else {
                AppFlowProductDetail.standalone
            }

            // Counts as multi-passenger when the purchase holds more than one traveler id.
            val isMultipax = seatPurchases.travelerIds.size > 1
            val shopSessionId = storeApi.createShoppingSessionId()

            seatPurchases.seatPurchaseSegments.forEach { ssp ->
                ssp.purchases.forEach { sp ->
                    // Keep the given group id unless it is blank, else generate one
                    val seatPriceGroupId = sp.fulfillment.seatPriceGroupId?.takeIf {
                        // Example: a group id of " " trims to empty and is replaced by a new UUID,
                        // while "G1" is kept. The group id is also the product id, so purchases
                        // sharing a group id share a product id.
                        it.trim().isNotEmpty()
                    } ?: UUID.randomUUID().toString()

                    val details = SeatProductDetails(
                        flow = forEvent,
                        seatPriceGroupId = seatPriceGroupId,
                        recordLocator = seatPurchases.recordLocator,
                        flight = FlightProductDetail(
                            departDate = sp.departureDate,
                            destinationAirportCode = sp.destinationAirportCode,
                            originAirportCode = sp.originAirportCode,
                            segmentId = sp.segmentId.toString(),
                            flightNumber = sp.flightNumber,
                            cabinClass = sp.cabinClassType,
                            carrierCode = sp.carrierCode
                        ),
                        travelerId = sp.travelerId,
                        multipax = isMultipax,
                        newSeatNo = sp.confirmedSeatSelection,
                        newSeatType = sp.seatType,
                        oldSeatNo = sp.originalSeatSelection ?: "",
                        checkedIn = sp.isCheckedIn
                    )

                    val seatProduct = SeatProduct(seatPriceGroupId, details)
                    seatProducts.add(
                        ProductWithContext(
                            shopSessionId = shopSessionId,
                            product = seatProduct,
                            subTotal = sp.totalAmount.amount,
                            taxTotal = BigDecimal.ZERO,
                            flightContext = FlightContext(
                                recordLocator = seatPurchases.recordLocator,
                                originAirportCode = sp.originAirportCode,
                                destinationAirportCode = sp.destinationAirportCode,
                                flightNumber = sp.flightNumber,
                                travelerId = sp.travelerId
                            )
                        )
                    )
                }
            }

            // Dispatch if is either Standalone or CheckIn
            coIOScope.launch {
                // Launches even when seatProducts is empty, and passes no reservation context,
                // unlike addIUToCart.
                storeApi.addProductsToCart(seatProducts)
            }
        } catch (e: Exception) {
            TAG
        }
    }

    /**
     * Turns "PREMIUM_ECONOMY" into "PREMIUM ECONOMY", leaves any other value as it is, and turns
     * null into an empty string.
     */
    private fun friendlyCabinType(cabinType: String?): String {
        return cabinType?.let {
            when (it) {
                "PREMIUM_ECONOMY" -> "PREMIUM ECONOMY"
                else -> it
            }
        } ?: ""
    }
}
