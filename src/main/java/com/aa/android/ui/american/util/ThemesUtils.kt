/*
 * Keeps one lazily created, shared holder for an optional themes bridge, a single optional
 * fragment provider, and a growable provider list. Callers set and read these fields directly.
 */
package com.aa.android.ui.american.util

class ThemesUtils private constructor() {
    var themesBridge: ThemesBridgeInterface? = null
    var fragmentProvider: FragmentProvider? = null
    val fragmentProviders: ArrayList<FragmentProvider> by lazy {
        ArrayList<FragmentProvider>()
    }

    fun addFragmentProvider(provider: FragmentProvider) {
        fragmentProviders.add(provider)
    }

    fun removeFragmentProvider(provider: FragmentProvider) {
        fragmentProviders.remove(provider)
    }

    companion object {
        @JvmStatic
        val instance: ThemesUtils by lazy { ThemesUtils() }
    }
}
