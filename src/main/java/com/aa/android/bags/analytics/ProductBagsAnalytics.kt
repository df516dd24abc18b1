/*
 * Builds bag offer analytics parameter maps and sends them either as a bags selection screen view
 * or as a bag selection log event. Both senders go through generateBagAnalytics, which merges
 * reservation info, passenger count, a product string, channel and an events list.
 * getProductString builds the product string by walking the slice's offers. The screen view path
 * also adds cobrand ad data for the ad's promotion id.
 */
package com.aa.android.bags.analytics

import com.aa.android.analytics.util.AnalyticsUtil
import com.aa.android.analytics.util.AncillaryProductAnalyticsUtil
import com.aa.android.bags.model.BagOfferSlice
import com.aa.android.cobrand.model.CitiAd
import com.aa.android.cobrand.viewmodel.CobrandAnalyticsViewModel
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.event.Screen

/**
 * The **ProductBagsAnalytics** object provides a central place for events when bags details are loaded and when user has
 * selected a bag.
 */
object ProductBagsAnalytics : AncillaryProductAnalyticsUtil() {

    /**
     * isSelection picks the event names used both in the events key and inside each product entry,
     * so the two always match. checkIn picks the channel.
     */
    @JvmStatic
    fun generateBagAnalytics(
        pnr: String,
        paxCount: Int,
        checkIn: Boolean,
        isSelection: Boolean,
        slice: BagOfferSlice,
        limit: Int
    ): MutableMap<String, Any> {
        // Each putAll overwrites any key an earlier one already set.
        val params: MutableMap<String, Any> = HashMap()
        params.putAll(AnalyticsUtil.getAnalyticsPnrInfo(pnr))
        params.putAll(getTotalPax(paxCount))
        params.putAll(getProductKey(getProductString(isSelection, slice, limit)))
        val channel =
            if (checkIn) AnalyticsUtil.AmrChannel.CHECK_IN else AnalyticsUtil.AmrChannel.VIEW_RES
        params.putAll(AnalyticsUtil.getAnalyticsChannel(channel))

        val events =
            if (isSelection) "event113,event114,event117" else "event26,event39,event116"
        params.putAll(getEventsKey(events))
        return params
    }

    /**
     * Walks the slice's offers and writes one comma separated entry per offer. For example, offer
     * 1 bag online 35 airport 40 and offer 2 bags online 80 airport 90 give
     * ";Bags1;;;event26=1|event39=35|event116=5;eVar89=X-Y,;Bags2;;;event26=1|event39=45|event116=5;eVar89=X-Y".
     */
    private fun getProductString(
        isSelection: Boolean,
        slice: BagOfferSlice,
        limit: Int
    ): String {
        val builder = StringBuffer()
        val bagsEvent = if (isSelection) "event113" else "event26"
        val priceEvent = if (isSelection) "event114" else "event39"
        val airportPriceEvent = if (isSelection) "event117" else "event116"
        var lastOnlinePrice = 0
        var position = 1
        var lastAirportPrice = 0

        for (offer in slice.bagOffers) {
            // Zero bag offers are skipped without moving the position or the running totals.
            if (offer.bagTotal == 0) continue
            if (isSelection) {
                // Stops at the first offer whose bag count exceeds the limit, so no later offer is
                // reported even if it is smaller.
                if (offer.bagTotal > limit) break
            }
            // position counts entries already written, so commas only separate entries and never
            // lead.
            if (position != 1) {
                builder.append(",")
            }
            builder.append(";Bags${offer.bagTotal}")
            builder.append(";;;")
            builder.append("$bagsEvent=1")
            // Prices are reported as the increase over the previous bag count
            val onlinePrice = offer.onlineTotal - lastOnlinePrice
            builder.append("|$priceEvent=$onlinePrice")
            lastOnlinePrice = offer.onlineTotal
            // The airport figure is the airport increase minus the online increase, so 40 then 90
            // airport against 35 then 80 online gives 5 and then 5.
            builder.append("|$airportPriceEvent=${offer.airportTotal - lastAirportPrice - onlinePrice}")
            lastAirportPrice = offer.airportTotal
            builder.append(";eVar89=${slice.sliceDeparture}-${slice.sliceArrival}")
            position++
        }

        return builder.toString()
    }

    @JvmStatic
    fun sendBagsAnalytics(
        pnr: String,
        paxCount: Int,
        checkIn: Boolean,
        citiAd: CitiAd?,
        slice: BagOfferSlice,
        limit: Int
    ) {
        // A missing ad or offer still passes an empty promotion id to the cobrand lookup.
        val promotionId = citiAd?.offer?.promotionId ?: ""

        val cobrandAnalyticsViewModel = CobrandAnalyticsViewModel()
        val cobrandData = cobrandAnalyticsViewModel.presentedAdAnalytics(promotionId)

        val params = generateBagAnalytics(pnr, paxCount, checkIn, false, slice, limit)

        // Null values are dropped because the map holds non-null values. Cobrand keys overwrite
        // bag keys of the same name.
        cobrandData?.forEach { (key, value) -> if (value != null) params[key] = value }

        EventUtils.trackEvent(
            Event.ScreenView(
                Screen.BAGS_SELECTION,
                params
            )
        )
    }

    @JvmStatic
    fun sendSelectionAnalytics(
        pnr: String,
        paxCount: Int,
        checkIn: Boolean,
        slice: BagOfferSlice,
        limit: Int
    ) {
        // A zero or negative limit sends nothing.
        if (limit <= 0) return
        val params = generateBagAnalytics(pnr, paxCount, checkIn, true, slice, limit)
        EventUtils.trackEvent(Event.Log(LogType.BAGS_SELECTIONS, params))
    }
}
