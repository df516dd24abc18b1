/*
 * Keeps one lazily created, process-wide instance whose mutable fragmentProvider starts as
 * UpgradesFragmentFactory's shared instance and can be replaced.
 */
package com.aa.android.util

import com.aa.android.themes.FragmentProvider
import com.aa.android.upgrades.view.UpgradesFragmentFactory

/**
 * TODO: Make this class not a singleton.
 */
class UpgradesUtils private constructor() {

    companion object {
        @JvmStatic
        val Instance: UpgradesUtils by lazy {
            UpgradesUtils()
        }
    }

    var fragmentProvider: FragmentProvider = UpgradesFragmentFactory.getInstance()

}
