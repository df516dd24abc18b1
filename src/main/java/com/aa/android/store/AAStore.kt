/*
 * A process-wide singleton that keeps the store catalog and a shopping cart and formats US dollar
 * amounts. It also turns an instant-upsell itinerary into cart products. On first use it observes
 * the process lifecycle. open must supply the application component before a catalog exists, and
 * that catalog shares this object's disposables, which are disposed on ON_DESTROY. Adding an
 * itinerary replaces the whole cart with upsell and seat products.
 */
package com.aa.android.store

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.aa.android.androidutils.TAG
import com.aa.android.di.ApplicationComponent
import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.instantupsell.model.InstantUpsellSeat
import com.aa.android.instantupsell.model.InstantUpsellSegment
import com.aa.android.instantupsell.model.InstantUpsellSliceResponse
import com.aa.data2.store.model.AppFlowProductDetail
import com.aa.data2.store.httpapi.model.FlightProductDetail
import com.aa.android.model.store.InstantUpsellProduct
import com.aa.android.model.store.InstantUpsellProductDetails
import com.aa.android.model.store.Product
import com.aa.android.model.store.SeatProduct
import com.aa.android.model.store.SeatProductDetails
import com.aa.android.util.PatternUtils
import com.aa.android.aabase.util.DebugLog
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import java.util.UUID

@StabilityInferred(parameters = 0)
object AAStore : LifecycleEventObserver {
    private var appComponent: ApplicationComponent? = null
    /**
     * This object observes this process-wide lifecycle from init and stops observing it on
     * ON_DESTROY.
     */
    private val lifecycleOwner = ProcessLifecycleOwner.get()
    /**
     * Every StoreCatalog built by open shares this object. Once it is disposed on ON_DESTROY,
     * RxJava disposes at once anything added to it afterward.
     */
    private val disposables = CompositeDisposable()
    /**
     * Null until open is called.
     */
    private var storeCatalog: StoreCatalog? = null

    val catalogItems: ArrayList<StoreCatalog.CatalogItem> = arrayListOf()
    private val shoppingCart : ArrayList<Product<*>> = arrayListOf()

    /**
     * Returns the backing list itself, so callers see and can change the live cart contents.
     */
    val cart: ArrayList<Product<*>>
        get() = shoppingCart

    /**
     * Appends without deduplication, so adding the same product twice stores it twice.
     */
    fun addToCart(product: Product<*>) {
        shoppingCart.add(product)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_CREATE -> DebugLog.d(TAG, "ON_CREATE")
            Lifecycle.Event.ON_RESUME -> DebugLog.d(TAG, "ON_RESUME")
            Lifecycle.Event.ON_DESTROY -> {
                DebugLog.d(TAG, "ON_DESTROY")
                lifecycleOwner.lifecycle.removeObserver(this)
                disposables.dispose()
            }
            else -> DebugLog.d(TAG, event.toString())
        }
    }

    /**
     * Each call replaces the catalog with a new one that shares the same disposables and process
     * lifecycle.
     */
    fun open(appComponent: ApplicationComponent) {
        DebugLog.d(TAG, "open()")
        this.appComponent = appComponent
        storeCatalog = StoreCatalog(appComponent, lifecycleOwner, disposables)
    }

    /**
     * Runs on first access to AAStore, after the properties declared above it and before the
     * formatting properties below.
     */
    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /*
     * Currency and String Formatting
     */

    val locale: Locale = Locale.US
    val currency: Currency = Currency.getInstance(locale)
    /**
     * Fraction digits are pinned to the currency default. For US dollars that is 2, so 5 formats
     * as 5.00 and 1234.5 as 1,234.50.
     */
    val currencyNumberFormat: NumberFormat = NumberFormat.getInstance(locale).also { nf ->
        nf.maximumFractionDigits = currency.defaultFractionDigits
        nf.minimumFractionDigits = currency.defaultFractionDigits
    }

    /*
     *  Adds an IU and seat product to the cart.
     */
    fun addToCart(iuItinerary: InstantUpsellItinerary) {
        // The cart is cleared before any check, so an itinerary rejected below leaves the cart
        // empty rather than holding older products.
        emptyCart()
        // Maps each passenger id to one random guid, so every seat of the same passenger across
        // segments links to the same guid.
        val seatGuid = HashMap<String?, String>()
        if (iuItinerary.recordLocator == null) {
            return
        }
        if (iuItinerary.slices.isNullOrEmpty()) {
            return  // invalid IU
        }

        // Null passengers count as zero, so only two or more passengers mark the products
        // multi-passenger.
        val isMultiPax = (iuItinerary.passengers?.size ?: 0) > 1

        // iterate over segments in itinerary
        iuItinerary.slices?.forEach { slice: InstantUpsellSliceResponse ->
            if (slice.upgraded) {
                // Only segments flagged upgraded inside slices flagged upgraded produce products,
                // and all others are skipped silently.
                slice.segmentList?.forEach { segment: InstantUpsellSegment ->
                    if (segment.upgraded) {
                        // The product id joins AA, flight number, parsed departure date, origin
                        // code and 0 with colons, using 1 for a missing flight number and empty
                        // text for a missing date or origin. Each seat with both a passenger id
                        // and a seat number then adds a standalone SeatProduct for this segment,
                        // marked Available.
                        addToCart(InstantUpsellProduct(
                                "AA:${segment.flightNo ?: "1"}:${PatternUtils.parseDateYearMonthDayString(segment.departDate
                                        ?: "")}:${segment.originAirportCode
                                        ?: ""}:0",
                                InstantUpsellProductDetails(
                                        iuItinerary.recordLocator,
                                        iuItinerary.correlationId,
                                        isMultiPax
                                )))

                        // IU Segment seats
                        segment.seats?.forEach { seat: InstantUpsellSeat ->
                            if (seat.passengerID != null && seat.seatNo != null) {
                                // get a guid for this passenger, if not already cached
                                val guid = seatGuid[seat.passengerID] ?: UUID.randomUUID().toString().also { guid ->
                                    seatGuid[seat.passengerID] = guid
                                }

                                // IU Seat, linked by guid
                                addToCart(
                                        SeatProduct(
                                                guid,
                                                SeatProductDetails(
                                                        AppFlowProductDetail.standalone,
                                                        null,
                                                        iuItinerary.recordLocator,
                                                        FlightProductDetail(
                                                                segment.departDate ?: "",
                                                                segment.destinationAirportCode ?: "",
                                                                segment.originAirportCode ?: "",
                                                                segment.segmentId.toString(),
                                                                segment.flightNo ?: "",
                                                                segment.upgradedCabinType ?: ""
                                                        ),
                                                        seat.passengerID,
                                                        isMultiPax,
                                                        seat.seatNo!!,
                                                        "Available"
                                                )
                                        )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears in place the same list that the cart getter exposes.
     */
    fun emptyCart() {
        shoppingCart.clear()
    }
}
