/*
 * Routes action-based intents to activities: getActivityActions lists the handled actions, and
 * handleActivityIntent builds an explicit intent for a matching action, copies the incoming extras
 * and starts it from the weakly held activity.
 */
package com.aa.android.util

import android.app.Activity
import android.content.Intent
import com.aa.android.basiceconomyrestrictions.view.AlertActivity
import java.lang.ref.WeakReference

// handles activity intents
class BEREventsUtil private constructor() {

    companion object {

        // activities that use action to get to them (not COMPONENT)
        fun getActivityActions(): MutableList<String> {
            val actions: MutableList<String> = ArrayList()
            actions.add("com.aa.android.action.alert")
            return actions
        }

        fun handleActivityIntent(intent: Intent, action: String?, activityRefWeak: WeakReference<Activity>): Boolean {
            var requestCode: Int? = null
            // When this extra is present, the launch uses startActivityForResult; getIntExtra
            // yields -1 if the extra holds no int.
            val hasRequestCode = intent.hasExtra("com.aa.android.request_code")
            if (hasRequestCode) {
                requestCode = intent.getIntExtra("com.aa.android.request_code", -1)
            }
            var activityIntent: Intent? = null
            when (action) {
                "com.aa.android.action.alert" -> {
                    // If the activity is gone, true is returned, so the intent counts as handled
                    // even though nothing starts.
                    activityIntent = Intent(activityRefWeak.get() ?: return true, AlertActivity::class.java)
                    activityIntent.putExtras(intent)
                }
            }
            activityIntent?.let {
                if (requestCode != null) {
                    activityRefWeak.get()?.startActivityForResult(activityIntent, requestCode)
                } else {
                    activityRefWeak.get()?.startActivity(activityIntent)
                }
                return true
            }
            // False means the action was null or unknown, leaving the intent to the caller.
            return false
        }
    }
}
