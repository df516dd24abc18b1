/*
 * Routes boarding-pass actions to the activity or service that handles them. getActivityActions
 * lists the action strings, and handleActivityIntent builds an explicit Intent for the matching
 * one, copies every extra from the incoming intent into it and starts it. The activity-based
 * branches launch from the activity held by the weak reference, while the widget branch uses the
 * application context from AALibUtils.
 */
package com.aa.android.boardingpass.util

import android.app.Activity
import android.content.Intent
import com.aa.android.aabase.AALibUtils
import com.aa.android.boardingpass.view.BoardingPassActivity
import com.aa.android.boardingpass.view.BoardingPassListActivity
import com.aa.android.boardingpass.view.BoardingPassPassengerSelectionActivity
import com.aa.android.boardingpass.view.BoardingPassProgressActivity
import com.aa.android.services.DownloadService
import java.lang.ref.WeakReference

class BoardingPassEventsUtil private constructor() {
    companion object {
        /**
         * Keep this list in step with the branches in handleActivityIntent; a listed action
         * without a branch makes that method return false.
         */
        fun getActivityActions(): List<String> {
            val actions = ArrayList<String>()
            actions.add("com.aa.android.action.boarding_pass_passenger_selection")
            actions.add("com.aa.android.action.boarding_pass_progress")
            actions.add("com.aa.android.action.boarding_pass")
            actions.add("com.aa.android.action.boarding_pass_widget")
            actions.add("com.aa.android.action.boarding_pass_list")
            actions.add("com.aa.android.action.download_service")
            return actions
        }

        fun handleActivityIntent(
            intent: Intent,
            action: String?,
            activity: WeakReference<Activity>
        ): Boolean {
            var myIntent: Intent? = null
            // Null means no request code was sent, so the launch below uses startActivity; -1 is
            // only the default getIntExtra requires.
            val requestCode = if (intent.hasExtra("com.aa.android.request_code")) {
                intent.getIntExtra("com.aa.android.request_code", -1)
            } else {
                null
            }
            if ("com.aa.android.action.boarding_pass_passenger_selection" == action) {
                // If the weak reference is cleared, the method returns true at once and nothing is
                // started; the other activity-based branches behave the same way.
                myIntent = Intent(
                    activity.get() ?: return true,
                    BoardingPassPassengerSelectionActivity::class.java
                )
                myIntent.putExtras(intent)
            } else if ("com.aa.android.action.boarding_pass_progress" == action) {
                myIntent = Intent(activity.get() ?: return true, BoardingPassProgressActivity::class.java)
                myIntent.putExtras(intent)
            } else if ("com.aa.android.action.boarding_pass" == action) {
                myIntent = Intent(activity.get() ?: return true, BoardingPassActivity::class.java)
                myIntent.putExtras(intent)
            } else if ("com.aa.android.action.boarding_pass_widget" == action) {
                myIntent = Intent(AALibUtils.get().context, BoardingPassActivity::class.java)
                myIntent.putExtras(intent)
                // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
                // non-activity context. This branch ignores request_code and the weak reference.
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                AALibUtils.get().context.startActivity(myIntent)
                return true
            } else if ("com.aa.android.action.boarding_pass_list" == action) {
                myIntent = Intent(activity.get() ?: return true, BoardingPassListActivity::class.java)
                myIntent.putExtras(intent)
            } else if ("com.aa.android.action.download_service" == action) {
                myIntent =
                    Intent(activity.get() ?: return true, DownloadService::class.java)
                myIntent.putExtras(intent)
                // The service's action comes from the proxy_action extra, not from the routed
                // action, and is null when that extra is absent.
                myIntent.action = intent.extras?.getString("com.aa.android.proxy_action")
                activity.get()?.startService(myIntent)
                return true
            }

            // A null or unknown action leaves myIntent null, so the method returns false.
            if (myIntent != null) {
                if (requestCode != null) {
                    activity.get()?.startActivityForResult(myIntent, requestCode)
                } else {
                    activity.get()?.startActivity(myIntent)
                }
                return true
            }

            return false
        }
    }
}
