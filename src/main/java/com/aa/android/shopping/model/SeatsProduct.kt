/*
 * Wraps a set of seat purchases as a payment product: on construction it counts each purchase that
 * has a fulfillment entry, sums their total prices and groups them into ancillary line items. Both
 * passes go through iterateThroughSeatPurchases, which flattens all segments and skips purchases
 * without fulfillment, so count and cost reflect only fulfilled seats. toAncillaryProducts
 * rebuilds the grouped list and shares the ancillaryProducts field with getCurrentProduct, which
 * searches it while it is being filled.
 */
package com.aa.android.shopping.model

import com.aa.android.model.payment.data.Product
import com.aa.android.model.payment.data.ProductData
import com.aa.android.model.payment.manager.PaymentProviderId
import com.aa.android.model.seats.FulfillmentEntry
import com.aa.android.model.seats.SeatPurchases
import com.aa.android.model.shoppingcart.AncillaryProduct
import com.aa.android.model.shoppingcart.AncillaryProductType
import com.aa.android.model.shoppingcart.TaxDisplay
import com.aa.android.util.MoneyWrapper
import java.math.BigDecimal

class SeatsProduct(
        val seatsPurchases: SeatPurchases,
        val provider: PaymentProviderId,
        val isSameDayFlightChangeFlow: Boolean = false,
        var shouldAddCard: Boolean = false) : Product {
    var numberOfSeats: Int = 0
    var ancillaryProducts: List<AncillaryProduct> = ArrayList()
    var totalCostForAllSeats: MoneyWrapper = MoneyWrapper(0.0)

    override val providerId: PaymentProviderId
        get() = PaymentProviderId.SEATS

    override val count: Int
        get() = numberOfSeats

    override val cost: BigDecimal
        get() = totalCostForAllSeats.amount

    override fun shouldAddCardToProfile(): Boolean {
        return shouldAddCard
    }

    /**
     * Counts travelers, which can differ from count, the number of fulfilled seats summed over all
     * segments.
     */
    override val numberOfPax: Int
        get() = seatsPurchases.travelerIds.size

    override val data: ProductData<*>
        get() = object : ProductData<SeatPurchases>() {
            override fun getData(): SeatPurchases {
                return seatsPurchases
            }
        }

    /**
     * Runs after the field initializers above because Kotlin runs initializers and init blocks in
     * declaration order; placed earlier, its results would be overwritten by those defaults.
     */
    init {
        parseSeatPurchases()
    }

    override fun toAncillaryProducts(): List<AncillaryProduct> {
        val products = ArrayList<AncillaryProduct>()
        // Publishing the new list first lets getCurrentProduct find items added earlier in this
        // same loop; otherwise lookups would search the previous list and no seat would be grouped
        // with the ones before it.
        ancillaryProducts = products
        iterateThroughSeatPurchases { fulfillmentEntry, seatType ->
            val unitAmount = fulfillmentEntry.preTaxAmount.amount
            val unitTax = fulfillmentEntry.tax.amount
            val current = getCurrentProduct(seatType, unitAmount, unitTax)

            // Example: three Preferred seats at 20.00 plus 2.00 tax give quantity 1 named
            // Preferred, then 2 as Preferred (2), then 3 as Preferred (3); a seat with a different
            // unit price or tax starts its own item.
            if (current.quantity > 0) {
                current.quantity = current.quantity + 1
                current.itemName = String.format("%s (%d)", seatType, current.quantity)
            } else {
                current.quantity = 1
                current.itemName = seatType
                products.add(current)
            }
        }

        return products
    }

    fun hasMultiplePassengers(): Boolean {
        return seatsPurchases.travelerIds.size > 1
    }

    // Returns the already collected product with this seat type and unit prices, or a new one with quantity 0.
    private fun getCurrentProduct(seatType: String, unitAmount: BigDecimal, unitTax: BigDecimal): AncillaryProduct {
        // Prices here are per seat, so total and the tax breakdown describe one unit rather than
        // the grouped quantity; they are only used when a new item is built.
        val total = unitAmount.add(unitTax)
        val taxBreakdowns = TaxDisplay.toTaxBreakdownList(seatType, unitAmount.toDouble(), unitTax.toDouble(),
                total.toDouble())
        // BigDecimal compareTo is used so that 1.0 and 1.00 match, which equals would not do.
        // The name matches with or without its " (n)" count suffix.
        val current = ancillaryProducts.firstOrNull { product ->
            (product.itemName == seatType || product.itemName == "%s (%d)".format(seatType, product.quantity))
                    && product.unitAmount != null && product.unitAmount!!.compareTo(unitAmount) == 0
                    && product.unitTax != null && product.unitTax!!.compareTo(unitTax) == 0
        }

        if (current == null) {
            return AncillaryProduct(
                    AncillaryProductType.SEATS, seatType, 0, unitAmount,
                    unitTax, total, taxBreakdowns)
        }

        return current
    }

    private fun parseSeatPurchases() {
        numberOfSeats = 0
        totalCostForAllSeats = MoneyWrapper(0.0)

        // Uses each entry's totalPrice for the cost, not the pre-tax amount and tax used for
        // grouping.
        iterateThroughSeatPurchases { fulfillmentEntry, _ ->
            numberOfSeats++
            totalCostForAllSeats = totalCostForAllSeats.add(fulfillmentEntry.totalPrice)
        }

        // toAncillaryProducts also assigns the field itself, so this assignment only stores the
        // same list again.
        ancillaryProducts = toAncillaryProducts()
    }

    /**
     * Visits purchases segment by segment in list order; a purchase with a null fulfillment
     * affects neither count, cost nor line items.
     */
    private fun iterateThroughSeatPurchases(action: (FulfillmentEntry, String) -> Unit) {
        seatsPurchases.seatPurchaseSegments
                .flatMap { it -> it.purchases }
                .forEach { seatPurchase ->
                    seatPurchase.fulfillment?.let { fulfillment ->
                        action(fulfillment, seatPurchase.seatType)
                    }
                }
    }
}
