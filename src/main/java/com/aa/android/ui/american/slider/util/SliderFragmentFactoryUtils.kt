/*
 * Keeps one lazily created, shared list of FragmentProvider objects that callers add to, remove
 * from, and read directly through the exposed list.
 */
package com.aa.android.ui.american.slider.util

import com.aa.android.ui.american.util.FragmentProvider

class SliderFragmentFactoryUtils private constructor() {
    val fragmentProviders: ArrayList<FragmentProvider> by lazy {
        ArrayList<FragmentProvider>()
    }

    fun addFragmentProvider(provider: FragmentProvider) {
        fragmentProviders.add(provider)
    }

    /**
     * ArrayList.remove drops only the first equal entry, so a provider added twice stays listed
     * once.
     */
    fun removeFragmentProvider(provider: FragmentProvider) {
        fragmentProviders.remove(provider)
    }

    companion object {
        @JvmStatic
        val instance: SliderFragmentFactoryUtils by lazy { SliderFragmentFactoryUtils() }
    }
}
