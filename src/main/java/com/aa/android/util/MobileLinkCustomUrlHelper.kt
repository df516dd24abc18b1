package com.aa.android.util

import android.content.Context
import android.content.SharedPreferences
import com.aa.android.aabase.AALibUtils
import com.aa.android.model.enums.MobileLink

/**
 * Per-link URL overrides for test builds: a tester can point any mobile link at another URL
 * (debug tools screen); the overrides are kept in shared preferences.
 */
object MobileLinkCustomUrlHelper {

    private const val PREFS_NAME = "mobile_link_custom_urls"
    private const val ENABLED_SUFFIX = ".enabled"
    private const val URL_SUFFIX = ".url"

    private val prefs: SharedPreferences
        get() = AALibUtils.get().context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun isCustomUrlEnabled(link: MobileLink, default: Boolean): Boolean =
        prefs.getBoolean(link.name + ENABLED_SUFFIX, default)

    @JvmStatic
    fun setCustomUrlEnabled(link: MobileLink, enabled: Boolean) {
        prefs.edit().putBoolean(link.name + ENABLED_SUFFIX, enabled).apply()
    }

    @JvmStatic
    fun getCustomUrl(link: MobileLink, default: String?): String? =
        prefs.getString(link.name + URL_SUFFIX, default)

    @JvmStatic
    fun setCustomUrl(link: MobileLink, url: String?) {
        prefs.edit().putString(link.name + URL_SUFFIX, url).apply()
    }
}
