/*
 * Represents a 500-mile upgrade purchase as a payment Product and reports its count, cost, label
 * and a single ancillary line item. When flight segment data is present, the count and unit price
 * come from its flight data. Otherwise the constructor's upgradesToBuy and upgradePrice are used.
 * getCost supplies the amounts for the tax breakdown in toAncillaryProducts, and that list in turn
 * is summed by getPaymentString.
 */
package com.aa.android.upgrades.model

import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.aabase.util.AATextUtils
import com.aa.android.model.payment.data.Product
import com.aa.android.model.payment.data.ProductData
import com.aa.android.model.payment.manager.PaymentProviderId
import com.aa.android.model.reservation.FlightDataSegmentData
import com.aa.android.model.shoppingcart.AncillaryProduct
import com.aa.android.model.shoppingcart.AncillaryProductType
import com.aa.android.model.shoppingcart.TaxDisplay
import com.aa.android.upgrades.R

import java.math.BigDecimal

class FiveHundredMileUpgradeProduct(val flightSegmentData: FlightDataSegmentData?, val upgradesToBuy: Int = 1, val upgradePrice: Double = 0.0) : Product {

    override fun getProviderId(): PaymentProviderId {
        return PaymentProviderId.UPGRADE_500_MILE
    }

    override fun getData(): ProductData<*> {
        return object : ProductData<FlightDataSegmentData>() {
            override fun getData(): FlightDataSegmentData {
                // Without segment data, this builds a placeholder carrying upgradePrice with both
                // other fields null, so the returned data is never null.
                return flightSegmentData ?: FlightDataSegmentData(null, null, upgradePrice)
            }
        }
    }

    override fun getCount(): Int {
        if (flightSegmentData != null) {
            return flightSegmentData.flightData.getTotalUpgradesToBuy()
        }
        return upgradesToBuy
    }

    override fun getProductLabel(): String {
        var label = AALibUtils.get().getString(R.string.five_hundred_mile_upgrades)
        // Only a count above one adds a suffix; for example, a count of 3 appends " (3)" to the
        // resource label.
        if (getCount() > 1) {
            label += " (${getCount()})"
        }
        return label
    }

    override fun getNumberOfPax(): Int {
        // Falls back to one passenger when the segment data or its travelers list is null.
        flightSegmentData?.flightData?.travelers?.let {
            return it.size
        }
        return 1
    }

    override fun getCost(): BigDecimal {
        if (flightSegmentData != null) {
            val unitAmount = flightSegmentData.flightData.getUpgradeUnitAmount()
            // For example, a unit amount of 25 with 2 upgrades to buy gives a cost of 50.
            val unitAmountTotal = unitAmount * BigDecimal(flightSegmentData.flightData.getTotalUpgradesToBuy())
            return unitAmountTotal
        }
        // For example, an upgradePrice of 30.0 and upgradesToBuy of 2 give 60.0.
        return BigDecimal.valueOf(upgradePrice).multiply(BigDecimal(upgradesToBuy))

    }

    override fun toAncillaryProducts(): List<AncillaryProduct> {
        var unitPrice = upgradePrice.toDouble()
        var count = upgradesToBuy
        val ancillaryProducts = ArrayList<AncillaryProduct>()
        if (flightSegmentData != null) {
            // Segment data overrides the constructor values, keeping these the same as the values
            // getCost and getCount use.
            unitPrice = flightSegmentData.flightData.getUpgradeUnitAmount().toDouble()
            count = flightSegmentData.flightData.getTotalUpgradesToBuy()
        }
        val upgradesString = AALibUtils.get().getString(R.string.upgrades)
        val bagTaxesBreakdown = TaxDisplay.toTaxBreakdownList(upgradesString, getCost().toDouble(), 0.0, getCost().toDouble())
        ancillaryProducts.add(AncillaryProduct(
                AncillaryProductType.UPGRADE_500_MILE,
                getProductLabel(),
                count,
                BigDecimal.valueOf(unitPrice),
                BigDecimal.ZERO,
                BigDecimal.valueOf(unitPrice),
                bagTaxesBreakdown))
        return ancillaryProducts
    }

    fun getPaymentString(): String {
        val ancillaryProducts = toAncillaryProducts()
        if(!Objects.isNullOrEmpty(ancillaryProducts)) {
            var total = 0.0
            for (ancillaryProduct in ancillaryProducts) {
                // A null unit amount counts as zero. With the one product built above, the total
                // is unitPrice times count.
                total += (ancillaryProduct.getUnitAmount()?.toDouble() ?: 0.0)?.times(ancillaryProduct.getQuantity())
            }
            // A zero or negative total returns the empty string instead of the paid message.
            if(total > 0) {
                val formattedTaxPrice = AATextUtils.getCurrencyFormatTwoDigits()?.format(total)
                return AALibUtils.get().getString(R.string.you_paid, formattedTaxPrice)
            }
        }
        return ""
    }
}
