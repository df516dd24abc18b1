/*
 * Models the booking summary response that Moshi decodes from JSON. A top-level SummaryResponse
 * holds optional sections for cost, slices, upsell offers, callouts, errors and the continue
 * action, and nested classes describe the sections whose shapes are declared here. Every property
 * is nullable, so a field absent from the payload becomes null, and callers must check each one
 * before use. Classes marked with @JsonClass(generateAdapter = true) get Moshi adapters generated
 * at compile time, and none of the classes holds any logic beyond what data classes provide.
 */
package com.aa.data2.booking.model

import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

/**
 * utag maps to Any, so Moshi fills its values at runtime with plain maps, lists, strings, doubles,
 * booleans or null rather than typed objects.
 */
@JsonClass(generateAdapter = true)
data class SummaryResponse(
    val responseMetadata: ResponseMetadata?,
    val costSummary: CostSummary?,
    val slices: List<Slice>?,
    val boomboxDeepLinkData: String?,
    val data: Data?,
    val upsellData: List<ProductUpsell>?,
    val utag: Map<String, Any>?,
    val callouts: List<Callout>?,
    val error: BookingError?,
    val tripRefundable: ProductUpsell?,
    val continueAction: Action?,
) {
    /**
     * Per-passenger and all-passenger figures arrive as separate fields from the server, and
     * nothing here derives one from the other. The two deprecated properties still decode normally
     * and only raise compiler warnings where they are read.
     */
    @JsonClass(generateAdapter = true)
    data class CostSummary(
        val perPassengerAwardPoints: String?,
        @Deprecated(
            message = "Deprecated by AAFeatureNativeBookingRevenueSearch-Android",
            replaceWith = ReplaceWith("allPassengerPrice")
        )
        val allPassengerAwardPoints: String?,
        val costTitle: String?,
        val costSubtitle: String?,
        val priceTitle: String?,
        val priceSubTitle: String?,
        val perPassengerTaxesAndFees: Amount?,
        val allPassengerTaxesAndFees: Amount?,
        val summarySlicePricing: List<SummarySlicePricing>?,
        val taxes: List<Tax>?,
        val webSpecial: Boolean?,
        val webSpecialRestrictionsTitle: String?,
        val webSpecialRestrictionsMessage: String?,
        val saleFareTotal: Amount?,
        val passengerCount: Int?,
        val pricingPerPassengerType: List<PricingPerPassengerType>?,
        val containsBasicEconomyPlus: Boolean?,
        val flexibleOfferFareCap: Amount?,
        @Deprecated(
            message = "Deprecated by AAFeatureNativeBookingRevenueSearch-Android",
            replaceWith = ReplaceWith("costTitle")
        )
        val allPassengerDisplayTotal: Amount?,
        val perPassengerDisplayTotal: Amount?,
        val costDetails: List<CostDetail>?,
        val taxesAndFeesTotal: String?,
    ) {
        /**
         * Award points for one origin-to-destination slice are kept as a preformatted string, so
         * they cannot be summed without parsing.
         */
        @JsonClass(generateAdapter = true)
        data class SummarySlicePricing(
            val destination: AirportLocation?,
            val origin: AirportLocation?,
            val perPassengerAwardPoints: String?
        )

        /**
         * The same Tax shape is used for the summary-level taxes list and for the taxes inside
         * each PricingPerPassengerType.
         */
        @JsonClass(generateAdapter = true)
        data class Tax(
            val code: String?,
            val displayPrice: Amount?,
            val countryCode: String?,
            val name: String?
        )

        /**
         * Each entry is one display row, a title and value pair with an optional icon, an optional
         * style and a flag for whether a divider may be drawn.
         */
        data class CostDetail(
            val title: String?,
            val value: String?,
            val icon: Icon?,
            val style: Style?,
            val canShowDivider: Boolean?,
        ) {
            data class Icon(
                val type: String?,
                val destination: String?,
            )

            /**
             * fontWeight and color are passed through as sent, and no range or format is checked
             * here.
             */
            data class Style(
                val fontWeight: Int?,
                val color: String?,
            )
        }

        /**
         * Prices, tax totals and award points are grouped under each passengerType string.
         */
        @JsonClass(generateAdapter = true)
        data class PricingPerPassengerType(
            val awardPoints: String?,
            val displayPrice: Amount?,
            val displayTaxTotal: Amount?,
            val passengerCount: Int?,
            val taxes: List<Tax>?,
            val passengerType: String?
        )
    }

    /**
     * Both lists are List<Any>, so their entries decode as generic maps rather than as the typed
     * Fare and BrandInfo classes declared in Segment.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        val fares: List<Any>?,
        val brandInfos: List<Any>?
    )

    /**
     * The same shape serves both the upsellData entries and tripRefundable. The nullable Boolean
     * flags can be null, which is not the same as false.
     */
    @JsonClass(generateAdapter = true)
    data class ProductUpsell(
        val title: String?,
        val fareDifference: String?,
        val message: String?,
        val footer: String?,
        val productType: String?,
        val sessionId: String?,
        val solutionSet: String?,
        val solutionId: String?,
        val available: Boolean?,
        val flagship: Boolean?,
        val flexible: Boolean?,
        val productBenefits: ProductBenefits?,
        val analytics: String?,
        val deepLinkAnalytics: Map<String, String>?
    )

    /**
     * departureDateTime and arrivalDateTime are LocalDateTime values, which carry no time zone or
     * offset.
     */
    @JsonClass(generateAdapter = true)
    data class Segment(
        val alerts: List<Any>?,
        val fares: List<Fare>?,
        val flight: Flight?,
        val legs: List<Leg>?,
        val marriedSegmentIndex: String?,
        val origin: AirportLocation?,
        val throughFlight: Boolean?,
        val destination: AirportLocation?,
        val departureDateTime: LocalDateTime?,
        val arrivalDateTime: LocalDateTime?,
        val changeOfGauge: Boolean?
    ) {
        /**
         * A fare attached to a segment, with its endorsements and optional brand details.
         */
        @JsonClass(generateAdapter = true)
        data class Fare(
            val ticketDesignator: String?,
            val fareKey: String?,
            val endorsements: List<Endorsement>?,
            val extendedFareCode: String?,
            val ptc: String?,
            val city1: String?,
            val city2: String?,
            val brandInfo: BrandInfo?
        ) {
            @JsonClass(generateAdapter = true)
            data class Endorsement(
                val boxes: String?,
                val value: String?
            )

            @JsonClass(generateAdapter = true)
            data class BrandInfo(
                val brandCode: String?,
                val brandText: String?,
                val key: String?,
                val programCode: String?,
                val programText: String?
            )
        }
    }
}
