/*
 * Builds the key/value maps sent as analytics data for instant upsell screens and actions, and the
 * product strings stored under their "&&products" key. Each generate method starts a fresh mutable
 * map and fills it with event, product, page and channel keys, though not every method sets every
 * key. Error codes are added only when an error is given or success is false. Product strings are
 * formatted from string resources, either from caller values or, in getAnalyticsProducts, from an
 * InstantUpsellSliceResponse. No state is kept between calls, so each returned map is new and
 * owned by the caller.
 */
package com.aa.android.instantupsell.utils

import android.content.Context

import com.aa.android.aabase.AALibUtils
import com.aa.android.instantupsell.R
import com.aa.android.instantupsell.model.InstantUpsellSliceResponse

object InstantUpsellAnalyticsHelper {
    /**
     * The caller supplies the events text as is, and the product entry follows the layout of the
     * instantupsell_analytics_product resource; no page or channel keys are set.
     */
    @JvmStatic
    fun generateIUAnalyticsData(
        context: Context,
        events: String,
        productName: String,
        passengers: String,
        totalTeased: String,
        originAirportCode: String,
        destinationAirportCode: String
    ): MutableMap<String, Any?> {
        val data = mutableMapOf<String, Any?>()
        data["&&events"] = events
        data["&&products"] = createIUAnalyticsProductString(
            context,
            productName,
            passengers,
            totalTeased,
            originAirportCode,
            destinationAirportCode
        )

        return data
    }

    /**
     * The events are fixed. In the argument order, the passenger count follows event121 and the
     * teased total follows event122, and eVar89 comes before the airport codes.
     */
    @JvmStatic
    fun generateIUFullTeaserAnalyticsData(
        context: Context,
        productName: String,
        passengers: String,
        totalTeased: String,
        originAirportCode: String,
        destinationAirportCode: String,
        eventName: String
    ): MutableMap<String, Any?> {
        val data = mutableMapOf<String, Any?>()
        data["&&events"] = "event120,event121,event122,event128"
        data["&&products"] = createIUAnalyticsProductStringWithVars(
            context,
            productName,
            "event121",
            passengers,
            "event122",
            totalTeased,
            "eVar89",
            originAirportCode,
            destinationAirportCode
        )
        data["amr.page_name"] = "product full teaser"
        data["amr.channel"] = "View Res"
        data["amr.event_category"] = "promotion"
        data["amr.event_name"] = eventName
        data["amr.event_action"] = "click"
        return data
    }

    /**
     * The error code is written only when it is non-empty, so an empty string leaves out the
     * amr.error_code key entirely; the products text is passed through unchanged.
     */
    @JvmStatic
    fun generateIUSelectionAnalyticsData(
        errorCode: String,
        analyticsRevenueTrackingString: String
    ): MutableMap<String, Any?> {
        val data = mutableMapOf<String, Any?>()
        if (errorCode.isNotEmpty()) {
            data["amr.error_code"] = errorCode
        }
        data["&&events"] = "prodView,event26,event39,event34"
        data["&&products"] = analyticsRevenueTrackingString
        data["amr.page_name"] = "IU Selection"
        data["amr.channel"] = "View Res"
        return data
    }

    /**
     * Here the error entry depends on isSuccess, not on the message, so a failure with an empty
     * message still adds an empty amr.error_code.
     */
    @JvmStatic
    fun generateIUPayAndReviewAnalyticsData(
        isSuccess: Boolean,
        errorMassage: String,
        analyticsRevenueTrackingString: String
    ): MutableMap<String, Any?> {
        val data = mutableMapOf<String, Any?>()
        if (!isSuccess) {
            data["amr.error_code"] = errorMassage
        }
        data["&&events"] = "scCheckout,event69,event107,event105"
        data["&&products"] = analyticsRevenueTrackingString
        data["amr.page_name"] = "Review and pay"
        data["amr.channel"] = "View Res"
        return data
    }

    /**
     * Returns a map holding only amr.error_code on failure, and an empty map on success; no
     * events, products or page keys are set.
     */
    @JvmStatic
    fun generateIUErrorPayAndReviewAnalyticsData(
        isSuccess: Boolean,
        errorMassage: String,
        analyticsRevenueTrackingString: String
    ): MutableMap<String, Any?> {
        val data = mutableMapOf<String, Any?>()
        if (!isSuccess) {
            data["amr.error_code"] = errorMassage
        }
        return data
    }

    /**
     * Same shape as the selection map but with confirmation events and page name; an empty
     * errorCode leaves the error key out.
     */
    @JvmStatic
    fun generateIUConfirmationAnalyticsData(
        errorCode: String,
        analyticsRevenueTrackingString: String
    ): MutableMap<String, Any?> {
        val data = mutableMapOf<String, Any?>()
        if (errorCode.isNotEmpty()) {
            data["amr.error_code"] = errorCode
        }
        data["&&events"] = "event7,event8,event9"
        data["&&products"] = analyticsRevenueTrackingString
        data["amr.page_name"] = "Confirmation"
        data["amr.channel"] = "View Res"
        return data
    }

