/*
 * Maps an action string to the activity it launches and copies the incoming intent's extras into
 * the new intent. getActivityActions lists the one action that handleActivityIntent recognises.
 */
package com.aa.android.seats.ui

import android.app.Activity
import android.content.Intent
import com.aa.android.seats.ui.activity.AircraftViewActivity
import java.lang.ref.WeakReference

class SeatsEventsUtil private constructor() {
    companion object {

        fun getActivityActions() : List<String> {
            return mutableListOf<String>().apply {
                add("com.aa.android.action.aircraft_view")
            }
        }

        fun handleActivityIntent(intent: Intent, action: String?, activity: WeakReference<Activity>): Boolean {
            // If the extra is present, even with the value -1, the activity starts for a result.
            // With no extra it is a plain start.
            val requestCode = if (intent.hasExtra("com.aa.android.request_code")) {
                intent.getIntExtra("com.aa.android.request_code", -1)
            } else {
                null
            }

            val i: Intent?
            when (action) {
                "com.aa.android.action.aircraft_view" -> {
                    // If the activity reference has been cleared, an empty intent is built.
                    // Nothing is started below, but true is still returned.
                    i = activity.get()?.let { Intent(it, AircraftViewActivity::class.java) } ?: Intent()
                    i.putExtras(intent)
                }
                else -> i = null
            }
            i?.run {
                if (requestCode != null) {
                    activity.get()?.startActivityForResult(this, requestCode)
                } else {
                    activity.get()?.startActivity(this)
                }

                return true
            }

            // False tells the caller that this action is not handled here.
            return false
        }
    }
}
