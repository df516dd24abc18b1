/*
 * Keeps an in-memory map from MobileLink to MobileLinkHolder and backs it with the CacheProvider
 * passed to init. setMobileLinks replaces the map and stores it forever under TAG in
 * ApplicationScope. Lookups reload that stored copy whenever the in-memory map is empty.
 * startMobileLinkActivity resolves a holder, then either opens its URL in the app's webview
 * through NavUtils or starts an ACTION_VIEW intent. Until init runs, cacheProvider is null, so
 * nothing is read from or written to the cache.
 */
package com.aa.android.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.aa.android.model.MobileLinkHolder
import com.aa.android.model.enums.MobileLink
import com.aa.android.nav.NavUtils
import com.aa.cache2.CacheProvider
import com.aa.cache2.CacheResponse
import com.aa.cache2.scope.ApplicationScope
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object MobileLinksManager {
    private val TAG = MobileLinksManager::class.java.simpleName

    @JvmStatic
    fun getMobileLink(link: String): String? {
        val mobileLink = MobileLink.fromValue(link)
        return if (mobileLink == MobileLink.NONE) null else getMobileLinksMap()[mobileLink]?.stringValue ?: null
    }

    @JvmStatic
    fun getMobileLinkHolder(link: MobileLink?): MobileLinkHolder? {
        if (link == null) {
            return null
        }

        // An empty map also means "not loaded yet". If the cache response is not a Success, the
        // map stays empty and the next lookup tries the cache again.
        if (mobileLinksMap.isEmpty()) {
            val cacheResponse = cacheProvider?.get(TAG, ApplicationScope, LinksHolder::class.java)
            if (cacheResponse is CacheResponse.Success) {
                mobileLinksMap = cacheResponse.value.mobileLinks
            }
        }

        return getMobileLinksMap()[link]
    }

    private fun getMobileLinksMap(): Map<MobileLink, MobileLinkHolder> {
        if (mobileLinksMap.isEmpty()) {
            val cacheResponse = cacheProvider?.get(TAG, ApplicationScope, LinksHolder::class.java)
            if (cacheResponse is CacheResponse.Success) {
                mobileLinksMap = cacheResponse.value.mobileLinks
            }
        }
        return mobileLinksMap
    }

    @JvmStatic
    fun setMobileLinks(mobileLinks: Map<MobileLink, MobileLinkHolder>) {
        // An empty input is ignored, so a set of links that was already stored or cached is never
        // cleared by it.
        if (mobileLinks.isEmpty()) {
            return
        }

        mobileLinksMap = mobileLinks
        // The persisted copy is what later lookups reload when the in-memory map starts empty, for
        // example after the process restarts.
        cacheProvider?.putForever(TAG, LinksHolder(mobileLinks), ApplicationScope)
    }

    @JvmOverloads
    @JvmStatic
    fun startMobileLinkActivity(
        activity: Activity,
        mobileLink: MobileLink,
        loadInsideTheApp: Boolean = false,
        webviewHeader: String? = ""
    ) {
        // When no holder exists for the link, nothing is started.
        val linkHolder = getMobileLinkHolder(mobileLink)

        if (linkHolder != null) {
            if (loadInsideTheApp) {
                val args = Bundle().apply {
                    putString("com.aa.android.uri", linkHolder.stringValue)
                    putBoolean("com.aa.android.history", false)
                    // The header is shown only for a non-null, non-empty title, so the default ""
                    // hides it.
                    putBoolean("com.aa.android.display_webview_header", webviewHeader.isNullOrEmpty().not())
                    putString("com.aa.android.webview_header", webviewHeader)
                    putBoolean("com.aa.android.show_loading_spinner", true)
                }
                NavUtils.startActivity("com.aa.android.action.webview", args)
            } else {
                val intent = Intent(Intent.ACTION_VIEW)
                linkHolder.setData(intent)
                activity.startActivity(intent)
            }
        }
    }

    @JvmStatic
    fun init(cacheProvider: CacheProvider) {
        // Must be called before links are set or looked up if they should be cached or reloaded.
        this.cacheProvider = cacheProvider
    }

    /**
     * Swapped whole by setMobileLinks or by a cache reload, and never changed in place here.
     */
    private var mobileLinksMap: Map<MobileLink, MobileLinkHolder> = emptyMap()
    private var cacheProvider: CacheProvider? = null

    /** The link map as it is persisted in the CacheProvider (under TAG, ApplicationScope). */
    data class LinksHolder(val mobileLinks: Map<MobileLink, MobileLinkHolder>)
}
