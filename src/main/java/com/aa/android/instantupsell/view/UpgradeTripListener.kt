/*
 * Callback taking an offer price and a cabin name as a string.
 */
package com.aa.android.instantupsell.view

interface UpgradeTripListener {
    fun onUpdateTotal(offerPrice: Int, selectedCabin: String)
}
