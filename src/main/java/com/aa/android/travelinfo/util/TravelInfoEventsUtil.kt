/*
 * Routes travel-info intent actions to their activities. handleActivityIntent builds an intent for
 * the activity that matches the action and copies all of the incoming extras onto it. For some
 * actions it also sends a map-list analytics event. It then starts the activity from the weakly
 * held activity, asking for a result when the incoming intent carried a request code.
 */
package com.aa.android.travelinfo.util

import android.app.Activity
import android.content.Intent
import com.aa.android.analytics.util.AnalyticsUtil.AmrEventName
import com.aa.android.connectionExperience.ConnectionExperienceAnalytics
import com.aa.android.travelinfo.view.AdmiralsClubListActivity
import com.aa.android.travelinfo.view.SearchListActivity
import com.aa.android.travelinfo.view.TerminalMapActivity
import com.aa.android.travelinfo.view.TerminalMapListActivity
import java.lang.ref.WeakReference

class TravelInfoEventsUtil private constructor() {

    companion object {

        /**
         * A new list is built on each read. handleActivityIntent also handles the connection
         * experience action, which is not in this list.
         */
        val activityActions: List<String>
            get() {
                val actions = ArrayList<String>()
                actions.add("com.aa.android.action.map_list_activity")
                actions.add("com.aa.android.action.terminal_maps")
                actions.add("com.aa.android.action.terminal_maps_list")
                actions.add("com.aa.android.action.admirals_club_list")
                return actions
            }

        fun handleActivityIntent(intent: Intent, action: String?, activity: WeakReference<Activity>): Boolean {
            // Null means the request code extra was absent, so the activity is started without
            // asking for a result.
            val requestCode: Int? =
                if (intent.hasExtra("com.aa.android.request_code")) intent.getIntExtra("com.aa.android.request_code", -1) else null
            var intentActivity: Intent? = null
            if ("com.aa.android.action.admirals_club_list" == action) {
                // If the activity has already been collected, the method returns true without
                // starting anything, so the caller treats the action as handled.
                intentActivity = Intent(activity.get() ?: return true, AdmiralsClubListActivity::class.java)
                intentActivity.putExtras(intent)
                ConnectionExperienceAnalytics.sendMapListEvent(AmrEventName.ADMIRALS_CLUB_EVENT.value)
            } else if ("com.aa.android.action.terminal_maps_list" == action) {
                intentActivity = Intent(activity.get() ?: return true, TerminalMapListActivity::class.java)
                intentActivity.putExtras(intent)
            } else if ("com.aa.android.action.terminal_maps" == action) {
                intentActivity = Intent(activity.get() ?: return true, TerminalMapActivity::class.java)
                intentActivity.putExtras(intent)
            } else if ("com.aa.android.action.map_list_activity" == action) {
                intentActivity = Intent(activity.get() ?: return true, SearchListActivity::class.java)
                intentActivity.putExtras(intent)
                val intentExtras = intent.extras
                if (intentExtras != null) {
                    // The screen extra decides which analytics event is sent; any other value, or
                    // a missing extra, sends none.
                    when (intentExtras.getString("screen")) {
                        "ADMIRALS_LIST" -> ConnectionExperienceAnalytics.sendMapListEvent(AmrEventName.ADMIRALS_CLUB_EVENT.value)
                        "AIRPORT_MAP_LIST" -> ConnectionExperienceAnalytics.sendMapListEvent(AmrEventName.TERMINAL_MAPS.value)
                    }
                }
            } else if ("com.aa.android.action.connection_experience" == action) {
                intentActivity = Intent(activity.get() ?: return true, TerminalMapActivity::class.java)
                intentActivity.putExtras(intent)
            }
            if (intentActivity != null) {
                if (requestCode != null) {
                    activity.get()?.startActivityForResult(intentActivity, requestCode)
                } else {
                    activity.get()?.startActivity(intentActivity)
                }
                return true
            }
            // False is returned only when the action matches none of the branches above.
            return false
        }
    }
}
