/*
 * Routes intents to the debug-options screen through a process-wide singleton that holds a weak
 * reference to the current foreground Activity. The Context/Intent entry point passes the stored
 * activity to the three-argument handleIntent. That method tries the UI-action path first and the
 * event path second; the event path always returns false. An activity must be registered with
 * setActivity before anything can be launched. The two-argument overload clears it again, but only
 * when given that same activity.
 */
package com.aa.android.tools.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.aa.android.listener.AAEventHandler
import com.aa.android.tools.view.DebugOptionsActivity
import java.lang.ref.WeakReference

class ToolsEventsUtil private constructor() : AAEventHandler {

    /**
     * Weak, so the singleton does not keep a destroyed Activity alive; it starts empty, so nothing
     * launches until setActivity is called.
     */
    private var mActivity = WeakReference<Activity?>(null)

    fun registerHandlers() {
        // No-op
    }

    override fun registerActionHandler(action: String?, handler: AAEventHandler?) {
        // No-op
    }

    override fun unregisterActionHandler(action: String?, handler: AAEventHandler?) {
        // No-op
    }

    override fun handleIntent(context: Context?, intent: Intent?): Boolean {
        var handled = false
        if (context != null && intent != null) {
            // A null context or intent skips all handling and reports false.
            handled = handleIntent(context, intent, mActivity)
        }
        return handled
    }

    /**
     * Handle intents.
     */
    fun handleIntent(
        context: Context, intent: Intent,
        activity: WeakReference<out Activity?>
    ): Boolean {
        var handled = false
        val action = intent.action
        // The event path is consulted only when the activity path did not handle the intent.
        if (handleActivityIntent(intent, action, activity)) {
            handled = true
        } else if (handleEventIntent(intent, action, activity)) {
            handled = true
        }
        return handled
    }

    /**
     * Handle a ui intent.
     */
    private fun handleActivityIntent(
        intent: Intent,
        action: String?,
        mActivity: WeakReference<out Activity?>
    ): Boolean {
        var requestCode: Int? = null

        // Checking for the extra first lets a missing request code mean plain startActivity rather
        // than startActivityForResult with -1.
        if (intent.hasExtra("com.aa.android.request_code")) {
            requestCode = intent.getIntExtra("com.aa.android.request_code", -1)
        }

        val fireActivity: Intent? =
            if ("com.aa.android.action.debug_options" == action) {
                // If the weak reference has been cleared, the elvis returns true from the whole
                // method, so the debug-options action counts as handled although nothing starts.
                // The incoming extras, including any request code, are copied onto the new intent.
                Intent(mActivity.get() ?: return true, DebugOptionsActivity::class.java).also {
                    it.putExtras(intent)
                }
            } else {
                null
            }

        if (fireActivity != null) {
            if (requestCode != null) {
                // The activity is read again here; if it was cleared in between, the safe call
                // skips the launch, but true is still returned.
                mActivity.get()?.startActivityForResult(fireActivity, requestCode)
            } else {
                mActivity.get()?.startActivity(fireActivity)
            }
            return true
        }

        return false
    }

    fun getEventActions(): List<String> = emptyList()

    /**
     * Handle an event.
     */
    private fun handleEventIntent(
        intent: Intent,
        action: String?,
        mActivity: WeakReference<out Activity?>
    ): Boolean = false

    /**
     * Get list of ui actions this class will execute.
     *
     * @return List<String>
     */
    val activityActions: List<String>
        get() {
            val activityActionList: MutableList<String> = ArrayList()
            // A new list is built on each access, and it holds only the debug-options action.
            activityActionList.add("com.aa.android.action.debug_options")
            return activityActionList
        }

    /**
     * Set the current activity.
     *
     * @param activity Activity
     */
    fun setActivity(activity: Activity) {
        mActivity = WeakReference(activity)
    }

    /**
     * Clears the current activity if it is the given one.
     *
     * @param activity            Activity
     * @param resetIfSameActivity boolean
     */
    fun setActivity(activity: Activity, resetIfSameActivity: Boolean) {
        // Identity check: a late clear from an older activity leaves a newer registered one in
        // place, and passing false never clears anything.
        if (resetIfSameActivity && mActivity.get() === activity) {
            mActivity = WeakReference(null)
        }
    }

    companion object {
        /**
         * Created eagerly, and the constructor is private, so get() returns this one shared
         * instance.
         */
        private val INSTANCE = ToolsEventsUtil()

        @JvmStatic
        @Synchronized
        fun get(): ToolsEventsUtil {
            return INSTANCE
        }
    }
}
