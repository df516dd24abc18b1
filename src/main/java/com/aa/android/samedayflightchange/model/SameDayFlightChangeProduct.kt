/*
 * Wraps the same-day change payment data as a payment Product for the SDFC provider. At
 * construction, parseData copies offerPrice.total into costForFlightChange, and getCost returns
 * that value. getData hands back the same payment data object. toAncillaryProducts builds a single
 * cart line from the display price and the tax.
 */
package com.aa.android.samedayflightchange.model

import com.aa.android.model.payment.data.Product
import com.aa.android.model.payment.data.ProductData
import com.aa.android.model.payment.manager.PaymentProviderId
import com.aa.android.model.shoppingcart.AncillaryProduct
import com.aa.android.model.shoppingcart.AncillaryProductType
import com.aa.android.model.shoppingcart.TaxDisplay
import java.math.BigDecimal

class SameDayFlightChangeProduct(val sdfcPaymentData: SameDayFlightChangePaymentData) : Product {

    companion object {
        const val QUANTITY: Int = 1
    }

    /**
     * This stays ZERO only until init runs parseData. Calling parseData again rereads
     * offerPrice.total.
     */
    var costForFlightChange: BigDecimal = BigDecimal.ZERO

    init {
        parseData()
    }

    fun parseData() {
        costForFlightChange = sdfcPaymentData.offerPrice.total
    }

    override fun getData(): ProductData<*> {
        return object : ProductData<SameDayFlightChangePaymentData>() {
            override fun getData(): SameDayFlightChangePaymentData = sdfcPaymentData
        }
    }

    override fun getProviderId(): PaymentProviderId = PaymentProviderId.SDFC

    override fun getCost(): BigDecimal = costForFlightChange

    override fun getCount(): Int = 1

    /**
     * Counts the travelers in the offer. A null traveler list counts as one passenger.
     */
    override fun getNumberOfPax(): Int = sdfcPaymentData.offer.travelerDataList?.size ?: 1

    override fun isHighPriority(): Boolean = true

    override fun toAncillaryProducts(): List<AncillaryProduct> {
        val productLabel = getProductLabel()
        // Quantity is 1. The line total is computed as displayPrice plus tax, while the tax
        // breakdown is also given offerPrice.total separately.
        return listOf(AncillaryProduct(AncillaryProductType.SDFC, productLabel, 1,
                sdfcPaymentData.offerPrice.displayPrice, sdfcPaymentData.offerPrice.tax, sdfcPaymentData.offerPrice.displayPrice.add(sdfcPaymentData.offerPrice.tax),
                TaxDisplay.toTaxBreakdownList(productLabel, sdfcPaymentData.offerPrice.displayPrice.toDouble(), sdfcPaymentData.offerPrice.tax.toDouble(), sdfcPaymentData.offerPrice.total.toDouble()))
        )
    }
}
