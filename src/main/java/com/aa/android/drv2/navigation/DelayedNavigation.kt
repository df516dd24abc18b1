/*
 * Wraps the WebView callback as a no-argument function that opens the stored URL with its header,
 * then logs the delayed navigation.
 */
package com.aa.android.drv2.navigation

import com.aa.android.drv2.util.logDr

internal class DelayedNavigation(
    private val webViewNavigation: (String, String) -> Unit,
    private val canceledUrl: String,
    private val canceledHeader: String
) : Function0<Unit> {
    override fun invoke() {
        webViewNavigation(canceledUrl, canceledHeader)
        logDr("Performing delayedOrCanceledNavigation")
    }
}
