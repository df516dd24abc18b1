package com.aa.android.util

import com.aa.android.themes.FragmentProvider

import java.util.ArrayList

/**
 * fragments providers can be registered from any module to provide themed fragments
 */
class ThemesUtils private constructor() {
    var fragmentProvider: FragmentProvider? = null
    /**
     * Kept in registration order; adding a provider twice stores it twice, and removal drops only
     * its first entry.
     */
    val fragmentProviders: ArrayList<FragmentProvider> by lazy { ArrayList<FragmentProvider>() }

    /**
     * bridge through which themes components can execute actions on other components
     */
    var themesBridge: ThemesBridgeInterface? = null

    companion object {
        /**
         * The private constructor makes this lazily created value the only instance.
         */
        @JvmStatic
        val Instance: ThemesUtils by lazy { ThemesUtils() }
    }

    fun addFragmentProvider(provider: FragmentProvider) {
        fragmentProviders.add(provider)
    }

    fun removeFragmentProvider(provider: FragmentProvider) {
        fragmentProviders.remove(provider)
    }
}
