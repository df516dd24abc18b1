package com.aa.android.ui.american.citiad.viewmodel

/** Click handler of the Citi ad view (layout citi_ad_view): opens the ad's destination. */
fun interface CitiAdInteractor {
    fun openAd()
}
