/*
 * Turns navigation requests into intents and, except for openExternalUrl, sends them as local
 * broadcasts instead of starting activities itself. openUri and startDeepLink pack their arguments
 * into a Bundle under fixed string keys and pass it to startActivity, which forwards to
 * sendBroadcastStatic. That method copies any flags stored under INTENT_FLAGS onto the intent,
 * adds the whole bundle as extras and sends it through LocalBroadcastManager, using the context
 * from AALibUtils. openExternalUrl alone starts an ACTION_VIEW activity directly from the given
 * activity.
 */
package com.aa.android.nav

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.testing.AACountingIdlingResource
import com.aa.android.deeplink.DeepLink

class NavUtils {

    companion object {
        /**
         * Bundle key whose int value, when present, becomes the broadcast intent's flags; the key
         * itself also stays among the extras.
         */
        const val INTENT_FLAGS = "com.aa.android.intent_flags"

        private fun sendBroadcastStatic(
            action: String,
            bundle: Bundle?
        ) {
            val intent = Intent(action)
            if (null != bundle) {
                // The containsKey check means intents without the key keep their default flags
                // instead of being set to 0.
                if (bundle.containsKey(INTENT_FLAGS)) {
                    intent.flags = bundle.getInt(INTENT_FLAGS, 0)
                }
                intent.putExtras(bundle)
            }
            // Local broadcasts stay inside this app's process, and the context comes from
            // AALibUtils, so callers need not pass one.
            LocalBroadcastManager.getInstance(AALibUtils.get().getContext()).sendBroadcast(intent)
        }

        fun openExternalUrl(activity: Activity, url: String) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            activity.startActivity(intent)
        }

        /**
         * Opens a bridged webview activity
         */
        @JvmStatic
        fun openUri(uri: String, showSpinner: Boolean = true, headerText: String? = null, hasRequestCode: Boolean = false, hasDoneButton: Boolean = false) {
            // Empty or non-URL strings send nothing; for example openUri("not a url") only
            // decreases the idling counter.
            if (uri.isNotEmpty() && Patterns.WEB_URL.matcher(uri).matches()) {
                val bundle = Bundle().apply {
                    putString("com.aa.android.uri", uri)
                    putBoolean("com.aa.android.show_loading_spinner", showSpinner)
                    putBoolean("com.aa.android.display_webview_header", false)
                    putBoolean("com.aa.android.has_done_button", hasDoneButton)
                    if(!TextUtils.isEmpty(headerText)){
                        // A non-empty headerText overrides the false header flag put above.
                        putBoolean("com.aa.android.display_webview_header", true)
                        putString("com.aa.android.webview_header", headerText)
                    }
                    if (hasRequestCode) putInt("com.aa.android.request_code", 992)
                }
                startActivity("com.aa.android.action.bridged_webview", bundle)
            } else {
                AACountingIdlingResource.decrease()
            }
        }

        @JvmStatic
        fun startDeepLink(context: Context, deepLink: DeepLink) {
            val destination = deepLink.getUri(context)
            val bundle = Bundle().apply {
                putString("com.aa.android.uri", destination.toString())
            }

            startActivity("com.aa.android.action.deeplink", bundle)
        }

        @JvmStatic
        fun startActivity(action: String, bundle: Bundle? = null) {
            sendBroadcastStatic(action, bundle)
        }
    }
}
