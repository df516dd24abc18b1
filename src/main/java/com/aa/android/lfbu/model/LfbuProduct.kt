/*
 * Turns a map of offers, keyed by lists whose sizes count passengers, into a payment Product. The
 * init block parses each offer's price, refund and tax strings as US-format BigDecimals and
 * accumulates the totals. It also groups offers that share the same unit price and tax into
 * AncillaryProduct entries. The overridden getters only read these precomputed values, and the
 * data getter wraps the original map unchanged.
 */
package com.aa.android.lfbu.model

import com.aa.android.aabase.AALibUtils
import com.aa.android.lfbu.R
import com.aa.android.model.EligibleOffer
import com.aa.android.model.payment.data.Product
import com.aa.android.model.payment.data.ProductData
import com.aa.android.model.payment.manager.PaymentProviderId
import com.aa.android.model.shoppingcart.AncillaryProduct
import com.aa.android.model.shoppingcart.AncillaryProductType
import com.aa.android.model.shoppingcart.TaxDisplay

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

class LfbuProduct(val lfbuDetails: Map<List<String>, List<EligibleOffer.OfferForItem>>) : Product {

    val ancillaryProducts: ArrayList<AncillaryProduct> = ArrayList()
    var numberOfOffers: Int = 0
    /**
     * Ends as the size of the last key list whose offer price parsed, or stays 1 if none did.
     */
    override var numberOfPax = 1
        private set
    private var totalCost: BigDecimal = BigDecimal.ZERO
    /**
     * Summed once per offer, not multiplied by passenger count, and turned absolute after the
     * loop.
     */
    private var refundTotal: BigDecimal = BigDecimal.ZERO
    private var taxesTotal: BigDecimal = BigDecimal.ZERO

    override val providerId: PaymentProviderId = PaymentProviderId.LFBU
    override val productLabel: String
        get() = AALibUtils.get().getString(R.string.upgrades)
    override val count: Int
        get() = numberOfOffers
    override val cost: BigDecimal
        get() = totalCost
    override val data: ProductData<*>
        get() {
            return object: ProductData<Map<List<String>, List<EligibleOffer.OfferForItem>>>() {

                override val data: Map<List<String>, List<EligibleOffer.OfferForItem>>
                    get() = lfbuDetails

            }
        }

    init {
        parseDetails()
    }

    override fun toAncillaryProducts(): List<AncillaryProduct> = ancillaryProducts

    private fun parseDetails() {
        // The casts to BigDecimal below rely on isParseBigDecimal being set; the DecimalFormat
        // fallback uses the default locale instead of US.
        var numberFormat = NumberFormat.getInstance(Locale.US)
        if (numberFormat is DecimalFormat) {
            // self-assignment keeps the smart cast to DecimalFormat after the if
            numberFormat = numberFormat
        } else {
            numberFormat = DecimalFormat()
        }
        numberFormat.isParseBigDecimal = true

        numberOfOffers = 0
        totalCost = BigDecimal.ZERO
        for (paxLightList in lfbuDetails.keys) {
            val offers = lfbuDetails[paxLightList] ?: continue
            for (offer in offers) {
                // A ParseException skips the rest of that offer only; the remaining offers are
                // still processed.
                try {
                    val offerPrice = numberFormat.parse(offer.amount) as BigDecimal
                    val numPax = BigDecimal(paxLightList.size)
                    var refund = BigDecimal.ZERO
                    var taxes = BigDecimal.ZERO

                    // Price is charged per passenger: an amount of 25.00 with a 2-entry key adds
                    // 50.00.
                    totalCost = totalCost.add(offerPrice.multiply(numPax))
                    numberOfPax = paxLightList.size

                    if (offer.seatRefunds.isNotEmpty()) {
                        refund = numberFormat.parse(offer.seatRefunds) as BigDecimal
                        refundTotal = refundTotal.add(refund)
                    }

                    if (offer.tax.isNotEmpty()) {
                        taxes = numberFormat.parse(offer.tax) as BigDecimal
                        taxesTotal = taxesTotal.add(taxes.multiply(numPax))
                    }

                    val currentProduct = getCurrentProduct(offerPrice, taxes)
                    currentProduct.productType = AncillaryProductType.LFBU
                    currentProduct.quantity += paxLightList.size
                    // Only positive-priced offers count, so free offers add nothing to count.
                    if ((currentProduct.unitAmount ?: BigDecimal.ZERO) > BigDecimal.ZERO) {
                        numberOfOffers += paxLightList.size
                    }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

            }
        }

        refundTotal = refundTotal.abs()
        // Taxes are added once at the end: price 25, tax 3, 2 passengers gives 50 + 6 = 56.
        totalCost = totalCost.add(taxesTotal)
    }

    private fun getCurrentProduct(upgradePrice: BigDecimal, taxesPrice: BigDecimal): AncillaryProduct {
        val totalPrice = upgradePrice.add(taxesPrice)

        // compareTo ignores scale, so 25.0 and 25.00 fall into the same entry.
        val currentItem = ancillaryProducts.firstOrNull {
            it.unitAmount?.compareTo(upgradePrice) == 0 && it.unitTax?.compareTo(taxesPrice) == 0
        }

        if (currentItem == null) {
            val taxDisplayList = TaxDisplay.toTaxBreakdownList(
                AALibUtils.get().getString(R.string.upgrade),
                upgradePrice.toDouble(), taxesPrice.toDouble(), totalPrice.toDouble())
            // Quantity starts at 0; the caller adds the passenger count.
            val newItem = AncillaryProduct(AncillaryProductType.LFBU, productLabel, 0, upgradePrice, taxesPrice, upgradePrice.add(taxesPrice), taxDisplayList)
            // A zero or negative price yields an item that is returned but never stored, so
            // quantity changes on it are lost.
            if (upgradePrice > BigDecimal.ZERO) {
                ancillaryProducts.add(newItem)
            }
            return newItem
        } else {
            return currentItem
        }
    }
}
