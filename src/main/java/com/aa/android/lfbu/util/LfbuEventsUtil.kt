/*
 * Starts LfbuActivity when an intent with the lfbu action arrives, launching it from whichever
 * activity is currently held in a weak reference. The nullable handleIntent rejects a missing
 * context or intent, then tries the activity launch first and the event handler second; the event
 * handler always returns false. setActivity must be called before the intent arrives, otherwise
 * nothing starts and the intent is reported as unhandled. The shared instance comes from the lazy
 * companion property.
 */
package com.aa.android.lfbu.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.aa.android.lfbu.view.LfbuActivity
import com.aa.android.listener.AAEventHandler
import java.lang.ref.WeakReference
import java.util.Collections

class LfbuEventsUtil private constructor() : AAEventHandler {

    /**
     * Held weakly so this handler does not keep a finished activity alive; the two-argument
     * setActivity empties it.
     */
    private var mActivity = WeakReference<Activity>(null)

    val activityActions: List<String>
        get() {
            val actions = ArrayList<String>()
            actions.add("com.aa.android.action.lfbu")
            return actions
        }

    fun registerHandlers() {

    }


    fun getEventActions(): List<String> {
        return Collections.emptyList()
    }

    fun setActivity(activity: Activity) {
        this.mActivity = WeakReference(activity)
    }

    /**
     * Clears the activity that is set if [activity] is registered
     *
     * @param activity activity to clear
     */
    fun setActivity(activity: Activity, resetIfSameActivity: Boolean) {
        // Compares by identity, so the reference is cleared only when the same instance is passed;
        // if another activity has already replaced it, the call leaves it alone. Passing false
        // never clears.
        if (resetIfSameActivity && mActivity.get() === activity) {
            mActivity = WeakReference(null)
        }
    }

    override fun handleIntent(context: Context?, intent: Intent?): Boolean {
        return context != null && intent != null && handleIntent(context, intent, mActivity)
    }

    fun handleIntent(
        context: Context,
        intent: Intent,
        activity: WeakReference<Activity>
    ): Boolean {
        val action = intent.action
        return if (handleActivityIntent(intent, action, activity)) {
            true
        } else if (handleEventIntent(intent, action, activity)) {
            true
        } else false
    }

    private fun handleActivityIntent(
        intent: Intent,
        action: String?,
        activity: WeakReference<Activity>
    ): Boolean {
        var activityIntent: Intent? = null
        //get request code from intent
        var requestCode: Int? = null
        // The request code is set only when the extra exists; its presence decides below whether
        // the launch expects a result.
        if (intent.hasExtra("com.aa.android.request_code")) {
            requestCode = intent.getIntExtra("com.aa.android.request_code", -1)
        }

        if ("com.aa.android.action.lfbu" == action) {
            val currentActivity = activity.get()
            // If the activity has been collected or never set, activityIntent stays null and the
            // method returns false.
            if (currentActivity != null) {
                activityIntent = Intent(currentActivity, LfbuActivity::class.java)
                // Copies every extra of the incoming intent, including the request code, onto the
                // launch intent.
                activityIntent!!.putExtras(intent)

            }
        }
        if (activityIntent != null) {
            if (requestCode != null) {
                val activityFor = activity.get()
                activityFor?.startActivityForResult(activityIntent, requestCode!!)
            } else {
                val activityFor = activity.get()
                activityFor?.startActivity(activityIntent)
            }
            return true
        }
        return false
    }



    private fun handleEventIntent(
        intent: Intent,
        action: String?,
        activity: WeakReference<Activity>
    ): Boolean {
        return false
    }

    override fun registerActionHandler(action: String?, handler: AAEventHandler?) {
        // Unsupported operation
    }

    override fun unregisterActionHandler(action: String?, handler: AAEventHandler?) {
        // Unsupported operation
    }

    companion object {
        /**
         * The private constructor makes this lazily created instance the only way to obtain the
         * class.
         */
        @JvmStatic
        val Instance: LfbuEventsUtil by lazy {
            LfbuEventsUtil()
        }
    }

}
