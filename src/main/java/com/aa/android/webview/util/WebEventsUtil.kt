/*
 * Helpers for the webview module: a connectivity check, the list of intent actions the module
 * serves, URL extraction from an intent, and routing of those actions to the matching activity.
 * handleActivityIntent turns one of the actions from getActivityActions into an explicit intent.
 * It copies every extra, so the target activity can read the URL through getUriToLoad.
 */
package com.aa.android.webview.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri

import com.aa.android.webview.ChromeCustomTabsActivity
import com.aa.android.webview.ChromeCustomTabsTransparentActivity
import com.aa.android.webview.WebViewActivity

import java.lang.ref.WeakReference

/**
 * Utility class to assist in web events.
 */
class WebEventsUtil private constructor() {

    companion object {
        /**
         * A network counts only if it offers internet capability and runs over Wi-Fi, VPN,
         * cellular or Ethernet. Other transports are rejected.
         */
        private fun isNetworkCapabilitiesValid(networkCapabilities: NetworkCapabilities?): Boolean {
            return networkCapabilities != null &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                (
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    )
        }

        fun connectedToInternet(context: Context): Boolean {
            val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
            val currentNetwork = connectivityManager.activeNetwork
            val caps = connectivityManager.getNetworkCapabilities(currentNetwork)
            // With no active network the capabilities are null, so the result is false. The inner
            // return exits the whole function with the validity check.
            return caps?.run {
                return isNetworkCapabilitiesValid(this)
            } ?: false
        }

        /**
         * Returns a list of all the action types that are handled by the webview module
         */
        fun getActivityActions(): List<String> {
            // These four strings are exactly the actions that handleActivityIntent routes. Keep
            // both in step when adding one.
            return ArrayList<String>().apply {
                add("com.aa.android.action.webview")
                add("com.aa.android.action.redirect_webview")
                add("com.aa.android.action.webview_chrometabs")
                add("com.aa.android.action.webview_chrometabs_transparent")
            }
        }

        /**
         * Returns null when the extra is absent or when parsing throws, and callers treat null as
         * nothing to load.
         */
        fun getUriToLoad(intent: Intent): Uri? {
            return if (intent.hasExtra("com.aa.android.url")) {
                try {
                    Uri.parse(intent.getStringExtra("com.aa.android.url"))
                } catch (e: Exception) {
                    null
                }
            } else null
        }

        /**
         * Returns false only for an unrecognised action. It returns true once an intent is
         * started, and also when the activity reference has been cleared, so a dead activity
         * counts as handled without launching anything.
         */
        fun handleActivityIntent(intent: Intent, action: String?, activity: WeakReference<Activity>): Boolean {
            var requestCode: Int? = null
            // The presence of the extra, not its value, selects startActivityForResult below.
            if (intent.hasExtra("com.aa.android.request_code")) {
                requestCode = intent.getIntExtra("com.aa.android.request_code", -1)
            }

            var callingIntent: Intent? = null
            if ("com.aa.android.action.webview" == action) {
                // If the weak reference is already cleared, the call returns true at once and
                // nothing is started.
                callingIntent = Intent(activity.get() ?: return true, WebViewActivity::class.java)
                callingIntent.putExtras(intent)
            }
            if ("com.aa.android.action.redirect_webview" == action) {
                callingIntent = Intent(activity.get() ?: return true, WebViewActivity::class.java)
                // SINGLE_TOP lets a WebViewActivity already at the top of the task receive this
                // intent instead of stacking a new copy.
                callingIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                callingIntent.putExtras(intent)
            }
            if ("com.aa.android.action.webview_chrometabs" == action) {
                callingIntent = Intent(activity.get() ?: return true, ChromeCustomTabsActivity::class.java)
                callingIntent.putExtras(intent)
            }
            if ("com.aa.android.action.webview_chrometabs_transparent" == action) {
                callingIntent = Intent(activity.get() ?: return true, ChromeCustomTabsTransparentActivity::class.java)
                callingIntent.putExtras(intent)
            }
            // This block runs only if one of the branches built an intent, and its return ends the
            // function.
            callingIntent?.run {
                if (requestCode != null) {
                    activity.get()?.startActivityForResult(this, requestCode)
                } else {
                    activity.get()?.startActivity(this)
                }
                return true
            }
            return false
        }
    }
}
