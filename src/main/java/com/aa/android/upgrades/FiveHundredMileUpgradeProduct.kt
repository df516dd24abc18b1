/*
 * Prices a purchase of 500-mile upgrades and turns it into store line items. Flight segment data,
 * when present, supplies unit price and quantity; otherwise the constructor's upgradePrice and
 * upgradesToBuy do, and getCost and toAncillaryProducts make the same choice. getPaymentString
 * totals the single line item from toAncillaryProducts into a paid message.
 */
package com.aa.android.upgrades

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.aabase.util.AATextUtils
import com.aa.android.model.reservation.FlightDataSegmentData
import com.aa.android.store.PaymentProviderId
import com.aa.android.store.ui.model.AncillaryProduct
import com.aa.android.store.ui.model.AncillaryProductType
import com.aa.android.store.ui.model.Product
import com.aa.android.store.ui.model.ProductData
import com.aa.android.store.ui.model.TaxDisplay

import java.math.BigDecimal

class FiveHundredMileUpgradeProduct(
    val flightSegmentData: FlightDataSegmentData?,
    val upgradesToBuy: Int,
    val upgradePrice: Double = 0.0
) : Product {

    override fun getCost(): BigDecimal {
        // With segment data, cost is its unit amount times its totalUpgradesToBuy, and
        // upgradesToBuy is ignored; without it, upgradePrice 30.0 and upgradesToBuy 2 give 60.
        return flightSegmentData?.run {
            val upgradeUnitPrice = this.flightData.upgradeUnitAmount
            upgradeUnitPrice.multiply(BigDecimal(this.flightData.totalUpgradesToBuy))
        } ?: BigDecimal.valueOf(upgradePrice).multiply(BigDecimal(upgradesToBuy))
    }

    override fun getCount(): Int = upgradesToBuy

    override fun getData(): ProductData<*> =
        object : ProductData<FlightDataSegmentData>() {
            override fun getData(): FlightDataSegmentData =
                flightSegmentData ?: FlightDataSegmentData(null, null, upgradePrice)
        }

    /**
     * Counts one passenger when any link on the way to the traveler list is null.
     */
    override fun getNumberOfPax(): Int = flightSegmentData?.flightData?.travelers?.size ?: 1

    fun getPaymentString(): String {
        val products = toAncillaryProducts()
        if (!Objects.isNullOrEmpty(products)) {
            // A null unit amount counts as zero; an empty list or a total of zero or less yields
            // an empty string.
            val total = products.sumByDouble { (it.unitAmount?.toDouble() ?: 0.0) * it.quantity }
            return if (total > 0) {
                val formatTwoDigits = AATextUtils.currencyFormatTwoDigits
                AALibUtils
                    .get()
                    .getString(R.string.you_paid, formatTwoDigits.format(total))
            } else ""
        }
        return ""
    }

    override fun getProductLabel(): String {
        // A count above one is appended, so 3 upgrades give the label followed by " (3)"; the
        // count is upgradesToBuy even when segment data sets the quantity.
        return AALibUtils.get().getString(R.string.five_hundred_mile_upgrades).let { label ->
            if (getCount() > 1) "$label (${getCount()})" else label
        }
    }

    override fun getProviderId(): PaymentProviderId = PaymentProviderId.UPGRADE_500_MILE

    override fun toAncillaryProducts(): List<AncillaryProduct> {
        var price = upgradePrice
        var qty = upgradesToBuy
        flightSegmentData?.apply {
            price = flightData.upgradeUnitAmount.toDouble()
            qty = flightData.totalUpgradesToBuy
        }

        val name = AALibUtils.get().getString(R.string.upgrades)
        // Passes the full cost as both amount and total with zero tax, matching unitTax of zero
        // and unitTotal equal to the unit price.
        val taxLabel = TaxDisplay.toTaxBreakdownList(name, getCost().toDouble(), 0.0, getCost().toDouble())
        return arrayListOf(
            AncillaryProduct(
                productType = AncillaryProductType.UPGRADE_500_MILE,
                itemName = getProductLabel(),
                quantity = qty,
                unitAmount = BigDecimal.valueOf(price),
                unitTax = BigDecimal.ZERO,
                unitTotal = BigDecimal.valueOf(price),
                taxDisplayList = taxLabel
            )
        )
    }

}
