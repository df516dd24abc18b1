/*
 * Singleton that turns the track-your-bags action into a launch of TrackYourBagsActivity from an
 * activity held by a weak reference. handleIntent tries activity routing first and falls back to
 * handleEventIntent, which always returns false. All extras of the incoming intent are copied to
 * the new one. A request code extra makes the launch use startActivityForResult.
 */
package com.aa.android.trackyourbags.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.aa.android.trackyourbags.view.TrackYourBagsActivity
import java.lang.ref.WeakReference

class TrackYourBagsEventsUtil private constructor(){
    companion object {
        @JvmStatic
        val Instance: TrackYourBagsEventsUtil by lazy { TrackYourBagsEventsUtil() }
    }

        fun getActivityActions(): List<String> {
            return ArrayList<String>().apply {
                add("com.aa.android.action.track_your_bags")
            }
        }

        fun handleIntent(context: Context, intent: Intent, activity: WeakReference<Activity>): Boolean {
            val action = intent.action
            return if (handleActivityIntent(intent, action, activity)) {
                true
            } else handleEventIntent(intent, action, activity)
        }

        private fun handleActivityIntent(intent: Intent, action: String?, activity: WeakReference<Activity>): Boolean {
            var newIntent: Intent? = null
            var requestCode: Int? = null

            // Only the presence of the extra matters; if it exists but is not an Int, getIntExtra
            // returns -1.
            if (intent.hasExtra("com.aa.android.request_code")) {
                requestCode = intent.getIntExtra("com.aa.android.request_code", -1)
            }

            when (action) {
                "com.aa.android.action.track_your_bags" -> {
                    // If the activity has been collected, this returns true without launching, so
                    // the event fallback is never tried.
                    newIntent = Intent(activity.get() ?: return true, TrackYourBagsActivity::class.java)
                    newIntent.putExtras(intent)
                }
            }

            if (newIntent != null) {
                if (requestCode != null) {
                    // The reference is read again here; if it was cleared meanwhile, nothing
                    // starts but true is still returned.
                    activity.get()?.startActivityForResult(newIntent, requestCode)
                } else {
                    activity.get()?.startActivity(newIntent)
                }
                return true
            }

            return false
        }

        private fun handleEventIntent(intent: Intent, action: String?, activity: WeakReference<Activity>): Boolean {
            return false
        }
}
