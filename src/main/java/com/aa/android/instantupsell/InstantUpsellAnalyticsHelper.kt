/*
 * Builds the key/value maps passed to analytics tracking for each Instant Upsell screen or action,
 * along with the product strings that fill their "&&products" entry. Each generate method starts a
 * new HashMap, adds fixed event lists, page name and channel plus the caller's values, and returns
 * it. The two getAnalyticsProducts overloads read offers or an upgraded slice, prefix the cabin
 * type with getProductNameAnalyticsPrefix, and pass each field to
 * createIUAnalyticsProductStringWithVars, which fills a string resource in argument order. No
 * state is kept between calls, and the product strings take their context from AALibUtils.
 */
package com.aa.android.instantupsell

import android.content.Context

import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import com.aa.android.instantupsell.model.InstantUpsellSliceResponse
import com.aa.android.instantupsell.model.InstantUpsellTeaserResponse

import unnamed.ComposeLayoutHelpers

object InstantUpsellAnalyticsHelper {

    /**
     * Returns only "&&events" and "&&products"; the caller supplies the event list, and the
     * product text uses the shorter resource format, which has no event or eVar names.
     */
    @JvmStatic
    fun generateIUAnalyticsData(
        context: Context, events: String, productName: String,
        passengers: String, totalTeased: String, originAirportCode: String,
        destinationAirportCode: String
    ): MutableMap<String, Any> {
        val analyticsData: MutableMap<String, Any> = HashMap()
        analyticsData["&&events"] = events
        analyticsData["&&products"] =
            createIUAnalyticsProductString(
                context,
                productName,
                passengers,
                totalTeased,
                originAirportCode,
                destinationAirportCode
            )
        return analyticsData
    }

    @JvmStatic
    fun generateIUConfirmationAnalyticsData(
       errorCode: String, analyticsRevenueTrackingString: String
    ): MutableMap<String, Any> {
        val analyticsData: MutableMap<String, Any> = HashMap()
        // An empty errorCode adds no error key at all, so the map then has four entries instead of
        // five.
        if (errorCode.isNotEmpty()) {
            analyticsData["amr.error_code"] = errorCode
        }
        analyticsData["&&events"] = "event7,event8,event9"
        analyticsData["&&products"] = analyticsRevenueTrackingString
        analyticsData["amr.page_name"] =
            "Confirmation"
        analyticsData["amr.channel"] = "View Res"

        return analyticsData
    }

    /**
     * Yields an empty map when goodForFutuer is true, and otherwise a single "amr.error_code"
     * entry holding errorMassage.
     */
    @JvmStatic
    fun generateIUErrorPayAndReviewAnalyticsData(
        goodForFutuer: Boolean,
        errorMassage: String,
        analyticsRevenueTrackingString: String
    ): MutableMap<String, Any> {

        val analyticsData: MutableMap<String, Any> = HashMap()
        if (!goodForFutuer) {
            analyticsData["amr.error_code"] =errorMassage
        }

        return analyticsData
    }

    @JvmStatic
    fun generateIUFullTeaserAnalyticsData(
        context: Context, productName: String, passengers: String,
        totalTeased: String, originAirportCode: String, destinationAirportCode: String, eventName: String
    ): MutableMap<String, Any> {
        var analyticsData: MutableMap<String, Any> = HashMap()
        // event121 and event122 appear in this list and are also passed below as the names paired
        // with the passenger count and the teased total.
        analyticsData["&&events"] =
            "event120,event121,event122,event128"
        analyticsData["&&products"] =
            createIUAnalyticsProductStringWithVars(
                context,
                productName,
                "event121",
                passengers,
                "event122",
                totalTeased,
                "eVar89",
                originAirportCode,
                destinationAirportCode)
        analyticsData["amr.page_name"] =
            "product full teaser"
        analyticsData["amr.channel"] =
            "View Res"
        analyticsData["amr.event_category"] =
            "promotion"
        // eventName is the only caller-set field here apart from the product values; the category
        // and action are fixed.
        analyticsData["amr.event_name"] = eventName
        analyticsData["amr.event_action"] =
            "click"
        return analyticsData
    }

