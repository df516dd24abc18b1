/*
 * Decides whether a URL should leave the app by checking it against an allow-list of hosts and URL
 * prefixes. A query flag can force any URL to count as external.
 */
package com.aa.android.webview

import android.net.Uri
import com.aa.android.BuildConfig

class DefaultLinkInspector : LinkInspector {

    val WHITELIST = arrayListOf(
        "https://groups.google.com/g/example-android-beta-group",
        "iqa2.airline.example",
        "iqa2.qa.airline.example",
        "airline.example",
        "qualtrics.com",
        "https://travelguide.example/",
        "https://www.loyalty.example",
        "paypal.com",
        // the host of this build's web services (BuildConfig), whose pages are the app's own
        BuildConfig.API_SCHEME + "://" + BuildConfig.API_HOST + "/"
    )

    companion object {
        const val OPEN_NATIVE_FLAG_FALSE = "airship_open_native=false"
    }

    override fun isLinkExternal(url: String): Boolean {
        val uri = Uri.parse(url)
        return isLinkExternal(uri)
    }

    override fun isLinkExternal(uri: Uri): Boolean {
        val matches = WHITELIST.filter {
            matchesEntry(uri, it)
        }
        // The expression reduces to the flag being present or nothing matching. A listed URL that
        // carries the flag is still external.
        val opennativeFalse = uri.toString().contains(OPEN_NATIVE_FLAG_FALSE)
        return opennativeFalse || (matches.isEmpty() && !opennativeFalse)
    }

    private fun matchesEntry(uri: Uri, entry: String): Boolean {
        // URIs with no host never match any entry, so they are always treated as external.
        val host = uri.host ?: return false
        return if (entry.contains("://")) {
            val allowed = Uri.parse(entry)
            allowed.scheme.equals(uri.scheme, ignoreCase = true) &&
                allowed.host.equals(host, ignoreCase = true) &&
                (uri.path ?: "").startsWith(allowed.path ?: "")
        } else {
            host.equals(entry, ignoreCase = true) || host.endsWith(".$entry", ignoreCase = true)
        }
    }
}
