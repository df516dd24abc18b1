/*
 * Turns upgrade offers, grouped by the list of traveler ids they apply to, into a cart product.
 * The constructor parses each offer's amount, seat refund and tax, adds them into running totals,
 * and merges offers with the same unit price and tax into a shared AncillaryProduct line. getCost,
 * getCount and toAncillaryProducts only return what parsing stored, so the input map must be
 * complete when the object is built.
 */
package com.aa.android.lfbu

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.common.getTAG
import com.aa.android.aabase.util.DebugLog
import com.aa.android.model.EligibleOffer.OfferForItem
import com.aa.android.store.PaymentProviderId
import com.aa.android.store.ui.model.AncillaryProduct
import com.aa.android.store.ui.model.AncillaryProductType
import com.aa.android.store.ui.model.Product
import com.aa.android.store.ui.model.ProductData
import com.aa.android.store.ui.model.TaxDisplay
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

class LfbuProduct(val lfbuDetails: Map<List<String>, List<OfferForItem>>) :
    Product {
    val ancillaryProducts = arrayListOf<AncillaryProduct>()
    private var totalCost = BigDecimal.ZERO
    var numberOfOffers: Int = 0
    private var numberOfPax = 1
    private var refundTotal = BigDecimal.ZERO
    private var taxesTotal: BigDecimal = BigDecimal.ZERO

    override fun getNumberOfPax(): Int = numberOfPax

    init {
        parseDetails()
    }

    private fun parseDetails() {
        // The US locale fixes "." as the decimal separator and "," as grouping, so "1,234.50"
        // parses to 1234.50; isParseBigDecimal keeps exact decimal values.
        val parser = (NumberFormat.getInstance(Locale.US) as? DecimalFormat) ?: DecimalFormat()
        parser.isParseBigDecimal = true

        numberOfOffers = 0
        totalCost = BigDecimal.ZERO

        for (travelerIds in lfbuDetails.keys) {
            val lfbuOffers = lfbuDetails[travelerIds] ?: continue
            for (offer in lfbuOffers) {
                /* Offer Cost */
                try {
                    val cost = parser.parse(offer.amount) as BigDecimal
                    val numTravelers = BigDecimal(travelerIds.size)
                    var tax = BigDecimal.ZERO

                    // Cost is per traveler, so an offer of 50.00 for two traveler ids adds 100.00;
                    // numberOfPax ends up as the size of the last key processed.
                    totalCost = totalCost.add(cost.multiply(numTravelers))
                    numberOfPax = travelerIds.size

                    if (offer.seatRefunds.isNotEmpty()) {
                        // Refunds are summed once per offer, not multiplied by travelers, and the
                        // sum is made positive after the loop.
                        val refund = parser.parse(offer.seatRefunds) as BigDecimal
                        refundTotal = refundTotal.add(refund)
                    }

                    if (offer.tax.isNotEmpty()) {
                        tax = parser.parse(offer.tax) as BigDecimal
                        taxesTotal = taxesTotal.add(tax.multiply(numTravelers))
                    }

                    // An offer with the same price and tax reuses the existing line, whose
                    // quantity then grows by this group's traveler count.
                    val ancillaryProduct = getCurrentProduct(cost, tax)
                    ancillaryProduct.productType = AncillaryProductType.LFBU
                    ancillaryProduct.quantity += travelerIds.size

                    // Zero-priced offers add nothing to the offer count.
                    if ((ancillaryProduct.unitAmount ?: BigDecimal.ZERO).compareTo(BigDecimal.ZERO) > 0) {
                        numberOfOffers += travelerIds.size
                    }
                } catch (e: ParseException) {
                    // A malformed value skips only the rest of that offer, so totals already added
                    // for it before the failing parse stay in place.
                    DebugLog.e(getTAG(this), "error parsing offer amount", e)
                }
            }
        }

        refundTotal = refundTotal.abs()
        // Taxes are added once, after all offers, so 50.00 with 5.00 tax for two travelers gives
        // 100.00 + 10.00 = 110.00.
        totalCost = totalCost.add(taxesTotal)
    }

    override fun getProductLabel(): String = AALibUtils.get().getString(R.string.upgrades)

    fun getCurrentProduct(upgradePrice: BigDecimal, taxesPrice: BigDecimal): AncillaryProduct {
        val priceWithTax = upgradePrice.add(taxesPrice)
        // compareTo is used instead of equals so that 50.0 and 50.00 match despite their different
        // scale.
        var currentProduct = ancillaryProducts.firstOrNull {
            with(it) {
                unitAmount?.compareTo(upgradePrice) == 0 && unitTax?.compareTo(taxesPrice) == 0
            }
        }

        if (currentProduct == null) {
            val taxBreakdown = TaxDisplay.toTaxBreakdownList(
                AALibUtils.get().getString(R.string.upgrade),
                upgradePrice.toDouble(),
                taxesPrice.toDouble(),
                priceWithTax.toDouble()
            )

            currentProduct = AncillaryProduct(
                productType = AncillaryProductType.LFBU,
                itemName = productLabel,
                quantity = 0,
                unitAmount = upgradePrice,
                unitTax = taxesPrice,
                unitTotal = upgradePrice.add(taxesPrice),
                taxDisplayList = taxBreakdown
            )

            // A zero-priced product is still returned but never stored, so a new one is built on
            // each call.
            if (upgradePrice.compareTo(BigDecimal.ZERO) > 0) {
                ancillaryProducts.add(currentProduct)
            }
        }

        return currentProduct
    }

    override fun getCost(): BigDecimal {
        return totalCost
    }

    override fun getCount(): Int {
        return numberOfOffers
    }

    override fun getData(): ProductData<*> {
        return object : ProductData<Map<List<String>, List<OfferForItem>>>() {
            override fun getData(): Map<List<String>, List<OfferForItem>> {
                return lfbuDetails
            }
        }
    }

    override fun toAncillaryProducts(): List<AncillaryProduct> {
        return ancillaryProducts
    }

    override fun getProviderId(): PaymentProviderId {
        return PaymentProviderId.LFBU
    }
}