    /**
     * Sets the same events as generateIUSelectionAnalyticsData, but only with products and
     * channel: no page name and no error code.
     */
    @JvmStatic
    fun generateIUOfferSelectionAnalyticsActionData(
         analyticsRevenueTrackingString: String
    ): MutableMap<String, Any> {
        val analyticsData: MutableMap<String, Any> = HashMap()
        analyticsData["&&events"] =
            "prodView,event26,event39,event34"
        analyticsData["&&products"] = analyticsRevenueTrackingString
        analyticsData["amr.channel"] = "View Res"

        return analyticsData
    }

    /**
     * The error code is added whenever goodForFutuer is false, even if errorMassage is empty,
     * whereas the errorCode methods test the string for emptiness.
     */
    @JvmStatic
    fun generateIUPayAndReviewAnalyticsData(
        goodForFutuer: Boolean,
        errorMassage: String,
        analyticsRevenueTrackingString: String
    ): MutableMap<String, Any> {

        val analyticsData: MutableMap<String, Any> = HashMap()
        if (!goodForFutuer) {
            analyticsData["amr.error_code"] =errorMassage
        }
        analyticsData["&&events"] =
            "scCheckout,event69,event107,event105"
        analyticsData["&&products"] = analyticsRevenueTrackingString
        analyticsData["amr.page_name"] =
            "Review and pay"
        analyticsData["amr.channel"] =
            "View Res"

        return analyticsData
    }

    /**
     * The emptiness check leaves the error key absent rather than setting it to "".
     */
    @JvmStatic
    fun generateIUSelectionAnalyticsData(
        errorCode: String, analyticsRevenueTrackingString: String
    ): MutableMap<String, Any> {

        val analyticsData: MutableMap<String, Any> = HashMap()
        if (errorCode.isNotEmpty()) {
            analyticsData["amr.error_code"] = errorCode
        }
        analyticsData["&&events"] =
            "prodView,event26,event39,event34"
        analyticsData["&&products"] = analyticsRevenueTrackingString
        analyticsData["amr.page_name"] =
            "IU Selection"
        analyticsData["amr.channel"] =
            "View Res"

        return analyticsData
    }

    /**
     * The declared return type is a read-only Map<String, Any?> over the HashMap built here, and
     * the events come from the caller.
     */
    @JvmStatic
    fun generateUpgradeAnalyticsActionData(
        events: String,
        analyticsRevenueTrackingString: String
    ): Map<String, Any?> {
        val analyticsData: MutableMap<String, Any> = HashMap()
        analyticsData["&&events"] = events
        analyticsData["&&products"] = analyticsRevenueTrackingString
        analyticsData["amr.page_name"] =
            "IU Selection"
        analyticsData["amr.channel"] =
            "View Res"

        return analyticsData
    }

    /**
     * Generates the Analytics Product String for the available upsell offers
     * @param teaserResponse the teaser response used for the product name prefix
     * @param sliceResponse the slice holding the available upsell offers
     * @return the analyticsProductsString to pass to amr
     */

