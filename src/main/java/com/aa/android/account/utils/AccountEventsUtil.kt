/*
 * Routes incoming intents to account screens through one lazily created shared instance.
 * handleIntent tries activity actions first, then event actions, and reports whether the intent
 * was taken. Starting a screen needs the held activity, so setActivity must run first. Otherwise
 * the aadvantage_card action returns true without starting anything. The activity is held only
 * weakly, so a destroyed screen is not kept alive by this object.
 */
package com.aa.android.account.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.aa.android.account.view.AAdvantageCardActivity
import com.aa.android.listener.AAEventHandler
import java.lang.ref.WeakReference

class AccountEventsUtil private constructor(): AAEventHandler{

    companion object {

        @JvmStatic
        val Instance: AccountEventsUtil by lazy { AccountEventsUtil() }
    }

    /**
     * This starts out empty, so get() returns null until setActivity stores an activity.
     */
    private var mActivity: WeakReference<Activity> = WeakReference(null)

    fun registerHandlers() {

    }

    /**
     * Lists the one action that handleActivityIntent turns into a screen launch. Each call builds
     * a new list.
     */
    fun getActivityActions(): List<String> {
        val actions = ArrayList<String>()
        actions.add("com.aa.android.action.aadvantage_card")
        return actions
    }


    fun getEventActions(): List<String> {
        return emptyList()
    }

    override fun registerActionHandler(action: String?, handler: AAEventHandler?) {

    }

    override fun unregisterActionHandler(action: String?, handler: AAEventHandler?) {

    }

    /**
     * A null context or intent gives false at once. Otherwise the held weak activity becomes the
     * launch source.
     */
    override fun handleIntent(context: Context?, intent: Intent?): Boolean {
        if (context != null && intent != null) {
            return handleIntent(context, intent, mActivity)
        }
        return false
    }

    /**
     * The first handler to return true ends the search. For example, action aadvantage_card is
     * taken by handleActivityIntent, so handleEventIntent never runs for it.
     */
    fun handleIntent(context: Context, intent: Intent, activity: WeakReference<Activity>): Boolean {
        val action = intent.action

        // Is this an Activity intent?
        if (handleActivityIntent(intent, action, activity)) return true

        // Is this an event intent?
        if (handleEventIntent(intent, action, activity)) return true

        return false
    }

    private fun handleActivityIntent(intent: Intent, action: String?, activity: WeakReference<Activity>): Boolean {
        var navIntent: Intent? = null
        var requestCode: Int? = null
        // requestCode stays null when the extra is absent. That later picks startActivity instead
        // of startActivityForResult.
        if (intent.hasExtra("com.aa.android.request_code")) {
            requestCode = intent.getIntExtra("com.aa.android.request_code", -1)
        }
        if ("com.aa.android.action.aadvantage_card" == action) {
            // Collected or never set: nothing starts, yet true is still returned.
            val current = activity.get() ?: return true
            navIntent = Intent(current, AAdvantageCardActivity::class.java)
            // All extras are copied onto the new intent, including the request code.
            navIntent.putExtras(intent)
        }

        if (navIntent != null) {
            if (requestCode != null) {
                // get() is read again here. If the activity was collected since the check above,
                // nothing starts, but true is still returned.
                activity.get()?.startActivityForResult(navIntent, requestCode)
            } else {
                activity.get()?.startActivity(navIntent)
            }
            return true
        }
        // Any other action, including a null one, falls through to false.
        return false
    }


    private fun handleEventIntent(
        intent: Intent,
        action: String?,
        activity: WeakReference<Activity>
    ):Boolean {
        return false
    }

    fun setActivity(activity: Activity) {
        mActivity = WeakReference(activity)
    }

    /**
     * This only clears the held activity, and only when the flag is true and that same instance is
     * held. It never stores the activity passed in.
     */
    fun setActivity(activity: Activity, resetIfSameActivity : Boolean) {
        if(resetIfSameActivity && mActivity.get()===activity){
            mActivity = WeakReference(null)
        }
    }

}
