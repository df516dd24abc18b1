/*
 * Holds the display and raw values for one cabin upgrade offer in mutable fields, passable between
 * Android components as a Parcelable.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * A formatted price string sits beside the integer offerPrice; the defaults give an empty cabin
 * priced at 0 that is neither shown nor upgradeable.
 */
@Parcelize
data class InstantUpsellCabinUpgradeModel(
    var displayCabinType: String = "",
    var cabinType: String = "",
    var displayOfferPrice: String = "",
    var offerPrice: Int = 0,
    var availableForUpgrade: Boolean = false,
    var showCabin: Boolean = false,
    var fareType: String? = null
) : Parcelable
