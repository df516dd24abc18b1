/*
 * Turns one instant upsell itinerary into payment Product rows that all share that itinerary:
 * buildProductList makes a summary row, one row per upgraded slice and a tax row. Each instance's
 * item type fixes its cost once, in init through parseItinerary, and decides its label each time
 * it is read. Only the summary row turns into an AncillaryProduct, which carries the fare, the tax
 * and a tax breakdown built from the itinerary's taxInformation.
 */
package com.aa.android.shopping.view

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.aabase.util.DebugLog
import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.instantupsell.model.InstantUpsellSliceResponse
import com.aa.android.instantupsell.model.TaxInfo
import com.aa.android.model.payment.data.Product
import com.aa.android.model.payment.data.ProductData
import com.aa.android.model.payment.manager.PaymentProviderId
import com.aa.android.model.shoppingcart.AncillaryProduct
import com.aa.android.model.shoppingcart.AncillaryProductType
import com.aa.android.model.shoppingcart.TaxDisplay
import java.math.BigDecimal

class InstantUpsellProduct(
    private val instantUpsellItinerary: InstantUpsellItinerary,
    private val iuItemType: IUItemType = IUItemType.UNKNOWN,
    private var sliceIndex: Int = -1
) : Product {

    /**
     * Written only by parseItinerary during init, and stays zero for UNKNOWN items.
     */
    private var costForIuProduct: BigDecimal = BigDecimal.ZERO
    /**
     * Nonzero only for TAX_ITEM, where it is copied into costForIuProduct.
     */
    private var taxesTotal: BigDecimal = BigDecimal.ZERO

    override val count: Int get() = 0

    /**
     * Every read builds a new wrapper around the same itinerary.
     */
    override val data: ProductData<*>
        get() = object : ProductData<InstantUpsellItinerary> {
            override val data: InstantUpsellItinerary
                get() = instantUpsellItinerary
        }

    override val providerId: PaymentProviderId get() = PaymentProviderId.INSTANT_UPSELL

    override val cost: BigDecimal get() = costForIuProduct

    /**
     * will always display IU product on review
     */
    override fun shouldAlwaysDisplayOnReview(): Boolean {
        return true
    }

    /**
     * Falls back to 1 only when the passenger list is null; an empty list gives 0.
     */
    override val numberOfPax: Int get() {
        return instantUpsellItinerary.passengers?.size ?: 1
    }

    /**
     * Segment rows carry zero cost, so every other type shows a total.
     */
    override fun shouldShowTotalOnReview(): Boolean {
        return iuItemType != IUItemType.SEGMENT_ITEM
    }

    override val productLabel: String get() {
        when (iuItemType) {
            IUItemType.SUMMARY_ITEM -> return AALibUtils.get().getString(R.string.iu_purchase_label)
            IUItemType.TAX_ITEM -> return AALibUtils.get().getString(R.string.iu_taxes_fees_label)
            IUItemType.SEGMENT_ITEM -> {
                // Matches the slice whose sliceIndex equals this product's; with the default -1 or
                // no match, control falls through to the log and an empty label.
                instantUpsellItinerary.slices?.firstOrNull { it.sliceIndex == sliceIndex }?.let {
                    return getItemName(it)
                }
            }
            else -> {
            }
        }
        DebugLog.d(TAG, "Could not get product label: ${iuItemType.name}, sliceIndex = $sliceIndex")
        return ""
    }

    /**
     * Only the summary row converts, with quantity 1; fare and tax strings go through the
     * BigDecimal constructor, which throws NumberFormatException on non-numeric text.
     */
    override fun toAncillaryProducts(): List<AncillaryProduct> {
        return if (iuItemType == IUItemType.SUMMARY_ITEM) {
            listOf(AncillaryProduct(
                AncillaryProductType.INSTANT_UPSELL,
                productLabel,
                1,
                BigDecimal(instantUpsellItinerary.itineraryFare),
                BigDecimal(instantUpsellItinerary.itineraryTax),
                BigDecimal.ZERO,
                getTaxDisplayList().toMutableList()
            ))
        } else {
            emptyList()
        }
    }

    fun itineraryIsSummaryItem(): Boolean {
        return iuItemType == IUItemType.SUMMARY_ITEM
    }

    /**
     * Per passenger type it adds a HEADER, one ITEM per tax and a TOTAL; e.g. 2 types with 3 taxes
     * each give 2 × (1 + 3 + 1) = 10 entries, and a null taxInformation gives an empty list.
     */
    private fun getTaxDisplayList(): List<TaxDisplay> {
        val taxDisplayList: MutableList<TaxDisplay> = ArrayList()
        for (taxInfo in instantUpsellItinerary.taxInformation ?: emptyList<TaxInfo>()) {
            taxDisplayList.add(
                TaxDisplay(
                    TaxDisplay.Type.HEADER,
                    taxInfo.passengerType,
                    taxInfo.displaybaseFare,
                    AALibUtils.get().getString(com.aa.android.shopping.R.string.per_passenger)
                )
            )
            for (item in taxInfo.items) {
                taxDisplayList.add(
                    TaxDisplay(
                        TaxDisplay.Type.ITEM,
                        item.taxDescription,
                        item.displayTaxAmount,
                        item.country
                    )
                )
            }
            taxDisplayList.add(
                TaxDisplay(
                    TaxDisplay.Type.TOTAL,
                    AALibUtils.get().getString(com.aa.android.shopping.R.string.fare_total),
                    taxInfo.displayTotal
                )
            )
        }
        return taxDisplayList
    }

    private fun getItemName(slice: InstantUpsellSliceResponse): String {
        // The cabin appears only when it is non-empty; otherwise the format shows origin and
        // destination only.
        return if (!Objects.isNullOrEmpty(slice.displayUpgradedCabinType)) {
            AALibUtils.get().getString(
                R.string.iu_slice_review_itemName,
                slice.originAirportCode, slice.destinationAirportCode, slice.displayUpgradedCabinType
            )
        } else {
            AALibUtils.get().getString(
                R.string.iu_slice_review_itemName_noCabin,
                slice.originAirportCode, slice.destinationAirportCode
            )
        }
    }

    /**
     * Cost is fixed here at construction; the summary row costs the fare and the tax row costs the
     * tax, so together they sum to fare plus tax while segment rows add nothing.
     */
    private fun parseItinerary() {
        when (iuItemType) {
            IUItemType.SUMMARY_ITEM -> costForIuProduct = BigDecimal(instantUpsellItinerary.itineraryFare)
            IUItemType.SEGMENT_ITEM -> {
                taxesTotal = BigDecimal.ZERO
                costForIuProduct = BigDecimal.ZERO
            }
            IUItemType.TAX_ITEM -> {
                taxesTotal = BigDecimal(instantUpsellItinerary.itineraryTax)
                costForIuProduct = taxesTotal
            }
            else -> {
            }
        }
    }

    enum class IUItemType {
        SUMMARY_ITEM,
        SEGMENT_ITEM,
        TAX_ITEM,
        UNKNOWN
    }

    /**
     * Kotlin runs initializers in text order, so the zero defaults above are set before this call
     * and don't overwrite its assignments.
     */
    init {
        parseItinerary()
    }

    companion object {
        private val TAG = InstantUpsellProduct::class.java.simpleName

        /**
         * A null itinerary gives an empty list; otherwise the summary comes first, then upgraded
         * slices in list order, then tax. For example, 3 slices with 2 upgraded give 4 products.
         */
        fun buildProductList(instantUpsellItinerary: InstantUpsellItinerary?): List<InstantUpsellProduct> {
            val productList = mutableListOf<InstantUpsellProduct>()
            instantUpsellItinerary?.let { itineraryToPurchase ->
                productList.add(InstantUpsellProduct(itineraryToPurchase, IUItemType.SUMMARY_ITEM))
                itineraryToPurchase.slices?.let {
                    for (slice in it) {
                        // Slices that aren't upgraded get no row.
                        if (slice.upgraded) productList.add(
                            InstantUpsellProduct(
                                itineraryToPurchase,
                                IUItemType.SEGMENT_ITEM,
                                slice.sliceIndex
                            )
                        )
                    }
                }
                productList.add(InstantUpsellProduct(itineraryToPurchase, IUItemType.TAX_ITEM))
            }
            return productList
        }
    }
}
