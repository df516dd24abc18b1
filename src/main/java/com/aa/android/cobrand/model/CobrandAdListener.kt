package com.aa.android.cobrand.model

/**
 * Told once the co-brand card ad check of an offer request is done: the ad to show, or null when
 * there is none.
 */
fun interface CobrandAdListener {
    fun onCobrandAdComplete(ad: CitiAd?)
}
