/*
 * Routes intents that carry instant-upsell action strings to the screen each one opens.
 * handleIntent tries to launch a screen first and falls through to the event handler only when no
 * screen matched, and the Boolean it returns tells the caller whether the intent was consumed. The
 * caller's activity is held through a WeakReference and read again before each use, so a collected
 * activity means nothing is launched.
 */
package com.aa.android.instantupsell.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.aa.android.instantupsell.R
import com.aa.android.instantupsell.view.ConfirmationActivity
import com.aa.android.instantupsell.ui.InstantUpsellUpgradeTripActivity
import com.aa.android.instantupsell.view.SuppressMarketFilterActivity
import com.aa.android.ui.american.slider.view.SliderActivity
import java.lang.ref.WeakReference

object InstantUpsellEventsUtil {
    /**
     * A new mutable list is built on each call, so a caller can change its copy without affecting
     * later calls.
     */
    fun getActivityActions(): List<String> {
        val activities = mutableListOf<String>()
        activities.add("com.aa.android.action.upgrade")
        activities.add("com.aa.android.action.instant_upsell")
        activities.add("com.aa.android.action.benefits")
        activities.add("com.aa.android.action.confirmation")
        activities.add("com.aa.android.action.suppress_market_filters")
        return activities
    }

    /**
     * The || short-circuits, so handleEventIntent runs only when handleActivityIntent returns
     * false; context is not read.
     */
    fun handleIntent(context: Context, intent: Intent, activity: WeakReference<Activity>): Boolean {
        val action = intent.action
        return handleActivityIntent(intent, action, activity) ||
                handleEventIntent(intent, action, activity)
    }

    private fun handleActivityIntent(intent: Intent, action: String?, activity: WeakReference<Activity>): Boolean {
        var requestCode: Int? = null
        var activityIntent: Intent? = null
        var enterAnimation = 0
        var exitAnimation = 0
        // hasExtra separates an absent request code from a stored one; if the extra exists but is
        // not an int, getIntExtra yields the -1 default.
        if (intent.hasExtra("com.aa.android.request_code")) {
            requestCode = intent.getIntExtra("com.aa.android.request_code", -1)
        }
        if ("com.aa.android.action.upgrade" == action) {
            // A cleared activity reference returns true, so the intent counts as handled although
            // nothing starts; all extras of the incoming intent are copied to the target.
            activityIntent = Intent(activity.get() ?: return true, InstantUpsellUpgradeTripActivity::class.java)
            activityIntent.putExtras(intent)
            enterAnimation = R.anim.slow_slide_left_in
            exitAnimation = R.anim.slide_stay
        } else if ("com.aa.android.action.benefits" == action) {
            // Only the benefits screen slides up from the bottom; the other screens slide in from
            // the side.
            activityIntent = Intent(activity.get() ?: return true, SliderActivity::class.java)
            activityIntent.putExtras(intent)
            enterAnimation = R.anim.slider_slide_in_up
            exitAnimation = R.anim.slide_stay
        } else if ("com.aa.android.action.confirmation" == action) {
            activityIntent = Intent(activity.get() ?: return true, ConfirmationActivity::class.java)
            activityIntent.putExtras(intent)
            enterAnimation = R.anim.slow_slide_left_in
            exitAnimation = R.anim.slide_stay
        }
        else if ("com.aa.android.action.suppress_market_filters" == action) {
            activityIntent = Intent(activity.get() ?: return true, SuppressMarketFilterActivity::class.java)
            activityIntent.putExtras(intent)
            enterAnimation = R.anim.slow_slide_left_in
            exitAnimation = R.anim.slide_stay
        }

        // Null here means the action matched no screen, so the method reports false.
        if (activityIntent != null) {
            if (requestCode != null) {
                // With a request code, for example 7 from the extra, the result comes back to this
                // activity under 7; otherwise the screen is started without a result.
                activity.get()?.startActivityForResult(activityIntent, requestCode)
            } else {
                activity.get()?.startActivity(activityIntent)
            }
            // The transition is overridden right after the start call so it applies to this
            // launch, and it is skipped when either animation id is 0.
            if (enterAnimation != 0 && exitAnimation != 0) {
                activity.get()?.overridePendingTransition(enterAnimation, exitAnimation)
            }
            return true
        }

        return false
    }

    private fun handleEventIntent(intent: Intent, action: String?, activity: WeakReference<Activity>): Boolean {

        return false
    }
}
