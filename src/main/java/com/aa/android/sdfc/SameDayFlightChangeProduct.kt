/*
 * Presents a same-day flight change offer as a store Product for checkout. On construction, init
 * calls parseData, which multiplies the offer's price amount by the traveler count and stores the
 * result both in costForFlightChange and back into the shared offerPrice. getCost returns that
 * stored value, and toAncillaryProducts builds one SDFC line from the offer price fields,
 * including that written-back cost.
 */
package com.aa.android.sdfc

import com.aa.android.store.PaymentProviderId
import com.aa.android.store.ui.model.AncillaryProduct
import com.aa.android.store.ui.model.AncillaryProductType
import com.aa.android.store.ui.model.Product
import com.aa.android.store.ui.model.ProductData
import com.aa.android.store.ui.model.TaxDisplay

import java.math.BigDecimal

class SameDayFlightChangeProduct(val sdfcPaymentData: SameDayFlightChangePaymentData) : Product {
    var costForFlightChange: BigDecimal = BigDecimal.ZERO
    override fun getCost(): BigDecimal = costForFlightChange

    override fun getCount(): Int = numberOfPax

    override fun getProductLabel(): String {
        var label = super.getProductLabel()
        // The passenger count is appended only for several travelers, e.g. three travelers gives
        // "label (3)".
        if (count > 1) {
            label = "$label ($numberOfPax)"
        }
        return label
    }

    override fun getData(): ProductData<*> = object : ProductData<SameDayFlightChangePaymentData>() {
            override fun getData(): SameDayFlightChangePaymentData {
                return sdfcPaymentData
            }
        }

    // FYI : can be null
    override fun getNumberOfPax(): Int {
            val sdfcPaxIds: List<String>? = sdfcPaymentData.offer.travelerIds
            return sdfcPaxIds?.size ?: 1
        }
    override fun toAncillaryProducts(): List<AncillaryProduct> {
        val sdfcLabel = getProductLabel()
        // The total is display price plus tax, while the tax breakdown receives the same values as
        // doubles.
        return listOf(
            AncillaryProduct(
                AncillaryProductType.SDFC,
                sdfcLabel,
                numberOfPax,
                sdfcPaymentData.offerPrice.displayPriceNum,
                sdfcPaymentData.offerPrice.taxNum,
                sdfcPaymentData.offerPrice.displayPriceNum.add(sdfcPaymentData.offerPrice.taxNum),
                TaxDisplay.toTaxBreakdownList(
                    sdfcLabel,
                    sdfcPaymentData.offerPrice.displayPrice.toDouble(),
                    sdfcPaymentData.offerPrice.tax.toDouble(),
                    sdfcPaymentData.offerPrice.flightChangeCost.toDouble()
                )
            )
        )
    }

    override fun shouldShowTotalOnReview(): Boolean {
        return super.shouldShowTotalOnReview()
    }

    override fun shouldAlwaysDisplayOnReview(): Boolean {
        return super.shouldAlwaysDisplayOnReview()
    }

    override fun getProviderId(): PaymentProviderId = PaymentProviderId.SDFC

    override fun isHighPriority(): Boolean = true

    override fun shouldAddCardToProfile(): Boolean {
        return super.shouldAddCardToProfile()
    }

    /**
     * For example, an amount of 50 with two travelers gives a cost of 100.
     */
    fun parseData() {
        costForFlightChange = sdfcPaymentData.offerPrice.amountNum
            .multiply(count.toBigDecimal())
        sdfcPaymentData.offerPrice.flightChangeCost = costForFlightChange
    }

    /**
     * This block follows the costForFlightChange declaration, so its ZERO initializer runs first
     * and cannot overwrite the computed cost.
     */
    init {
        parseData()
    }
}
