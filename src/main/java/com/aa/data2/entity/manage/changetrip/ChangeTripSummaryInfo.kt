/*
 * Holds the Moshi-parsed summary of a changed trip; every class here gets a generated adapter. The
 * root ties a booking key to its slice selections and a single pricing block. Pricing splits into
 * a headline total, per-passenger line items and a tax list. Fields without a question mark must
 * be present, because a generated adapter throws when a non-null property is missing or null.
 */
package com.aa.data2.entity.manage.changetrip

import com.aa.data2.booking.model.ProductBenefits
import com.squareup.moshi.JsonClass

/**
 * Root payload; each selectionSolutionInfo entry pairs optional cabin details with one slice, and
 * a null callouts means none were sent.
 */
@JsonClass(generateAdapter = true)
data class ChangeTripSummaryInfo(
    val bookingDetailsKey: String,
    val selectionSolutionInfo: List<SelectionSolutionInfo>,
    val pricingInfo: PricingInfo,
    val callouts: List<com.aa.data2.booking.model.Callout>?
) {

    /**
     * Summarize the trip selection: cabin info and the selected slice
     */
    @JsonClass(generateAdapter = true)
    data class SelectionSolutionInfo(
        val solutionCabinInfo: SolutionCabinInfo?,
        val tripSummarySliceInfo: SliceInfo
    )

    /**
     * The whole object is nullable in SelectionSolutionInfo, so a slice can arrive without cabin
     * or benefits text.
     */
    @JsonClass(generateAdapter = true)
    data class SolutionCabinInfo(
        val cabinText: String,
        val benefitsTitle: String,
        val businessBullets: BusinessBullets
    )

    /**
     * All three lists and fields may be absent, so readers must null-check each one before showing
     * bullets or disclosures.
     */
    @JsonClass(generateAdapter = true)
    data class BusinessBullets(
        val disclosures: List<String>?,
        val productBullets: List<ProductBenefits.ProductBullet>?,
        val productType: String?
    )

    /**
     * This model represents one slice within a solution.
     */
    @JsonClass(generateAdapter = true)
    data class SliceInfo(
        val sliceIndex: Int,
        val direction: String,
        val trueOrigin: com.aa.data2.entity.manage.changetrip.SliceInfo.TrueDestination,
        val trueDestination: com.aa.data2.entity.manage.changetrip.SliceInfo.TrueDestination,
        val chooseClassHeader: String,
        val departureTime: String,
        val arrivalTime: String,
        val arrivalDate: String,
        val departureDate: String,
        val totalDurationMinutes: Int,
        val stopText: String,
        val stopCount: Int,
        val operationalDisclosure: String?,
        val alerts: List<com.aa.data2.entity.manage.changetrip.SliceInfo.Alert>,
        val viewDetailsDisclosures: com.aa.data2.entity.manage.changetrip.SliceInfo.ViewDetailsDisclosures,
        val segments: List<ChangeTripSegment>
    )

    /**
     * Groups the headline total, the passenger breakdown and the taxes; paxDisplayText may be
     * omitted.
     */
    @JsonClass(generateAdapter = true)
    data class PricingInfo(
        val paxDisplayText: String?,
        val fareTotalInfo: FareTotalInfo,
        val paxPricingDetails: PaxPricingDetails,
        val priceAndTaxDetails: PriceAndTaxDetails
    )

    /**
     * subtitle is optional, while netPrice is required.
     */
    @JsonClass(generateAdapter = true)
    data class FareTotalInfo(
        val title: String,
        val subtitle: String?,
        val netPrice: NetPrice
    )

    /**
     * Each entry is a ready-made title and price, and no totals are computed here; only
     * tripCreditTotalInfo may be missing.
     */
    @JsonClass(generateAdapter = true)
    data class PaxPricingDetails(
        val baseFareInfo: PriceLineItem,
        val penaltyFareInfo: PriceLineItem,
        val taxTotalInfo: PriceLineItem,
        val subTotalInfo: PriceLineItem,
        val previousTripTotalInfo: PriceLineItem,
        val newTripTotal: PriceLineItem,
        val tripCreditTotalInfo: PriceLineItem?
    )

    @JsonClass(generateAdapter = true)
    data class PriceAndTaxDetails(
        val taxes: List<Tax>,
        val saleFareTotal: PriceLineItem
    )

    /**
     * Each tax carries its code and name beside the amount.
     */
    @JsonClass(generateAdapter = true)
    data class Tax(
        val code: String,
        val name: String,
        val netPrice: NetPrice
    )

    /**
     * Shared title-and-price pair used by every pricing line above.
     */
    @JsonClass(generateAdapter = true)
    data class PriceLineItem(
        val title: String,
        val netPrice: NetPrice
    )
}
