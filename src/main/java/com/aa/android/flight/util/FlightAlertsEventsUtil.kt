/*
 * Routes the flight-alerts intent action to FlightAlertsActivity and copies the incoming extras
 * onto the new intent. getActivityActions lists the one action this code handles, and
 * handleActivityIntent returns true when it has launched the activity.
 */
package com.aa.android.flight.util

import android.app.Activity
import android.content.Intent
import com.aa.android.flight.view.FlightAlertsActivity
import java.lang.ref.WeakReference

class FlightAlertsEventsUtil private constructor() {
    companion object {
        fun getActivityActions(): List<String> {
            val actions = ArrayList<String>()
            actions.add("com.aa.android.action.flight_alerts")
            return actions
        }

        fun handleActivityIntent(intent: Intent, action: String?, activity: WeakReference<Activity>): Boolean {
            var returnValue = false
            var target: Intent? = null
            // If the request code extra is present, the launch uses startActivityForResult with
            // that code; otherwise a plain startActivity is used.
            val intExtra: Int? = if (intent.hasExtra("com.aa.android.request_code")) {
                intent.getIntExtra("com.aa.android.request_code", -1)
            } else null
            if ("com.aa.android.action.flight_alerts" == action) {
                // If the weak activity reference has already been cleared, the method returns true
                // without launching anything.
                target = Intent(activity.get() ?: return true, FlightAlertsActivity::class.java)
                target.putExtras(intent)
            }
            if (target != null) {
                if (intExtra != null) {
                    activity.get()?.startActivityForResult(target, intExtra)
                } else {
                    activity.get()?.startActivity(target)
                }
                returnValue = true
            }
            return returnValue
        }
    }
}
