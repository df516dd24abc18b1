package com.aa.android.webview

import android.net.Uri
import android.webkit.CookieManager
import com.adobe.marketing.mobile.Identity

/**
 * Web view helpers shared by the bridged web view screens.
 */
object AAWebViewUtils {

    const val ADOBE_MID_COOKIE = "adobe_mid"

    /**
     * Puts the analytics visitor id (Experience Cloud id) into a cookie for the host of [url], so
     * that the web pages report the same visitor as the app. Nothing is set without a URL or an id.
     */
    fun setSyncAdobeMidCookie(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        val host = Uri.parse(url).host ?: return
        Identity.getExperienceCloudId { mid ->
            if (!mid.isNullOrEmpty()) {
                CookieManager.getInstance().setCookie(host, "$ADOBE_MID_COOKIE=$mid")
            }
        }
    }
}
