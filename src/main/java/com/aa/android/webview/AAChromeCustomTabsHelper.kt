package com.aa.android.webview

import android.app.Activity
import android.content.ComponentName
import android.net.Uri
import androidx.annotation.ColorRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.core.content.ContextCompat

/**
 * Binds to the custom tabs service of a browser and opens URLs in a custom tab.
 */
class AAChromeCustomTabsHelper {

    interface AAChromeCustomTabsCallback {
        fun onCustomTabsConnected()
        fun onCustomTabsDisconnected()
    }

    private var client: CustomTabsClient? = null
    private var connection: CustomTabsServiceConnection? = null

    /**
     * Binds to the browser's custom tabs service; the callback hears when it is connected (then a
     * tab may be opened) or lost. Without a browser that offers custom tabs the callback hears
     * "disconnected" at once.
     */
    fun bindToCustomTabsService(activity: Activity, callback: AAChromeCustomTabsCallback) {
        if (client != null) {
            callback.onCustomTabsConnected()
            return
        }
        val packageName = CustomTabsClient.getPackageName(activity, null)
        if (packageName == null) {
            callback.onCustomTabsDisconnected()
            return
        }
        val serviceConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, tabsClient: CustomTabsClient) {
                client = tabsClient
                tabsClient.warmup(0L)
                callback.onCustomTabsConnected()
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                client = null
                callback.onCustomTabsDisconnected()
            }
        }
        connection = serviceConnection
        if (!CustomTabsClient.bindCustomTabsService(activity, packageName, serviceConnection)) {
            connection = null
            callback.onCustomTabsDisconnected()
        }
    }

    fun unbindFromTabsService(activity: Activity) {
        connection?.let {
            try {
                activity.unbindService(it)
            } catch (e: IllegalArgumentException) {
                // not bound (any more)
            }
        }
        connection = null
        client = null
    }

    /**
     * Opens [uri] in a custom tab of [packageName] (the default browser when null) with the
     * toolbar in [toolbarColor]; [showTitle] shows the page title in the tab's toolbar.
     */
    fun openCustomTab(activity: Activity, packageName: String?, uri: Uri?, @ColorRes toolbarColor: Int, showTitle: Boolean) {
        if (uri == null) {
            return
        }
        val colors = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(ContextCompat.getColor(activity, toolbarColor))
            .build()
        val customTabsIntent = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(colors)
            .setShowTitle(showTitle)
            .build()
        if (packageName != null) {
            customTabsIntent.intent.setPackage(packageName)
        }
        customTabsIntent.launchUrl(activity, uri)
    }
}
