/*
 * Controls visibility and clicks for trip menu items, reading flight and segment data from the
 * Bundle given to each call. The change-reservation deeplink toggle decides which items can
 * appear: when off, the manage-trip key and list items, split by the 24-hour departure rule; when
 * on, the manage-trip list item plus the change-trip item matching the segment's keyAction flag.
 * Clicks on purchase and both manage-trip items go to ManageTripUtils.showManageTrip with the
 * segment.
 */
package com.aa.android.managetrip.util

import android.os.Bundle
import android.os.Parcel
import android.view.MenuItem
import android.view.View
import com.aa.android.managetrip.R
import com.aa.android.managetrip.businessrules.AAFeatureChangeResDeeplink
import com.aa.android.managetrip.businessrules.ManageTripEligibility
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.SegmentData
import com.aa.android.model.reservation.TicketStatus
import com.aa.android.util.ActionMenuHandler
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
class ManageTripActionMenuHandler : ActionMenuHandler {

    /**
     * Returns false for every item, so no custom action view is set up.
     */
    override fun setupItem(menuItem: MenuItem, actionView: View): Boolean {
        return false
    }

    override fun updateItem(menuItem: MenuItem, data: Bundle?): Boolean {
        val flightData = data?.getParcelable<FlightData>("com.aa.android.flight_data")
        val segmentData = data?.getParcelable<SegmentData>("com.aa.android.segment_data")
        val currentTime = DateTime.now()
        val keyAction = segmentData?.changeTripInfo?.keyAction
        when (menuItem.itemId) {
            R.id.purchase -> {
                // A missing flight falls back to UNDEFINED, which hides purchase; only a HELD
                // reservation shows it.
                val ticketStatus = if (flightData == null) {
                    TicketStatus.UNDEFINED
                } else {
                    TicketStatus.fromString(flightData.reservationStatus)
                }
                menuItem.isVisible = ticketStatus == TicketStatus.HELD
                return true
            }
            R.id.manage_trip_key_action -> {
                menuItem.isVisible = segmentData?.let {
                    !AAFeatureChangeResDeeplink.enabled() &&
                            ManageTripEligibility.isKeyActionEligible(it, currentTime)
                } ?: false
                return true
            }
            R.id.manage_trip_list_action -> {
                // Without a segment, including when the Bundle is null, this item still shows;
                // otherwise, with the toggle off, it needs the time until departure to be 24 hours
                // or less.
                menuItem.isVisible = when {
                    AAFeatureChangeResDeeplink.enabled() -> true
                    segmentData == null -> true
                    else -> segmentData?.let {
                        ManageTripEligibility.isListActionEligible(it, currentTime)
                    } ?: false
                }
                return true
            }
            // keyAction is nullable; null hides both change-trip items, since only true or false
            // match.
            R.id.change_trip_key_action -> {
                menuItem.isVisible = AAFeatureChangeResDeeplink.enabled() && keyAction == true
                return true
            }
            R.id.change_trip_list_action -> {
                menuItem.isVisible = AAFeatureChangeResDeeplink.enabled() && keyAction == false
                return true
            }
            else -> return false
        }
    }

    override fun itemClick(menuItem: MenuItem, data: Bundle?): Boolean {
        val segmentData = data?.getParcelable<SegmentData>("com.aa.android.segment_data")
        when (menuItem.itemId) {
            // Only these three ids are handled; the change-trip ids fall through to false.
            R.id.purchase,
            R.id.manage_trip_list_action,
            R.id.manage_trip_key_action
            -> {
                ManageTripUtils.instance.showManageTrip(segmentData, false)
                return true
            }
            else -> {
                return false
            }
        }
    }
}
