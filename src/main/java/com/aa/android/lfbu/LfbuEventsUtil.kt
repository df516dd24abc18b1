/*
 * Routes an intent for the upgrade action to LfbuActivity. The companion lists the action strings
 * it handles. handleActivityIntent copies the incoming extras into a new intent and starts it from
 * a weakly held activity, asking for a result when a request code is present.
 */
package com.aa.android.lfbu

import android.app.Activity
import android.content.Intent
import java.lang.ref.WeakReference

class LfbuEventsUtil private constructor() {

    companion object {
        val activityActions: MutableList<String>
            get() {
                val activities = mutableListOf<String>()
                activities.add("com.aa.android.action.lfbu")
                return activities
            }

        fun handleActivityIntent(
            intent: Intent,
            action: String?,
            activity: WeakReference<Activity>
        ): Boolean {
            // Whether the extra is present, not what it holds, decides if the activity is started
            // for a result.
            val requestCode: Int? = when (intent.hasExtra("com.aa.android.request_code")) {
                true -> intent.getIntExtra("com.aa.android.request_code", -1)
                else -> null
            }

            val activityIntent: Intent? = when (action) {
                "com.aa.android.action.lfbu" -> {
                    when (val lfbuActivity = activity.get()) {
                        null -> null
                        else -> {
                            Intent(lfbuActivity, LfbuActivity::class.java).putExtras(intent)
                        }
                    }
                }
                else -> null
            }

            if (activityIntent != null) {
                if (requestCode != null) {
                    activity.get()?.startActivityForResult(activityIntent, requestCode)
                } else {
                    activity.get()?.startActivity(activityIntent)
                }
                // True is returned whenever an intent was built, even if the activity reference
                // has cleared by the time of the start call.
                return true
            }

            return false
        }
    }
}
