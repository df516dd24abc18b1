/*
 * Singleton AAEventHandler that routes two actions to activities. The controller action goes to
 * ControllerActivity, whose new action may be taken from a proxy_action extra. The standby upgrade
 * list action goes to StandbyUpgradeTabActivity. The interface's handleIntent uses the activity
 * stored by setActivity, while the public overload takes the reference from its caller. Until
 * setActivity has been called, the stored reference is empty, so both actions return true without
 * launching. Event actions are empty, event handling returns false, and the register and
 * unregister methods do nothing.
 */
package com.aa.android.upgrades.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.aa.android.listener.AAEventHandler
import com.aa.android.upgrades.view.ControllerActivity
import com.aa.android.upgrades.view.StandbyUpgradeTabActivity
import java.lang.ref.WeakReference

class UpgradesEventsUtil private constructor() : AAEventHandler {
    companion object {
        @JvmStatic
        val Instance: UpgradesEventsUtil by lazy { UpgradesEventsUtil() }
    }

    /**
     * Starts empty, so get() returns null until setActivity stores an activity.
     */
    private var mActivity = WeakReference<Activity>(null)

    fun getActivityActions(): List<String> {
        return ArrayList<String>().apply {
            add("com.aa.android.action.controller")
            add("com.aa.android.action.standby_upgrade_list")
        }
    }

    fun getEventActions(): List<String> {
        return emptyList()
    }

    override fun handleIntent(context: Context?, intent: Intent?): Boolean {
        // A null context or intent is reported as not handled.
        return if (context != null && intent != null) {
            handleIntent(context, intent, mActivity)
        } else false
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

        // A present extra that is not an Int yields -1 from getIntExtra.
        if (intent.hasExtra("com.aa.android.request_code")) {
            requestCode = intent.getIntExtra("com.aa.android.request_code", -1)
        }
        when (action) {
            "com.aa.android.action.controller" -> {
                // A collected activity returns true, marking the intent handled with nothing
                // launched.
                newIntent = Intent(activity.get() ?: return true, ControllerActivity::class.java)
                val extras = intent.extras
                // If proxy_action holds a non-String value, getString gives null and the new
                // intent has no action.
                if (extras != null && extras.containsKey("com.aa.android.proxy_action")) {
                    newIntent.action = intent.extras?.getString("com.aa.android.proxy_action")
                }
                // putExtras copies only extras, not the action, so the proxy_action extra also
                // travels to ControllerActivity.
                newIntent.putExtras(intent)
            }

            "com.aa.android.action.standby_upgrade_list" -> {
                newIntent = Intent(activity.get() ?: return true, StandbyUpgradeTabActivity::class.java)
                newIntent.putExtras(intent)
            }
        }

        if (newIntent != null) {
            if (requestCode != null) {
                // The reference is read again; if it is now null, nothing starts but true is still
                // returned.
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

    override fun unregisterActionHandler(action: String?, handler: AAEventHandler?) {
    }

    override fun registerActionHandler(action: String?, handler: AAEventHandler?) {
    }

    fun registerHandlers() {
    }

    fun setActivity(activity: Activity){
        mActivity = WeakReference(activity)
    }

    /**
     * This overload never stores the activity passed in. It only clears the reference, and only
     * when resetIfSameActivity is true and the stored activity equals the one given.
     */
    fun setActivity(activity: Activity, resetIfSameActivity: Boolean){
        if(resetIfSameActivity && mActivity.get() == activity){
            mActivity = WeakReference(null)
        }
    }
}
