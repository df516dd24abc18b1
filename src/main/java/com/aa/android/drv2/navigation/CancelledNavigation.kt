/*
 * Wraps a cancel callback as a no-argument function that runs it first, then logs the cancelled
 * header and URL.
 */
package com.aa.android.drv2.navigation

import com.aa.android.drv2.util.logDr

internal class CancelledNavigation(
    private val cancelFlightNavigation: Function0<Unit>,
    private val canceledHeader: String,
    private val canceledUrl: String
) : Function0<Unit> {
    override fun invoke() {
        cancelFlightNavigation()
        logDr("WebView navigation: $canceledHeader : $canceledUrl")
    }
}
