/*
 * Counts the reservation's tracked bags and joins its segments into a slice string, then sends
 * both as a track bags screen view.
 */
package com.aa.android.bags.analytics

import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.Screen
import com.aa.android.model.reservation.SegmentList
import com.aa.android.model.util.BaggageInfoList

object TrackYourBagsAnalytics {

    @JvmStatic
    fun sendBagTrackAnalytics(baggageInfoList: BaggageInfoList, segments: SegmentList) {
        val params = getTrackYourBagsAnalytics(baggageInfoList, segments)
        EventUtils.trackEvent(Event.ScreenView(Screen.TRACK_BAGS, params))
    }

    fun getTrackYourBagsAnalytics(
        baggageInfoList: BaggageInfoList,
        segments: SegmentList
    ): Map<String, Any> {
        val params: MutableMap<String, Any> = HashMap()
        // Null and empty bag data both report 0.
        val numBags = if (baggageInfoList.bagsData != null && baggageInfoList.bagsData.size > 0) {
            baggageInfoList.bagsData.size
        } else {
            0
        }
        params["amr.num_bags"] = numBags

        // Each segment adds "ORIG-DEST|", and the trailing pipe is cut off, so segments A to B and
        // B to C give "A-B|B-C". With no segments the slice key is left out.
        val builder = StringBuffer()
        for (segment in segments) {
            builder.append(segment.originAirportCode)
            builder.append("-")
            builder.append(segment.destinationAirportCode)
            builder.append("|")
        }
        if (builder.isNotEmpty()) {
            val flights = builder.substring(0, builder.length - 1)
            params["amr.flight_card_slice"] = flights
        }
        return params
    }
}
