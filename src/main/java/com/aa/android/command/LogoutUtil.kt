/*
 * Carries out a logout. It signs out, clears the user-scoped cache and cookies, unregisters
 * live-chat push, cleans up the current activity, and then navigates according to the intent
 * extras. CommandManager's logout command calls it with its shared weak activity reference.
 */
package com.aa.android.command

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.CookieManager
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.LogType
import com.aa.android.livechat.LiveChatHelper
import com.aa.android.nav.NavUtils
import com.aa.android.util.AppAnalyticsUtil
import com.aa.authentication2.AuthenticationManager
import com.aa.cache2.CacheProvider
import com.aa.cache2.scope.UserScope
import java.lang.ref.WeakReference

internal object LogoutUtil {
    fun logout(authenticationManager: AuthenticationManager, cacheProvider: CacheProvider, intent: Intent, activityReference: WeakReference<Activity>) {
        authenticationManager.logout()
        cacheProvider.clear(UserScope)

        val cookieManager = CookieManager.getInstance()
        // Cookie removal runs asynchronously and has no completion callback, so the later steps do
        // not wait for it.
        cookieManager.removeAllCookies(null)

        LiveChatHelper.unregisterPush()

        // Uses the platform fragment manager of the registered activity; if no activity is alive,
        // fragment removal is skipped.
        val legacyFragment = activityReference.get()?.fragmentManager
        val fragment = legacyFragment?.findFragmentByTag("com.aa.android.fragment.reacomm")

        if (fragment != null) {
            val fragmentManager = activityReference.get()?.fragmentManager
            fragmentManager?.beginTransaction()?.remove(fragment)?.commit()
            // Applies the removal immediately rather than on a later pass.
            fragmentManager?.executePendingTransactions()
        }

        // Only the presence of this extra counts, not its value.
        if (activityReference.get() != null && intent.hasExtra("Finish_Activity")) {
            activityReference.get()?.finish()
        }

        EventUtils.trackEvent(Event.UserUpdate(AppAnalyticsUtil.getUserContextDataMap(null)))
        EventUtils.trackEvent(Event.Log(LogType.LOGOUT_SUCCESS, null))

        // With goToLogin, home and then login start with all incoming extras plus the NEW_TASK and
        // CLEAR_TASK flags. Otherwise home reloads, unless doNothing is true.
        if (intent.getBooleanExtra("goToLogin", false)) {
            val bundle = Bundle().apply {
                this.putAll(intent.extras)
                this.putInt("com.aa.android.intent_flags", Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }

            NavUtils.startActivity("com.aa.android.action.home", bundle)
            NavUtils.startActivity("com.aa.android.action.login", bundle)
        } else {
            if (!intent.getBooleanExtra("doNothing", false)) {
                // reload the home screen
                NavUtils.startActivity("com.aa.android.action.reload_home", null)
            }
        }
    }
}
