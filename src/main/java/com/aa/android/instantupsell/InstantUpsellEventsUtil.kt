/*
 * Routes the two Instant Upsell actions to their activities. getActivityActions lists the action
 * strings that handleActivityIntent recognizes. handleActivityIntent copies the incoming intent's
 * extras into a new intent for the matching activity, starts it with or without a result request,
 * and then applies a slide transition.
 */
package com.aa.android.instantupsell

import android.app.Activity
import android.content.Intent

import androidx.annotation.AnimRes

import com.aa.android.R
import com.aa.android.instantupsell.ui.ConfirmationActivity
import com.aa.android.instantupsell.ui.InstantUpsellActivity

import java.lang.ref.WeakReference

/**
 *
 * Contains all events to be done by the Instant Upsell component.
 */
object InstantUpsellEventsUtil {
    //Activity Actions
    fun getActivityActions(): List<String> = ArrayList<String>().apply {
        // A new list is built on each call, and its two entries match the when branches in
        // handleActivityIntent.
        add("com.aa.android.action.upgrade_iu_compose")
        add("com.aa.android.action.confirmation")
    }

    /**
     *
     * @param intent -> intent to be sent to the activity
     * @param action -> action comming after tapping on an action button
     */
    fun handleActivityIntent(
        intent: Intent, action: String?, activity: WeakReference<out Activity?>
    ): Boolean {
                // requestCode is null when the extra is absent, which later selects startActivity
                // over startActivityForResult.
                val requestCode = if (intent.hasExtra("com.aa.android.request_code"))
                    intent.getIntExtra("com.aa.android.request_code",-1) else null
        @AnimRes var animIn = R.anim.slow_slide_left_in
        @AnimRes var animOut = R.anim.slide_stay
        var startActivityIntent: Intent? = null
        // Any other action, including null, leaves startActivityIntent null, so the method returns
        // false.
        when (action) {
            "com.aa.android.action.upgrade_iu_compose" -> {
                startActivityIntent =
                    Intent(activity.get() ?: return true, InstantUpsellActivity::class.java).apply {
                        putExtras(intent)
                    }
            }
            "com.aa.android.action.confirmation" -> {
                startActivityIntent =
                    Intent(activity.get() ?: return true, ConfirmationActivity::class.java).apply {
                        putExtras(intent)
                    }
            }
        }

        return if (startActivityIntent != null) {
  if(requestCode != null) {
                activity.get()?.startActivityForResult(
                    startActivityIntent,
                    requestCode
                )
            } else    activity.get()
                ?.startActivity(startActivityIntent)
            // The transition is applied right after the activity is started, which is when
            // overridePendingTransition takes effect.
            if (animIn != 0 && animOut != 0) {
                activity.get()
                    ?.overridePendingTransition(animIn, animOut)
            }
            true
        } else {
            false
        }
    }
}
