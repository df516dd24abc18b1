package com.aa.android.appinfo.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.aa.android.aboutapp.view.AboutActivity
import com.aa.android.contact.view.ContactAAActivity
import java.lang.ref.WeakReference

/**
 * Routes the app-information actions (about, contact) to their screens. AppEventsUtil and
 * NavManager register the actions of getActivityActions and forward matching intents here.
 */
class AppInfoEventsUtil private constructor() {

    fun getActivityActions(): List<String> =
        listOf(ACTION_ABOUT, ACTION_CONTACT_AA)

    fun handleIntent(context: Context, intent: Intent, activity: Activity?): Boolean =
        handleActivityIntent(intent, intent.action, WeakReference(activity))

    fun handleActivityIntent(intent: Intent, action: String?, activity: WeakReference<out Activity?>): Boolean {
        val target = when (action) {
            ACTION_ABOUT -> AboutActivity::class.java
            ACTION_CONTACT_AA -> ContactAAActivity::class.java
            else -> return false
        }
        val current = activity.get() ?: return false
        val myIntent = Intent(current, target)
        myIntent.putExtras(intent)
        // A request code extra starts the screen for a result, as the other events utils do.
        if (intent.hasExtra("com.aa.android.request_code")) {
            current.startActivityForResult(myIntent, intent.getIntExtra("com.aa.android.request_code", -1))
        } else {
            current.startActivity(myIntent)
        }
        return true
    }

    companion object {
        const val ACTION_ABOUT = "com.aa.android.action.about"
        const val ACTION_CONTACT_AA = "com.aa.android.action.contact_aa"

        private val instance = AppInfoEventsUtil()

        @JvmStatic
        fun getInstance(): AppInfoEventsUtil = instance
    }
}
