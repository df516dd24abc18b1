/*
 * Turns a set of seat purchases into a payable product. On construction it counts every purchase
 * that has a fulfillment entry, sums their total prices and groups them into ancillary line items.
 * Both the totals and the line-item list are computed once in init, and are recomputed only if
 * parseSeatPurchases is called again. Purchases are walked segment by segment through
 * iterateThroughSeatPurchases, which feeds both the totals pass and the grouping pass.
 */
package com.aa.android.store.ui.model

import androidx.compose.runtime.internal.StabilityInferred
import com.aa.android.model.seats.FulfillmentEntry
import com.aa.android.model.seats.SeatPurchase
import com.aa.android.seats.ui.model.SeatPurchases
import com.aa.android.store.PaymentProviderId
import com.aa.android.util.MoneyWrapper
import java.math.BigDecimal

@StabilityInferred(parameters = 0)
class SeatsProduct(
    val seatsPurchases: SeatPurchases,
    val provider: PaymentProviderId,
    val isSameDayFlightChangeFlow: Boolean = false,
    var shouldAddCard: Boolean = false
) : Product {
    var numberOfSeats: Int = 0
    /**
     * Read by getCurrentProduct to find an existing line item; buildAncillaryProductList points it
     * at the list it is filling.
     */
    private var ancillaryProducts: MutableList<AncillaryProduct> = mutableListOf()
    var totalCostForAllSeats: MoneyWrapper = MoneyWrapper(0.0)

    init {
        parseSeatPurchases()
    }

    override fun getProviderId(): PaymentProviderId = PaymentProviderId.SEATS

    override fun getCost(): BigDecimal = totalCostForAllSeats.amount

    override fun getCount(): Int = numberOfSeats

    override fun getData(): ProductData<*> = object : ProductData<SeatPurchases>() {
            override fun getData() = seatsPurchases
        }

    override fun getNumberOfPax(): Int = seatsPurchases.travelerIds.size

    override fun shouldAddCardToProfile(): Boolean {
        return shouldAddCard
    }

    /**
     * Groups fulfilled seats into line items keyed by seat type, unit pre-tax amount and unit tax;
     * for example, two Preferred seats at 20.00 plus 1.50 tax yield one item with quantity 2 named
     * "Preferred (2)".
     */
    fun buildAncillaryProductList(): MutableList<AncillaryProduct> {
        val ancillaryProductsList = mutableListOf<AncillaryProduct>()
        ancillaryProducts = ancillaryProductsList

        iterateThroughSeatPurchases { fulfillmentEntry: FulfillmentEntry, seatType: String ->
            val totalCostForSeats = fulfillmentEntry.preTaxAmount.amount
            val totalTax = fulfillmentEntry.tax.amount
            val currentProduct = getCurrentProduct(seatType, totalCostForSeats, totalTax)

            // A quantity of zero marks a newly created item, so only new items are added to the
            // list; found items just get their count and label updated.
            if (currentProduct.quantity > 0) {
                currentProduct.quantity += 1
                currentProduct.itemName = "%s (%d)".format(seatType, currentProduct.quantity)
            } else {
                currentProduct.quantity = 1
                currentProduct.itemName = seatType
                ancillaryProductsList.add(currentProduct)
            }
        }

        return ancillaryProductsList
    }

    fun getCurrentProduct(
        seatType: String,
        unitAmount: BigDecimal,
        unitTax: BigDecimal
    ): AncillaryProduct {
        val totalPrice = unitAmount.add(unitTax)
        val taxBreakdownList = TaxDisplay.toTaxBreakdownList(
            seatType,
            unitAmount.toDouble(),
            unitTax.toDouble(),
            totalPrice.toDouble()
        )

        // Matches on the plain or counted label and compares amounts with compareTo, so 20.0 and
        // 20.00 count as equal; with no match it returns a new item with quantity 0.
        return ancillaryProducts.firstOrNull {
            (it.itemName == seatType || it.itemName == "%s (%d)".format(seatType, it.quantity)) &&
                it.unitAmount?.compareTo(unitAmount) == 0 &&
                it.unitTax?.compareTo(unitTax) == 0
        } ?: AncillaryProduct(
            AncillaryProductType.SEATS,
            seatType,
            0,
            unitAmount,
            unitTax,
            totalPrice,
            taxBreakdownList
        )
    }

    fun iterateThroughSeatPurchases(
        action: (fulfillmentEntry: FulfillmentEntry, seatType: String) -> Unit
    ) {
        seatsPurchases.getSeatPurchaseSegments().forEach { it: SeatPurchases.SegmentSeatPurchases ->
            it.purchases.forEach { purchase: SeatPurchase ->
                purchase.fulfillment?.let { action(it, purchase.seatType) }
            }
        }
    }

    fun parseSeatPurchases() {
        // Reset so that a repeated call does not add onto earlier totals.
        numberOfSeats = 0
        totalCostForAllSeats = MoneyWrapper(0.0)

        iterateThroughSeatPurchases { fulfillmentEntry, _ ->
            numberOfSeats += 1
            totalCostForAllSeats = totalCostForAllSeats.add(fulfillmentEntry.totalPrice)
        }

        // Runs last. getCurrentProduct searches the list being built.
        ancillaryProducts = buildAncillaryProductList()
    }

    override fun toAncillaryProducts(): List<AncillaryProduct> {
        return ancillaryProducts
    }
}
