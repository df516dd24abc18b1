/*
 * Turns one of three check-in action strings into an explicit intent for its screen, copies the
 * incoming intent's extras onto it, and launches it through a weakly held activity.
 * getActivityActions lists the same three action strings that handleActivityIntent matches. The
 * Boolean result says whether the action was recognised. When a request code extra is present, the
 * launch uses startActivityForResult instead of startActivity.
 */
package com.aa.android.util

import android.app.Activity
import android.content.Intent
import com.aa.android.view.AfterCheckInActivity
import com.aa.android.view.HazmatActivity
import com.aa.android.view.TravelingWithInfantActivity
import java.lang.ref.WeakReference

class CheckinEventsUtil private constructor() {

    companion object {

        /**
         * Builds a new mutable list on each call, so callers may change it without affecting later
         * calls.
         */
        fun getActivityActions(): List<String> {
            val activityActions = ArrayList<String>()
            activityActions.add("com.aa.android.action.hazmat")
            activityActions.add("com.aa.android.action.infant_question")
            activityActions.add("com.aa.android.action.after_check_in")
            return activityActions
        }

        fun handleActivityIntent(intent: Intent, action: String?, activity: WeakReference<Activity>): Boolean {
            // get request code from intent. Fire with startActivityForResult if not null.
            val requestCode: Int? = if (intent.hasExtra("com.aa.android.request_code")) intent.getIntExtra("com.aa.android.request_code", -1) else null

            // A null or unrecognised action falls to the else branch, leaves checkinIntent null
            // and makes the method return false.
            val checkinIntent = when {
                "com.aa.android.action.hazmat" == action -> {
                    // If the activity has already been collected, the method returns true at once
                    // and launches nothing.
                    Intent(activity.get() ?: return true, HazmatActivity::class.java).apply { putExtras(intent) }
                }
                "com.aa.android.action.infant_question" == action -> {
                    Intent(activity.get() ?: return true, TravelingWithInfantActivity::class.java).apply { putExtras(intent) }
                }
                "com.aa.android.action.after_check_in" == action -> {
                    Intent(activity.get() ?: return true, AfterCheckInActivity::class.java).apply {
                        val extras = intent.extras
                        // Only this branch may replace the intent action, using the proxy_action
                        // extra; the other two screens keep the default.
                        if (extras != null && extras.containsKey("com.aa.android.proxy_action")) {
                            this.action = extras.getString("com.aa.android.proxy_action")
                        }
                        // All extras are copied, including the request code and proxy action keys
                        // themselves.
                        putExtras(intent)
                    }
                }
                else -> {
                    null
                }
            }

            // return true if you had proper intent to fire into.
            return checkinIntent?.also {
                if (requestCode != null) {
                    // The reference is read again here, so a collected activity launches nothing,
                    // yet the result is still true because an intent was built.
                    activity.get()?.startActivityForResult(it, requestCode)
                } else {
                    activity.get()?.startActivity(it)
                }
            } != null
        }
    }
}
