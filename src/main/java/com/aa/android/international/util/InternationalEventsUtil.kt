/*
 * Routes an incoming intent that carries one of four action strings to the screen for that action,
 * launching it from an activity held by a weak reference. getActivityActions lists the actions
 * that handleActivityIntent matches on. handleActivityIntent builds the target intent, copies all
 * incoming extras into it, and asks buildIntentForPassportInput to choose between the NFC input
 * screen and manual validation. An optional request-code extra decides whether the screen is
 * started for a result.
 */
package com.aa.android.international.util

import android.app.Activity
import android.content.Intent
import com.aa.android.international.view.PassengerDetailActivity
import com.aa.android.international.view.ValidatePassportActivity
import com.aa.android.international.view.VerifyTravelDocumentsActivity
import com.aa.android.model.reservation.TravelerData
import com.aa.android.nfc.view.PassportNfcInputDataActivity
import java.lang.ref.WeakReference

open class InternationalEventsUtil {

    /**
     * Builds a new list on each call, holding the same four action strings that the when branches
     * in handleActivityIntent match.
     */
    fun getActivityActions(): List<String> {
        val list: MutableList<String> = ArrayList()
        list.add("com.aa.android.action.passenger_detail")
        list.add("com.aa.android.action.passport_detail")
        list.add("com.aa.android.action.passenger_status")
        list.add("com.aa.android.action.passport_scan")
        return list
    }

    /**
     * Returns true when the action was handled, which includes the early return when the activity
     * has already been collected. Returns false for a null action, an unknown action, and
     * passport_scan, because none of these builds an intent.
     */
    fun handleActivityIntent(
        intent: Intent,
        action: String?,
        activity: WeakReference<Activity>
    ): Boolean {
        var targetIntent: Intent? = null
        // Null means the caller sent no request code, so the screen is started without expecting a
        // result.
        val requestCode = if (intent.hasExtra("com.aa.android.request_code"))
            intent.getIntExtra("com.aa.android.request_code", -1)
        else null
        when (action) {
            "com.aa.android.action.passenger_detail" -> {
                // If the activity is gone, the method returns true, so the caller treats the
                // action as handled even though nothing is launched.
                targetIntent = Intent(activity.get() ?: return true, PassengerDetailActivity::class.java)
                targetIntent.putExtras(intent)
            }
            "com.aa.android.action.passport_detail" -> {
                targetIntent = buildIntentForPassportInput(intent, activity) ?: return true
                targetIntent.putExtras(intent)
            }
            "com.aa.android.action.passenger_status" -> {
                targetIntent = Intent(activity.get() ?: return true, VerifyTravelDocumentsActivity::class.java)
                targetIntent.putExtras(intent)
            }
            "com.aa.android.action.passport_scan" -> {
                // no activity is launched for this action
            }
        }
        if (targetIntent != null) {
            if (requestCode != null) {
                // The weak reference is read again here; if it was cleared after the intent was
                // built, nothing starts, but the method still returns true.
                activity.get()?.startActivityForResult(targetIntent, requestCode)
            } else {
                activity.get()?.startActivity(targetIntent)
            }
            return true
        }
        return false
    }

    /**
     * Picks the NFC input screen only when a TravelerData extra is present and manual entry is not
     * forced, with the flag defaulting to false; otherwise it picks ValidatePassportActivity.
     * Returns null if the activity has been collected.
     */
    fun buildIntentForPassportInput(incomingIntent: Intent, activity: WeakReference<Activity>): Intent? {
        val travelerKey = incomingIntent.getParcelableExtra<TravelerData>(TravelerData.getExtraKey())
        return if (!incomingIntent.getBooleanExtra(InternationalUtils.SHOULD_FORCE_INTO_MANUAL_ENTRY, false)
            && travelerKey != null) {
            val intent = Intent(activity.get() ?: return null, PassportNfcInputDataActivity::class.java)
            intent
        } else {
            val intent = Intent(activity.get() ?: return null, ValidatePassportActivity::class.java)
            intent
        }
    }
}
