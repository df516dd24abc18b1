/*
 * Defines the data a store catalog works with: each CatalogItem pairs a CatalogItemType with
 * optional user and flight contexts, and gets untyped purchase and detail slots filled after
 * construction. StoreCatalog holds the application component, lifecycle owner and disposables it
 * is given, plus a mutable item list.
 */
package com.aa.android.store

import androidx.lifecycle.LifecycleOwner
import com.aa.android.di.ApplicationComponent
import com.aa.data2.entity.reservation.Reservation
import io.reactivex.rxjava3.disposables.CompositeDisposable

class StoreCatalog(
    private val appComponent: ApplicationComponent,
    private val lifecycleOwner: LifecycleOwner,
    private val disposables: CompositeDisposable,
) {

    private val eligibleItems = arrayListOf<CatalogItem>()

    data class FlightContext(
        val recordLocator: String,
        val originAirportCode: String? = null,
        val destinationAirportCode: String? = null,
        val flightNumber: String? = null,
    ) {
        // Declared in the body, so reservation is left out of equals, hashCode, toString and copy.
        var reservation: Reservation? = null
    }

    data class UserContext(
        val travelerId: String? = null,
        val aadvantageNumber: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        // Defaults to a guest when no AAdvantage number is known
        val isGuest: Boolean = aadvantageNumber == null
    )

    data class CatalogItem(
        val itemType: CatalogItemType,
        var userContext: UserContext? = null,
        var flightContext: FlightContext? = null,
    ) {
        /**
         * Body properties, so two items with equal constructor values compare equal whatever these
         * hold.
         */
        var itemPurchase: Any? = null
        var itemDetails: Any? = null
    }

    /**
     * friendlyName holds a shorter label, so LOAD_FACTOR_BASED_UPGRADE carries just "Upgrade".
     */
    enum class CatalogItemType(val friendlyName: String) {
        BAGS("Bags"),
        INSTANT_UPSELL("Instant Upsell"),
        LOAD_FACTOR_BASED_UPGRADE("Upgrade"),
        SAME_DAY_FLIGHT_CHANGE("Same Day Flight Change"),
    }
}
