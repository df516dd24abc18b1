/*
 * Turns one instant-upsell itinerary into rows for the review screen: a summary row, one row per
 * upgraded slice, and a taxes row, which buildProductList creates in that order. The item type is
 * fixed at construction and drives everything else. The init block sets the cost from the
 * itinerary's fare or tax, and getProductLabel builds the text for that type. Only the summary
 * item yields an AncillaryProduct, and it carries the tax breakdown. Segment rows carry zero cost
 * and hide their total, so money shows only on the summary and tax rows.
 */
package com.aa.android.instantupsell

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.Objects
import com.aa.android.aabase.util.DebugLog
import com.aa.android.instantupsell.model.InstantUpsellItinerary
import com.aa.android.instantupsell.model.InstantUpsellSegment
import com.aa.android.instantupsell.model.InstantUpsellSliceResponse
import com.aa.android.store.PaymentProviderId
import com.aa.android.store.ui.model.AncillaryProduct
import com.aa.android.store.ui.model.AncillaryProductType
import com.aa.android.store.ui.model.Product
import com.aa.android.store.ui.model.ProductData
import com.aa.android.store.ui.model.TaxDisplay
import java.math.BigDecimal
import okhttp3.internal.format

/**
 * sliceIndex matters only to segment items. With the default -1, the label lookup finds a slice
 * only if one actually carries index -1.
 */
