/*
 * Keeps one lazily created, process-wide list of FragmentProvider objects, reached through
 * Instance. Callers register and unregister providers, and the list keeps insertion order and
 * allows duplicates.
 */
package com.aa.android.slider.util

import com.aa.android.themes.FragmentProvider
import kotlin.jvm.JvmStatic

class SliderFragmentFactoryUtils private constructor() {
    companion object {
        @JvmStatic
        val Instance by lazy { SliderFragmentFactoryUtils() }
    }

    val fragmentProviders by lazy { ArrayList<FragmentProvider>() }

    fun addFragmentProvider(provider: FragmentProvider) {
        fragmentProviders.add(provider)
    }

    fun removeFragmentProvider(provider: FragmentProvider) {
        fragmentProviders.remove(provider)
    }
}
