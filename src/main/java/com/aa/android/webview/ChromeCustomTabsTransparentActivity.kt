/*
 * Shows a URL in a Chrome Custom Tab launched over a transparent activity. onCreate reads the URL
 * from the launching intent and finishes when there is none. onResume binds to the custom tabs
 * service and opens the tab once the connection callback fires. The isCustomTabsOpen flag links
 * the two passes: when the user returns from the tab, the next onResume sees the flag, unbinds and
 * finishes, so this activity lives only as long as its tab.
 */
package com.aa.android.webview

import android.net.Uri
import android.os.Bundle

import com.aa.android.ui.american.view.AmericanActivity
import com.aa.android.util.CustomTabsUtils
import com.aa.android.webview.util.WebEventsUtil

open class ChromeCustomTabsTransparentActivity : AmericanActivity() {

    private var uriToLoad: Uri? = null
    /**
     * Set when the service connects and the tab is opened. It tells the onResume that follows a
     * return from the tab apart from the first resume.
     */
    private var isCustomTabsOpen = false
    private lateinit var customTabsHelper: AAChromeCustomTabsHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        customTabsHelper = AAChromeCustomTabsHelper()

        uriToLoad = WebEventsUtil.getUriToLoad(intent)
        if (uriToLoad == null) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // A return from the open tab clears the flag, unbinds and closes. Without this, each
        // resume would bind and open another tab.
        if (isCustomTabsOpen) {
            isCustomTabsOpen = false
            customTabsHelper.unbindFromTabsService(this)
            finish()
        } else {
            customTabsHelper.bindToCustomTabsService(
                this,
                object : AAChromeCustomTabsHelper.AAChromeCustomTabsCallback {
                    override fun onCustomTabsConnected() {
                        isCustomTabsOpen = true
                        customTabsHelper.openCustomTab(
                            this@ChromeCustomTabsTransparentActivity,
                            CustomTabsUtils.getCustomTabPackage(this@ChromeCustomTabsTransparentActivity),
                            uriToLoad,
                            R.color.american_blue,
                            true
                        )
                    }

                    // If the service drops, the flag is cleared and the activity closes rather
                    // than waiting on a dead connection.
                    override fun onCustomTabsDisconnected() {
                        isCustomTabsOpen = false
                        finish()
                    }
                }
            )
        }
    }
}
