/*
 * Callback that takes each analytics event as JSON text; it can only be called from a coroutine.
 */
package com.dorvomex.sdk.llpublic

interface OnAnalyticsEventListener {
    suspend fun onAnalyticsEvent(analyticsEventJSONString: String)
}
