/*
 * Routes an incoming intent to an upgrade-status or waitlist screen launched from the given
 * activity. For each action a feature toggle picks one of two activity classes, the incoming
 * extras are copied onto the new intent, and an optional request code chooses between a plain
 * launch and a launch for result. The returned Boolean tells callers whether the action was
 * handled.
 */
package com.aa.android.upgrades

import android.app.Activity
import android.content.Intent
import com.aa.android.toggles.FeatureToggle
import com.aa.android.upgrades.ui.ControllerActivity
import com.aa.android.upgrades.ui.UpgradeStatusActivity
import com.aa.android.upgrades.ui.WaitlistActivity
import com.aa.android.upgrades.ui.WaitlistActivity2
import java.lang.ref.WeakReference

class UpgradesEventsUtil private constructor() {

    companion object {

        /**
         * Builds a new list on every access, holding the two actions that handleActivityIntent
         * recognises.
         */
        val activityActions: List<String>
            get() {
                val activityActions = ArrayList<String>()
                activityActions.add("com.aa.android.action.view_upgrade_status")
                activityActions.add("com.aa.android.action.waitlist")
                return activityActions
            }

        fun handleActivityIntent(intent: Intent, action: String?, activity: WeakReference<Activity>): Boolean {
            // The request code is used only when its extra is present; otherwise null later
            // selects startActivity over startActivityForResult.
            val requestCode: Int? = if (intent.hasExtra("com.aa.android.request_code")) {
                intent.getIntExtra("com.aa.android.request_code", -1)
            } else {
                null
            }

            var launchIntent: Intent? = null
            if (action == "com.aa.android.action.view_upgrade_status") {
                if (FeatureToggle.UPGRADES_COMPOSE.isEnabled()) {
                    // If the referenced activity has been collected, the method returns true at
                    // once and launches nothing.
                    launchIntent = Intent(activity.get() ?: return true, UpgradeStatusActivity::class.java)
                } else {
                    launchIntent = Intent(activity.get() ?: return true, ControllerActivity::class.java)
                }
                // When a proxy action is supplied it becomes the launched intent's action;
                // otherwise the new intent has no action.
                if (intent.extras?.containsKey("com.aa.android.proxy_action") == true) {
                    launchIntent!!.action = intent.extras?.getString("com.aa.android.proxy_action")
                }
                launchIntent!!.putExtras(intent)
            } else if (action == "com.aa.android.action.waitlist") {
                if (FeatureToggle.WAITLIST_COMPOSE.isEnabled()) {
                    launchIntent = Intent(activity.get() ?: return true, WaitlistActivity2::class.java)
                    launchIntent!!.putExtras(intent)
                } else {
                    launchIntent = Intent(activity.get() ?: return true, WaitlistActivity::class.java)
                    launchIntent!!.putExtras(intent)
                }
            }

            if (null != launchIntent) {
                if (null != requestCode) {
                    // The activity is read again here, so if it has been collected the launch is
                    // skipped but true is still returned.
                    activity.get()?.startActivityForResult(launchIntent, requestCode!!)
                } else {
                    activity.get()?.startActivity(launchIntent)
                }
                return true
            }

            // Reached for a null action or any action other than the two recognised ones.
            return false
        }
    }
}
