/*
 * A router hook that answers one action. handleActivityIntent returns true whenever it claims that
 * action, even if the weak activity reference has already been cleared, and false for any other
 * action, so the caller can try other handlers.
 */
package com.aa.android.bags.ui

import android.app.Activity
import android.content.Intent
import java.lang.ref.WeakReference

/**
 * Routes the track-your-bags action to TrackYourBagsActivity, with all extras of the incoming
 * intent. A request code extra starts it for a result.
 */
class TrackYourBagsEventsUtil private constructor() {
    companion object {

        fun getActivityActions(): List<String> {
            return mutableListOf<String>().apply {
                add("com.aa.android.action.track_your_bags")
            }
        }

        fun handleActivityIntent(intent: Intent, action: String?, activity: WeakReference<out Activity?>): Boolean {
            // Whether the extra is present, not its value, picks startActivityForResult; an intent
            // without it is started plainly.
            val requestCode = if (intent.hasExtra("com.aa.android.request_code")) {
                intent.getIntExtra("com.aa.android.request_code", -1)
            } else {
                null
            }

            val i: Intent? = when (action) {
                "com.aa.android.action.track_your_bags" -> {
                    // A cleared weak reference makes the method return true at once: the action
                    // counts as handled although nothing starts.
                    Intent(activity.get() ?: return true, TrackYourBagsActivity::class.java).putExtras(intent)
                }
                else -> null
            }
            i?.run {
                if (requestCode != null) {
                    activity.get()?.startActivityForResult(this, requestCode)
                } else {
                    activity.get()?.startActivity(this)
                }
                return true
            }
            return false
        }
    }
}
