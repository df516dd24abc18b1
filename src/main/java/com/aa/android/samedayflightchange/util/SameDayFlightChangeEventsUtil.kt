/*
 * Sends incoming intents to the same-day flight change screen through a single lazily created
 * instance that holds the current activity weakly. The nullable handleIntent fills in the stored
 * activity and calls the three-argument overload, which tries the activity route first and the
 * event route only if that declines. A launch happens only when setActivity has supplied an
 * activity that is still alive and the intent's action matches.
 */
package com.aa.android.samedayflightchange.util

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.aa.android.listener.AAEventHandler
import com.aa.android.samedayflightchange.view.SameDayFlightChangeActivity

import java.lang.ref.WeakReference

class SameDayFlightChangeEventsUtil private constructor() : AAEventHandler {

    companion object {
        /**
         * Singleton instance, created lazily on first access.
         */
        @JvmStatic
        val Instance: SameDayFlightChangeEventsUtil by lazy { SameDayFlightChangeEventsUtil() }
    }

    /**
     * Held weakly so the singleton does not keep an activity alive; it starts empty, so intents
     * that arrive before setActivity are not handled.
     */
    private var mActivity: WeakReference<Activity> = WeakReference(null)

    fun getActivityActions(): List<String> {
        val actions = ArrayList<String>()
        actions.add("com.aa.android.action.same_day_flight_change")
        return actions
    }

    fun getEventActions(): List<String> {
        return emptyList()
    }

    override fun handleIntent(context: Context?, intent: Intent?): Boolean {
        // A null context or intent returns false without reading the stored activity.
        return if (context != null && intent != null) {
            handleIntent(context, intent, mActivity)
        } else {
            false
        }
    }

    fun handleIntent(context: Context, intent: Intent, activity: WeakReference<Activity>): Boolean {
        val handled: Boolean
        val action: String? = intent.action

        handled = handleActivityIntent(intent, action, activity)

        if (handled) {
            return true
        }

        // Reached only when the activity route returned false; this route returns false for every
        // intent.
        return handleEventIntent(intent, action, activity)
    }

    private fun handleActivityIntent(intent: Intent, action: String?, activity: WeakReference<Activity>): Boolean {
        var i: Intent? = null
        var requestCode: Int? = null

        // When the extra is present, its value makes the launch below use startActivityForResult;
        // when it is absent, plain startActivity is used.
        if (intent.hasExtra("com.aa.android.request_code")) {
            requestCode = intent.getIntExtra("com.aa.android.request_code", -1)
        }
        if ("com.aa.android.action.same_day_flight_change" == action) {
            // If the weak reference has already been cleared, the method returns false here;
            // otherwise all extras of the incoming intent are copied onto the new one.
            i = Intent(activity.get() ?: return false, SameDayFlightChangeActivity::class.java)
            i.putExtras(intent)
        }
        if (null != i) {
            if (requestCode != null) {
                activity.get()?.startActivityForResult(i, requestCode)
            } else {
                activity.get()?.startActivity(i)
            }
            // Returns true once an intent was built, even if the activity was collected between
            // the two get() calls and nothing started.
            return true
        }
        return false
    }

    fun setActivity(activity: Activity) {
        mActivity = WeakReference(activity)
    }

    fun setActivity(activity: Activity, resetIfSameActivity: Boolean) {
        // Clears the reference only when the flag is true and the stored activity is this same
        // instance; in every other case the stored activity stays as it was.
        if (resetIfSameActivity && mActivity.get() === activity) {
            mActivity = WeakReference(null)
        }
    }

    fun registerHandlers() {}

    override fun registerActionHandler(action: String?, handler: AAEventHandler?) {}

    override fun unregisterActionHandler(action: String?, handler: AAEventHandler?) {}

    private fun handleEventIntent(intent: Intent, action: String?, activity: WeakReference<Activity>): Boolean {
        return false
    }
}