    @JvmStatic
    fun getAnalyticsProducts(
       teaserResponse: InstantUpsellTeaserResponse?,
        sliceResponse :InstantUpsellSliceResponse?
    ): String {
        //first offer
        var first = ""
        //second only if multiple offers
        var second = ""
        // A null slice or an empty offer list leaves both entries empty.
        sliceResponse?.takeIf { it.availableUpsellOffers?.isEmpty() != true }?.let {
            // The context for the string resources comes from AALibUtils, not from a parameter. A
            // null offer list still passes the filter above, so this block runs and builds a first
            // entry from missing values.
            val sc = AALibUtils.get().context
            val offers = it.availableUpsellOffers
            // An empty first segment list gives empty airport codes. A null cabin type is
            // concatenated as the text "null".
            val firstOfferabin = offers?.get(0)?.displayCabinType
            //InstantUpsell + cabin type
            val product1 =
                getProductNameAnalyticsPrefix(teaserResponse) + firstOfferabin
            // A null passengers list becomes the text "null" here, and the same count is reused
            // for the second offer.
            val passenger1 = it.passengers?.size.toString()
            // Fare and airport codes fall back to "" when the offer, its fare or its first segment
            // is missing; only the first segment of each offer is reported.
            val price1 = offers?.get(0)?.offerFare ?: ""
            val airport1 = offers?.get(0)?.segments?.getOrNull(0)?.originAirportCode ?: ""
            val airport12 = offers?.get(0)?.segments?.getOrNull(0)?.destinationAirportCode ?: ""
            first = createIUAnalyticsProductStringWithVars(
                sc,
                product1,
                "event26",
                passenger1,
                "event39",
                price1,
                "eVar89",
                airport1,
                airport12
            )
            // if we have multiple offers we have a second option
            if ((offers?.size ?: 0) > 1) {
                // Before the second entry is built, a non-empty first is passed through
                // ComposeLayoutHelpers.appendSeparator with ','.
                if (first.isNotEmpty()) {
                    first =  ComposeLayoutHelpers.appendSeparator(first, ',')
                }
                // instant upsell: Product
                val offerabin = offers?.get(1)?.displayCabinType
                // Only offers at index 0 and 1 are read, so with three offers the third adds
                // nothing to the result.
                val product = getProductNameAnalyticsPrefix(teaserResponse) + offerabin
                val price = offers?.get(1)?.offerFare ?: ""
                val airport = offers?.get(1)?.segments?.getOrNull(0)?.originAirportCode ?: ""
                val airport2 = offers?.get(1)?.segments?.getOrNull(0)?.destinationAirportCode ?: ""
                second = createIUAnalyticsProductStringWithVars(
                    sc,
                    product,
                    "event26",
                    passenger1,
                    "event39",
                    price,
                    "eVar89",
                    airport,
                    airport2
                )
            }

        }
        // Exactly one offer returns first alone. Zero, null or two or more offers go through
        // ComposeLayoutHelpers.join(first, second), where second is still "" unless at least two
        // offers exist; for example, a null slice gives join("", "").
        val singleoffers = sliceResponse?.availableUpsellOffers?.size == 1
        // IF we have a 1 offer we return the first 1 or the first and second if multiple
        return if (singleoffers) first else ComposeLayoutHelpers.join(first, second)
    }

    /**
     * Formulates the SC products string for an upgraded slice
     * @param passengersEvent event name paired with the passenger count
     * @param revenueEvent event name paired with the offer fare
     * @param sliceResponse the slice to pull analytics data from
     * @param passengersize number of passengers
     * @return String formatted products string, empty if the slice is not upgraded
     */

    @JvmStatic
    fun getAnalyticsProducts(
        passengersEvent: String,
        revenueEvent: String,
        teaserResponse: InstantUpsellTeaserResponse?,
        sliceResponse: InstantUpsellSliceResponse?,
        passengersize: Int = 0
    ): String {
        // Stays "" when the slice is null or upgraded is false, and is then returned unchanged.
        var first = ""
        sliceResponse?.takeIf { it.upgraded }?.let {
            val sc = AALibUtils.get().context
            //InstantUpsell + cabin type
            val product1: String = getProductNameAnalyticsPrefix(teaserResponse)+ it.displayCabinType
            // passengersize defaults to 0, so a caller that omits it reports "0" passengers.
            val passenger1 = ""+passengersize
            // A missing fare or airport code becomes "" rather than failing the format call.
            val price1: String = it.offerFare ?: ""
            val airport1: String = it.originAirportCode ?: ""
            val airport12: String = it.destinationAirportCode ?: ""
            first = createIUAnalyticsProductStringWithVars(
                sc,
                product1,
                passengersEvent,
                passenger1,
                revenueEvent,
                price1,
                "eVar89",
                airport1,
                airport12
            )


        }
        return first
    }


    /**
     * Fills instantupsell_analytics_product_with_vars with the eight values in the order given,
     * with each event or eVar name placed just before the value it labels. Both
     * getAnalyticsProducts overloads and generateIUFullTeaserAnalyticsData depend on this argument
     * order.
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
        return context.getString(
            R.string.instantupsell_analytics_product_with_vars,
            productName,
            passengersEvent,
            passengers,
            totalEvent,
            totalTeased,
            eVar,
            originAirportCode,
            destinationAirportCode
        )
    }

    fun createIUAnalyticsProductString(
        context: Context, productName: String,
        passengers: String, totalTeased: String, originAirportCode: String,
        destinationAirportCode: String
    ): String {
        return context.getString(
            R.string.instantupsell_analytics_product,
            productName,
            passengers,
            totalTeased,
            originAirportCode,
            destinationAirportCode
        )
    }

    /**
     * @return "InstantUpsell" */
    @JvmStatic
     fun getProductNameAnalyticsPrefix(teaserResponse: InstantUpsellTeaserResponse?): String {
        // The teaser response is not read, so every product name starts with the same fixed prefix
        // whether or not one is passed.
        return "InstantUpsell"
    }

}
