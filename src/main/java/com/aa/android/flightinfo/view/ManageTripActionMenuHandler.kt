/*
 * Sets the visibility of a flight card's manage-trip, change-trip and purchase menu items and
 * handles their clicks. updateItem decides visibility from the card's segment and reservation
 * status. itemClick opens manage trip for the segment. Both return true only for the item ids they
 * recognise and false for any other. setupItem does nothing and reports the item as unhandled.
 */
package com.aa.android.flightinfo.view

import android.view.MenuItem
import android.view.View

import com.aa.android.R
import com.aa.android.flightinfo.FlightCardMenuData
import com.aa.android.managetrip.util.ManageTripUtils
import com.aa.android.model.reservation.TicketStatus

class ManageTripActionMenuHandler : FlightCardActionMenuHandler {
    override fun setupItem(menuItem: MenuItem, actionView: View): Boolean {
        return false
    }

    override fun itemClick(menuItem: MenuItem, data: FlightCardMenuData?): Boolean {
        // Null data gives a null segment, which is still passed on to showManageTrip.
        val segment = data?.segmentData

        // All three recognised items open the same screen with the same false flag.
        when (menuItem.itemId) {
            R.id.manage_trip_key_action -> {
                ManageTripUtils.instance.showManageTrip(segment, false)
                return true
            }
            R.id.manage_trip_list_action -> {
                ManageTripUtils.instance.showManageTrip(segment, false)
                return true
            }
            R.id.purchase -> {
                ManageTripUtils.instance.showManageTrip(segment, false)
                return true
            }
        }

        return false
    }

    override fun updateItem(menuItem: MenuItem, data: FlightCardMenuData?): Boolean {
        val flightData = data?.flightData
        val segment = data?.segmentData
        when (menuItem.itemId) {
            R.id.manage_trip_key_action -> {
                menuItem.isVisible = false
                return true
            }
            R.id.change_trip_key_action -> {
                // keyAction true shows the key-action variant and false shows the list variant; a
                // null segment or changeTripInfo hides both, since null equals neither.
                menuItem.isVisible = segment?.changeTripInfo?.keyAction == true
                return true
            }
            R.id.manage_trip_list_action -> {
                menuItem.isVisible = true
                return true
            }
            R.id.change_trip_list_action -> {
                menuItem.isVisible = segment?.changeTripInfo?.keyAction == false
                return true
            }
            R.id.purchase -> {
                // Missing flight data counts as UNDEFINED, so purchase appears only for a HELD
                // reservation.
                val ticketStatus = if (flightData == null) TicketStatus.UNDEFINED else TicketStatus.fromString(flightData.reservationStatus)
                menuItem.isVisible = ticketStatus == TicketStatus.HELD
                return true
            }
        }
        return false
    }
}
