/*
 * Prices the bags for one flight slice as a store product. At construction it reads the allocation
 * matrix of the selected offer and adds the amount, tax and total of the matching sample price
 * once for each allocated bag. The getters only return these stored sums, so later changes to the
 * slice are not reflected in them.
 */
package com.aa.android.store.product

import androidx.compose.runtime.internal.StabilityInferred
import com.aa.android.bags.model.BagOfferSlice
import com.aa.android.di.ApplicationComponent
import com.aa.android.store.StoreCatalog
import java.math.BigDecimal

@StabilityInferred(parameters = 0)
class BagProduct(
    appComponent: ApplicationComponent,
    bagOfferSlice: BagOfferSlice
) : Product<BagOfferSlice>(appComponent, StoreCatalog.CatalogItemType.BAGS, bagOfferSlice) {

    /**
     * The constructor passes a non-null slice as context, so the !! assertion holds here.
     */
    val bagOfferSlice: BagOfferSlice = context!!

    private var subTotal: BigDecimal = BigDecimal.ZERO
    private var taxTotal: BigDecimal = BigDecimal.ZERO
    private var total: BigDecimal = BigDecimal.ZERO
    private var itemQuantity: Int = 0

    init {
        val bagPricingIndex = bagOfferSlice.selectedBagOfferIndex
        val bagAllocationMatrix = bagOfferSlice.bagOffers.get(bagPricingIndex).bagAllocationMatrix

        // Each matrix entry is the number of bags charged at the sample price with the same index
        bagAllocationMatrix?.forEachIndexed { index, quantity ->
            if (quantity > 0) {
                // With a matrix of [2, 0, 1], two bags are priced at sample price 0 and one at
                // sample price 2, which gives an itemQuantity of 3.
                val pricingOptions = bagOfferSlice.bagSamplePrices.get(index)

                (1..quantity).forEach {
                    itemQuantity++
                    subTotal =
                        subTotal.add(BigDecimal.valueOf(pricingOptions.bagPriceBreakDown?.amount?.toLong() ?: 0L))
                    taxTotal =
                        taxTotal.add(BigDecimal.valueOf(pricingOptions.bagPriceBreakDown?.tax ?: 0.0))
                    // toLong cuts amount and total to whole units, while tax keeps its decimals. A
                    // missing breakdown adds zero.
                    total = total.add(BigDecimal.valueOf(pricingOptions.bagPriceBreakDown?.total?.toLong() ?: 0L))
                }
            }
        }
    }

    /**
     * Combines the slice's departure and arrival with the summed bag count.
     */
    override fun getItemDescription(): String = "Bags(s) ( ${bagOfferSlice.sliceDeparture} → ${bagOfferSlice.sliceArrival}) ($itemQuantity)"

    override fun getItemDescriptionShort(): String = "Bags ($itemQuantity)"

    override fun getItemQuantity(): Int = itemQuantity

    override fun getSubTotal(): BigDecimal = subTotal

    override fun getTaxTotal(): BigDecimal = taxTotal

    override fun getTotal(): BigDecimal = total
}
