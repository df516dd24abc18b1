/*
 * Routes incoming action strings to the flight-number search screen. activityActions lists the
 * actions handled here. handleActivityIntent turns a matching action into an intent for
 * FlightNumberSelectorActivity that carries the caller's extras, then starts it through the weakly
 * held activity.
 */
package com.aa.android.flightinfo.util

import android.app.Activity
import android.content.Intent
import com.aa.android.flightinfo.flightNumber.FlightNumberSelectorActivity
import java.lang.ref.WeakReference

class FlightInfoEventsUtil private constructor() {
    companion object {
        val activityActions: List<String>
            get() {
                // A new list is built on each access.
                val actions = ArrayList<String>()
                actions.add("com.aa.android.action.flight_search_by_number")
                return actions
            }

        // Starts the screen matching the given action, forwarding the intent's extras.
        fun handleActivityIntent(intent: Intent, action: String?, activity: WeakReference<Activity>): Boolean {
            // Whether the request-code extra is present, not its value, decides between
            // startActivityForResult and startActivity.
            val requestCode =
                if (intent.hasExtra("com.aa.android.request_code")) intent.getIntExtra("com.aa.android.request_code", -1) else null
            var intentSet: Intent? = null
            if (action == "com.aa.android.action.flight_search_by_number") {
                // If the activity has already been collected, the action still counts as handled
                // and nothing is launched.
                intentSet = Intent(activity.get() ?: return true, FlightNumberSelectorActivity::class.java)
                intentSet.putExtras(intent)
            }
            if (intentSet != null) {
                if (requestCode != null) {
                    activity.get()?.startActivityForResult(intentSet, requestCode)
                } else {
                    activity.get()?.startActivity(intentSet)
                }
                return true
            }
            return false
        }
    }

}
