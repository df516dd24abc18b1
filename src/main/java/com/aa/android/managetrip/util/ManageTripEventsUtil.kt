package com.aa.android.managetrip.util

import android.app.Activity
import android.content.Intent
import com.aa.android.managetrip.cancel.CancelTripActivity
import java.lang.ref.WeakReference

/**
 * Helper class to handle ManageTrip events such as CancelTrip.
 */
@Suppress("unused")
class ManageTripEventsUtil private constructor() {
    companion object {
        /**
         * Get the Actions supported by "managetrip" feature.
         */
        val activityActions: List<String>
            get() {
                val actions = ArrayList<String>()
                actions.add("com.aa.android.action.cancel_trip")
                return actions
            }

        /**
         * Handle Intent for the specific action.
         * @param intent Intent constructed to open an Activity for "managetrip" feature.
         * @return true if handled else false
         */
        fun handleActivityIntent(intent: Intent, action: String?, activity: WeakReference<out Activity?>): Boolean {
            // The request code is read only when the extra is present. Without it, the screen is
            // opened with startActivity and no result comes back.
            val hasRequestCode: Boolean = intent.hasExtra("com.aa.android.request_code")
            val requestCode: Int? = if (hasRequestCode) intent.getIntExtra("com.aa.android.request_code", -1) else null
            var targetIntent: Intent? = null

            if ("com.aa.android.action.cancel_trip" == action) {
                // All extras of the incoming intent are copied, so CancelTripActivity receives the
                // same arguments.
                targetIntent = Intent(activity.get() ?: return true, CancelTripActivity::class.java)
                targetIntent.putExtras(intent)
            }

            // A null or unknown action returns false so the caller can try another handler.
            if (targetIntent == null) {
                return false
            }

            // If the activity reference has been cleared, nothing is started, but the method still
            // returns true.
            if (requestCode != null) {
                activity.get()?.startActivityForResult(targetIntent, requestCode)
            } else {
                activity.get()?.startActivity(targetIntent)
            }

            return true
        }
    }
}