    /**
     * The events come from the caller, while the page name and channel match the selection
     * screen's values.
     */
    @JvmStatic
    fun generateUpgradeAnalyticsActionData(
        context: Context,
        events: String,
        analyticsRevenueTrackingString: String
    ): MutableMap<String, Any?> {
        val data = mutableMapOf<String, Any?>()
        data["&&events"] = events
        data["&&products"] = analyticsRevenueTrackingString
        data["amr.page_name"] = "IU Selection"
        data["amr.channel"] = "View Res"
        return data
    }

    /**
     * Context.getString formats the resource with these five values in this order, so the
     * resource's placeholders must match both the order and the count.
     */
    fun createIUAnalyticsProductString(
        context: Context,
        productName: String,
        passengers: String,
        totalTeased: String,
        originAirportCode: String,
        destinationAirportCode: String
    ): String {
        return context.getString(R.string.instantupsell_analytics_product,
            productName,
            passengers,
            totalTeased,
            originAirportCode,
            destinationAirportCode
        )
    }

    /**
     * The eight values fill the resource's placeholders in parameter order, so each event or eVar
     * name sits just before the value it tags.
     */
    @JvmStatic
    fun createIUAnalyticsProductStringWithVars(
        context: Context,
        productName: String,
        passengersEvent: String,
        passengers: String,
        totalEvent: String,
        totalTeased: String,
        eVar: String,
        originAirportCode: String,
        destinationAirportCode: String
    ): String {
        return context.getString(R.string.instantupsell_analytics_product_with_vars,
            productName,
            passengersEvent,
            passengers,
            totalEvent,
            totalTeased,
            eVar,
            originAirportCode,
            destinationAirportCode)
    }

    /**
     * Builds entries for at most the first two offers and ignores any later ones. A null slice
     * yields "". An empty offer list returns "" early, because the return inside the inline let
     * exits this function. One offer gives the first entry alone, and two give "first,second".
     * Airport codes come from each offer's first segment, falling back to "" when it is missing.
     */
    @JvmStatic
    fun getAnalyticsProducts(sliceResponse: InstantUpsellSliceResponse?): String {
        var firstOffer = ""
        var secondOffer = ""
        sliceResponse?.let { response ->
            if (response.availableUpsellOffers?.isEmpty() == true) return ""
            firstOffer = createIUAnalyticsProductStringWithVars(
                AALibUtils.get().context,
                "InstantUpsell" + response.availableUpsellOffers?.get(0)?.displayCabinType,
                "event26",
                response.passengers?.size.toString(),
                "event39",
                response.availableUpsellOffers?.get(0)?.offerFare ?: "",
                "eVar89",
                response.availableUpsellOffers?.get(0)?.segments?.getOrNull(0)?.originAirportCode ?: "",
                response.availableUpsellOffers?.get(0)?.segments?.getOrNull(0)?.destinationAirportCode ?: ""
            )

            // A second offer, when present, is appended after a comma
            response.availableUpsellOffers?.let {
                if(it.size > 1){
                    // The comma is added only after a non-empty first entry, so the result never
                    // starts with a comma.
                    if (firstOffer.isNotEmpty()) {
                        firstOffer += ","
                    }
                    secondOffer = createIUAnalyticsProductStringWithVars(
                        AALibUtils.get().context,
                        "InstantUpsell" + response.availableUpsellOffers?.get(1)?.displayCabinType,
                        "event26",
                        response.passengers?.size.toString(),
                        "event39",
                        response.availableUpsellOffers?.get(1)?.offerFare ?: "",
                        "eVar89",
                        response.availableUpsellOffers?.get(1)?.segments?.getOrNull(0)?.originAirportCode ?: "",
                        response.availableUpsellOffers?.get(1)?.segments?.getOrNull(0)?.destinationAirportCode ?: ""
                    )
                }
            }
        }
        if (sliceResponse?.availableUpsellOffers?.size == 1) {
            return firstOffer
        }
        return firstOffer + secondOffer
    }

    /**
     * Only an upgraded slice yields an entry; otherwise the result is "". Values come from the
     * slice itself rather than its offers, and the default passengers value of 0 appears as "0".
     */
    @JvmStatic
    fun getAnalyticsProducts(
        passengersEvent: String,
        revenueEvent: String,
        sliceResponse: InstantUpsellSliceResponse?,
        passengers: Int = 0
    ): String {
        var products = ""
        sliceResponse?.let { slice ->
            if (slice.upgraded) {
                products = createIUAnalyticsProductStringWithVars(
                    AALibUtils.get().context,
                    "InstantUpsell" + slice.displayUpgradedCabinType,
                    passengersEvent,
                    passengers.toString(),
                    revenueEvent,
                    slice.offerFare ?: "",
                    "eVar89",
                    slice.originAirportCode ?: "",
                    slice.destinationAirportCode ?: ""
                )
            }
        }
        return products
    }
}
