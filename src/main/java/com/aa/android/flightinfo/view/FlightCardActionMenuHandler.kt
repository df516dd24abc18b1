/*
 * Contract for flight card menu items: set up, refresh from card data, and handle clicks, each
 * returning whether the item was handled.
 */
package com.aa.android.flightinfo.view

import android.view.MenuItem
import android.view.View

import com.aa.android.flightinfo.FlightCardMenuData

interface FlightCardActionMenuHandler {
    fun updateItem(menuItem: MenuItem, data: FlightCardMenuData? = null): Boolean
    fun setupItem(menuItem: MenuItem, view: View): Boolean
    fun itemClick(menuItem: MenuItem, data: FlightCardMenuData? = null): Boolean
}
