package com.aa.android.seats.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.aa.android.listener.AAEventHandler
import com.aa.android.seats.ui.activity.AircraftViewActivity
import java.lang.ref.WeakReference

/**
 * Process-wide singleton. The Activity is held through a WeakReference, so this object does not
 * keep a finished screen alive.
 */
class SeatsEventsUtil private constructor() : AAEventHandler {

    private var mActivity: WeakReference<Activity> = WeakReference(null)

    companion object {
        private val INSTANCE by lazy { SeatsEventsUtil() }

        @Synchronized
        @JvmStatic
        fun get(): SeatsEventsUtil {
            return INSTANCE
        }
    }

    val eventActions: List<String>
        get() = emptyList<String>()

    /**
     * Actions this handler opens screens for. A new list is built on each read.
     */
    val activityActions: List<String>
        get() {
            val activityActions = ArrayList<String>()
            activityActions.add("com.aa.android.action.aircraft_view")
            return activityActions
        }

    /**
     * Handle the provided intent according to it's action and extras
     * @param context application context
     * @param intent the intent to be handled
     * @return true if the intent was successfully handled, false if it was not recognized
     */
    override fun handleIntent(context: Context?, intent: Intent?): Boolean {
        // A null context or intent returns false, and the stored activity is not used.
        return if (context != null && intent != null) {
            handleIntent(context, intent, mActivity)
        } else false

    }

    /**
     * Requires a reference to an activity so that new screens can be started from it
     *
     * @param context  the current app context
     * @param intent   the intent to be handled
     * @param activity A reference to an Activity
     * @return true if the intent was successfully handled, false if it was not recognized
     */
    fun handleIntent(context: Context, intent: Intent, activity: WeakReference<Activity>): Boolean {
        // A null action matches no branch, so the result is false.
        val action = intent.action

        // Handle activity navigation event.
        if (handleActivityIntent(intent, action, activity)) {
            return true
        }

        // Handle event.
        return if (handleEventIntent(intent, action, activity)) {
            true
        } else false
    }

    private fun handleEventIntent(
        intent: Intent,
        action: String?,
        activity: WeakReference<Activity>
    ): Boolean {
        return false
    }

    private fun handleActivityIntent(
        intent: Intent,
        action: String?,
        activity: WeakReference<Activity>
    ): Boolean {
        var activityIntent: Intent? = null
        // Null when the extra is absent, which selects startActivity. If the key holds a non-int
        // value, getIntExtra yields -1.
        val requestCode: Int?

        if (intent.hasExtra("com.aa.android.request_code")) {
            requestCode = intent.getIntExtra("com.aa.android.request_code", -1)
        } else {
            requestCode = null
        }

        if ("com.aa.android.action.aircraft_view" == action) {
            activityIntent = activity.get()?.let { Intent(it, AircraftViewActivity::class.java) } ?: Intent()
            // Copies every extra of the incoming intent, the request code included, onto the new
            // screen's intent.
            activityIntent.putExtras(intent)
        }

        // If intent was handled, execute it
        if (activityIntent != null) {
            if (requestCode != null) {
                // If the weak reference has been cleared, nothing starts, yet true is still
                // returned.
                activity.get()?.startActivityForResult(activityIntent, requestCode.toInt())
            } else {
                activity.get()?.startActivity(activityIntent)
            }
            return true
        }

        return false
    }

    fun registerHandlers() {

    }

    override fun unregisterActionHandler(action: String?, handler: AAEventHandler?) {

    }

    override fun registerActionHandler(action: String?, handler: AAEventHandler?) {

    }


    fun setActivity(activity: Activity) {
        // Replaces any previously held activity.
        mActivity = WeakReference<Activity>(activity)
    }

    fun setActivity(activity: Activity, resetIfSameActivity: Boolean) {
        // Clears only when the given activity is the same instance as the one held. Otherwise the
        // reference is unchanged.
        if (resetIfSameActivity && mActivity.get() === activity) {
            mActivity = WeakReference(null)
        }
    }


}
