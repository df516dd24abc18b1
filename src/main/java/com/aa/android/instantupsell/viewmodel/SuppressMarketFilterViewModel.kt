/*
 * Reads and saves one boolean preference under a single key. Reading gives false until a value has
 * been saved.
 */
package com.aa.android.instantupsell.viewmodel

import androidx.lifecycle.ViewModel
import com.aa.android.aabase.util.PreferencesHelper

class SuppressMarketFilterViewModel : ViewModel() {
    fun getMarketFilters(): Boolean {
        return PreferencesHelper.getBoolean("InstantUpsellMarketFilters", false)
    }

    fun saveMarketFilters(filterValue: Boolean) {
        PreferencesHelper.saveBoolean("InstantUpsellMarketFilters", filterValue)
    }
}
