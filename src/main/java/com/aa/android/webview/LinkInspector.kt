package com.aa.android.webview

import android.net.Uri

/**
 * Decides whether a link leaves the app's own web pages (and is then opened outside the web view).
 */
interface LinkInspector {
    fun isLinkExternal(url: String): Boolean
    fun isLinkExternal(uri: Uri): Boolean
}