class InstantUpsellProduct(
    private val instantUpsellItinerary: InstantUpsellItinerary,
    private val iuItemType: IUItemType = IUItemType.UNKNOWN,
    private var sliceIndex: Int = -1
) : Product {

    /**
     * Set by parseItinerary during init and never changed afterwards. It stays zero for segment
     * and unknown items.
     */
    private var costForIuProduct = BigDecimal.ZERO
    /**
     * Only the tax item gives this a nonzero value. It is read only inside parseItinerary, to copy
     * it into the cost.
     */
    private var taxesTotal = BigDecimal.ZERO

    /**
     * This must stay below the two fields. Kotlin runs initializers in declaration order, so
     * moving it above them would let the zero defaults overwrite the parsed values.
     */
    init {
        parseItinerary()
    }

    enum class IUItemType {
        SUMMARY_ITEM, SEGMENT_ITEM, TAX_ITEM, UNKNOWN
    }

    companion object {
        private const val TAG = "InstantUpsellProduct"

        /**
         * A null itinerary gives an empty list. For example, two slices with only the second
         * upgraded yield a summary item, one segment item carrying that slice's sliceIndex, and a
         * tax item.
         */
        fun buildProductList(itinerary: InstantUpsellItinerary?): List<InstantUpsellProduct> {
            return mutableListOf<InstantUpsellProduct>().apply {
                itinerary?.let {
                    add(InstantUpsellProduct(itinerary, IUItemType.SUMMARY_ITEM))

                    // orEmpty lets a null slice list still produce the summary and tax items.
                    for (slice in itinerary.slices.orEmpty()) {
                        if (slice.upgraded) {
                            add(
                                InstantUpsellProduct(
                                    itinerary,
                                    IUItemType.SEGMENT_ITEM,
                                    slice.sliceIndex
                                )
                            )
                        }
                    }

                    add(InstantUpsellProduct(itinerary, IUItemType.TAX_ITEM))
                }
            }
        }
    }

    /**
     * Picks the pattern that includes the cabin when displayUpgradedCabinType is non-empty.
     * Otherwise it uses the pattern with only the origin and destination codes.
     */
    private fun getItemName(response: InstantUpsellSliceResponse): String {
        return if (!Objects.isNullOrEmpty(response.displayUpgradedCabinType)) {
            AALibUtils.get().getString(
                R.string.iu_slice_review_itemName_no_seat, response.originAirportCode,
                response.destinationAirportCode, response.displayUpgradedCabinType
            )
        } else {
            AALibUtils.get().getString(
                R.string.iu_slice_review_itemName_noCabin, response.originAirportCode,
                response.destinationAirportCode
            )
        }
    }

    /**
     * The seat variant also passes the segment's seat count. A null segment passes null codes and
     * a null count into the pattern.
     */
    private fun getSegmentItemName(upgradedSeatName: String?, segment: InstantUpsellSegment?): String {
        return when {
            !Objects.isNullOrEmpty(upgradedSeatName) -> AALibUtils.get().getString(
                R.string.iu_slice_review_itemName_seat,
                segment?.originAirportCode,
                segment?.destinationAirportCode,
                upgradedSeatName,
                segment?.seats?.size
            )
            else -> AALibUtils.get().getString(
                R.string.iu_slice_review_itemName_noCabin,
                segment?.originAirportCode,
                segment?.destinationAirportCode
            )
        }
    }

    fun itineraryIsSummaryItem(): Boolean = iuItemType == IUItemType.SUMMARY_ITEM

    override fun getProductLabel(): String {
        when (iuItemType) {
            IUItemType.SUMMARY_ITEM -> {
                // Despite the name, this counts upgraded segments across all slices. Slices with
                // one and two upgraded segments give 3.
                var numberUpgradedSlices = 0
                instantUpsellItinerary.slices?.forEach { slice ->
                    slice.segmentList?.forEach { segment ->
                        if (segment.upgraded) {
                            numberUpgradedSlices++
                        }
                    }
                }
                val faresOrNeededUnit = AALibUtils.get().getString(R.string.iu_purchase_label)
                return format(faresOrNeededUnit, numberUpgradedSlices)
            }
            IUItemType.SEGMENT_ITEM -> {
                var segmentLabel: String = ""
                // Returns from the first slice whose sliceIndex equals this item's. If none
                // matches, control falls through to the log and the empty label.
                instantUpsellItinerary.slices?.forEach { slice ->
                    if (slice.sliceIndex == sliceIndex) {
                        if (isSegmentBasedCart()) {
                            // Tracks the position in segmentList so the lookahead below checks
                            // only the segments after the current one.
                            var index = 0
                            slice.segmentList?.forEach { segment ->
                                if (segment.upgraded) {
                                    var upgradedCabinType = segment.upgradedCabinType
                                    // Only this raw value is rewritten for display; any other
                                    // cabin type passes through unchanged.
                                    if (upgradedCabinType == "PREMIUM_ECONOMY") {
                                        upgradedCabinType = "PREMIUM ECONOMY"
                                    }

                                    segmentLabel += getSegmentItemName(upgradedCabinType, segment)

                                    // A blank line separates entries, with none after the last
                                    // upgraded segment in the list.
                                    if (slice.segmentList!!.drop(index + 1).any { it.upgraded }) {
                                        segmentLabel += "\n\n"
                                    }
                                }
                                // Counts every segment, upgraded or not, so index stays equal to
                                // the list position that drop relies on.
                                index++
                            }
                        } else {
                            // Carts that are not segment-based get one slice-level label, built
                            // from the slice's display cabin type.
                            segmentLabel = getItemName(slice)
                        }

                        // Returning inside the forEach lambda is a non-local return from
                        // getProductLabel itself.
                        return segmentLabel
                    }
                }
            }
            IUItemType.TAX_ITEM -> {
                return AALibUtils.get().getString(R.string.iu_taxes_fees_label)
            }
            else -> {}
        }

        // Reached for UNKNOWN items, and for segment items whose sliceIndex matches no slice.
        DebugLog.d(TAG, "Could not get product label: $iuItemType, sliceIndex = $sliceIndex")
        return ""
    }

    /**
     * Segment rows are priced at zero. Summary, tax and unknown items report true.
     */
    override fun shouldShowTotalOnReview(): Boolean = iuItemType != IUItemType.SEGMENT_ITEM

    override fun shouldAlwaysDisplayOnReview(): Boolean = true

    override fun getCost(): BigDecimal = costForIuProduct

    /**
     * Only the summary item maps to a purchasable product, so a list from buildProductList
     * contributes exactly one AncillaryProduct. Its fare and tax come from the itinerary, and
     * unitTotal is left at zero.
     */
    override fun toAncillaryProducts(): List<AncillaryProduct> {
        return if (iuItemType == IUItemType.SUMMARY_ITEM) {
            mutableListOf<AncillaryProduct>().apply {
                add(
                    AncillaryProduct(
                        productType = AncillaryProductType.INSTANT_UPSELL,
                        itemName = getProductLabel(),
                        quantity = 1,
                        unitAmount = BigDecimal(instantUpsellItinerary.itineraryFare),
                        unitTax = BigDecimal(instantUpsellItinerary.itineraryTax),
                        unitTotal = BigDecimal.ZERO,
                        taxDisplayList = getTaxDisplayList()
                    )
                )
            }
        } else {
            emptyList()
        }
    }

    override fun getCount(): Int = 0

    override fun getProviderId(): PaymentProviderId = PaymentProviderId.INSTANT_UPSELL

    override fun getData(): ProductData<*> = object : ProductData<InstantUpsellItinerary>() {
        override fun getData(): InstantUpsellItinerary = instantUpsellItinerary
    }

    /**
     * Falls back to 1 only when passengers is null; an empty list gives 0.
     */
    override fun getNumberOfPax(): Int = instantUpsellItinerary.passengers?.size ?: 1

    /**
     * For each taxInformation entry this adds a HEADER row, one ITEM row per tax line, then a
     * TOTAL row. Two passenger types with three taxes each give 10 rows.
     */
    private fun getTaxDisplayList(): List<TaxDisplay> {
        return mutableListOf<TaxDisplay>().apply {
            val taxInformations = instantUpsellItinerary.taxInformation
            taxInformations?.forEach { taxInfo ->
                add(
                    TaxDisplay(
                        TaxDisplay.Type.HEADER, taxInfo.passengerType, taxInfo.displaybaseFare,
                        AALibUtils.get().getString(R.string.per_passenger)
                    )
                )

                taxInfo.items.forEach { item ->
                    add(
                        TaxDisplay(
                            TaxDisplay.Type.ITEM, item.taxDescription, item.displayTaxAmount,
                            item.country
                        )
                    )
                }

                add(
                    TaxDisplay(
                        TaxDisplay.Type.TOTAL, AALibUtils.get().getString(R.string.fare_total),
                        taxInfo.displayTotal
                    )
                )
            }
        }
    }

    // Segment-based carts are marked by "iu2" in the correlation id.
    private fun isSegmentBasedCart(): Boolean {
        // This is a substring match, so "iu2" anywhere in the id counts.
        return instantUpsellItinerary.correlationId.contains("iu2")
    }

    /**
     * The summary cost is the itinerary fare and the tax item's cost is the itinerary tax, so
     * those two rows together carry the price. UNKNOWN items return early and leave both values at
     * zero.
     */
    private fun parseItinerary() {
        when (iuItemType) {
            IUItemType.SUMMARY_ITEM -> {
                costForIuProduct = BigDecimal(instantUpsellItinerary.itineraryFare)
            }
            IUItemType.SEGMENT_ITEM -> {
                taxesTotal = BigDecimal.ZERO
                costForIuProduct = BigDecimal.ZERO
            }
            IUItemType.TAX_ITEM -> {
                taxesTotal = BigDecimal(instantUpsellItinerary.itineraryTax)
                costForIuProduct = taxesTotal
            }
            else -> return
        }
    }
}
