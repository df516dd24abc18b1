/*
 * Routes the same-day flight change action to SameDayFlightChangeActivity. activityActions lists
 * the single action it accepts. handleActivityIntent copies all extras onto the new intent and
 * starts it for a result when a request code extra is present, otherwise as a plain start.
 */
package com.aa.android.sdfc

import android.app.Activity
import android.content.Intent
import java.lang.ref.WeakReference

class SameDayFlightChangeEventsUtil private constructor() {

    companion object {

        /**
         * A new list is built on every read.
         */
        val activityActions: List<String>
            get() {
                val actions = ArrayList<String>()
                actions.add("com.aa.android.action.same_day_flight_change")
                return actions
            }

        fun handleActivityIntent(intent: Intent, action: String?, activity: WeakReference<Activity>): Boolean {
            var requestCode: Int? = null
            var act: Intent? = null

            // hasExtra separates an absent code from a stored -1.
            if (intent.hasExtra("com.aa.android.request_code")) {
                requestCode = intent.getIntExtra("com.aa.android.request_code", -1)
            }

            when (action) {
                "com.aa.android.action.same_day_flight_change" -> {
                    // If the activity has already been collected, the action still counts as
                    // handled but nothing starts.
                    val context = activity.get() ?: return true
                    act = Intent(context, SameDayFlightChangeActivity::class.java)
                    act.putExtras(intent)
                }
            }

            if (act != null) {
                if (requestCode != null) {
                    activity.get()?.startActivityForResult(act, requestCode)
                } else {
                    activity.get()?.startActivity(act)
                }
                return true
            }
            // Unrecognized actions return false so other handlers can try them.
            return false
        }
    }
}
