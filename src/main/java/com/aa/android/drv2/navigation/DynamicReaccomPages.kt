/*
 * Lists the flow's pages as a sealed set, pairing each route string with an optional action-menu
 * label and a title resource.
 */
package com.aa.android.drv2.navigation

import androidx.annotation.StringRes
import com.aa.android.R

sealed class DynamicReaccomPages(val route: String, val actionMenu: String?, @StringRes val title: Int){
    object RebookedFlight : DynamicReaccomPages("top_rebooked_flight", null, R.string.dr_rebooked_screen_title)
    object TripSummary : DynamicReaccomPages("trip_summary", null, R.string.your_trip_summary)
    /**
     * This is the only page with an action-menu label, and it reuses the rebooked page's title.
     */
    object ChooseFlight : DynamicReaccomPages("choose_flight", "Sort", R.string.dr_rebooked_screen_title)
    object FlightDetailsScreen : DynamicReaccomPages("details_screen", null, R.string.dr_details_screen_title)
}
