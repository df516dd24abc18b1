/*
 * Handles the same-day flight change entry in a flight card action menu. updateItem claims that
 * one menu item. On click, itemClick pulls the flight, segment, pnr and names from the optional
 * menu data and passes them to getSameDayFlightChangeArgs. That method packs them into a Bundle,
 * and the same-day flight change activity is then started through NavUtils. Which extras go into
 * the Bundle depends on whether AAFeatureBinderProxyReduction is enabled at click time.
 */
package com.aa.android.sdfc

import android.os.Bundle
import android.util.Pair
import android.view.MenuItem
import android.view.View
import com.aa.android.R
import com.aa.android.aabase.util.DebugLog
import com.aa.android.feature.platform.AAFeatureBinderProxyReduction
import com.aa.android.flightinfo.FlightCardMenuData
import com.aa.android.flightinfo.view.FlightCardActionMenuHandler
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import com.aa.android.nav.NavUtils
import com.aa.android.samedayflightchange.model.SameDayFlightChangeType
import com.aa.android.util.ReservationLookupKey

/**
 * Action menu handler to implement SDFC in the FC action drawer.
 */
class SDFCActionMenuHandler : FlightCardActionMenuHandler {
    /**
     * Returns false for every item, so no action view setup happens here.
     */
    override fun setupItem(menuItem: MenuItem, actionView: View): Boolean {
        return false
    }

    override fun updateItem(menuItem: MenuItem, data: FlightCardMenuData?): Boolean {
        // True only for the same_day_flight_change item, so every other item is left to other
        // handlers.
        return menuItem.itemId == R.id.same_day_flight_change
    }

    override fun itemClick(menuItem: MenuItem, data: FlightCardMenuData?): Boolean {
        val flightData = data?.flightData
        val segmentData = data?.segmentData
        // Missing data gives empty strings rather than null, so the lookup key below can always be
        // built.
        val pnr = data?.pnr ?: ""
        val firstName = data?.firstName ?: ""
        val lastName = data?.lastName ?: ""
        if (menuItem.itemId == R.id.same_day_flight_change) {
            val sdfcArgs = getSameDayFlightChangeArgs(flightData, segmentData, firstName, lastName, pnr)
            sdfcArgs?.run {
                // Navigation happens only for the SDFC type; any other type falls through without
                // launching anything.
                if (first == SameDayFlightChangeType.SDFC) {
                    NavUtils.startActivity("com.aa.android.action.same_day_flight_change", second)
                }
            } ?: DebugLog.e(TAG, "Null args for SDFC in FC action drawer.")
            // The click is reported as handled even if nothing was launched.
            return true
        }
        return false
    }

    private fun getSameDayFlightChangeArgs(flightData: FlightData?, segmentData: SegmentData?, firstName: String, lastName: String, pnr: String): Pair<SameDayFlightChangeType?, Bundle?>? {
        val bundle = Bundle().apply {
            // With the feature enabled, only a lookup key and a segment index are sent. Otherwise
            // the whole flight and segment objects and the pnr are sent, and only when flightData
            // is non-null.
            if (AAFeatureBinderProxyReduction.isEnabled()) {
                putParcelable("com.aa.android.extra.res_lookup_key", ReservationLookupKey(firstName, lastName, pnr))
                if (flightData != null) {
                    putInt("com.aa.android.selected_segment", flightData.getSegmentIndex(segmentData))
                }
            } else {
                flightData?.run {
                    putParcelable("com.aa.android.flight_data", flightData)
                    putString("com.aa.android.pnr", pnr)
                    putParcelable("com.aa.android.segment", segmentData)
                }
            }

            // Added in both branches, after the branch-specific extras.
            putInt("com.aa.android.request_code", 810)
        }
        return Pair.create(SameDayFlightChangeType.SDFC, bundle)
    }

    companion object {
        val TAG = "SDFCActionMenuHandler"
    }
}
