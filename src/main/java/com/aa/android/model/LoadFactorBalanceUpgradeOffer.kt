/*
 * Holds one upgrade offer: passenger items plus several text fields, all mutable and defaulting to
 * null. Parcelize generates its Parcelable code.
 */
package com.aa.android.model

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * This lint check is silenced because Parcelize supplies the Parcel creator itself.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class LoadFactorBalanceUpgradeOffer(
        var paxItems: List<PaxItems>? = null,
        var disclaimerText: String? = null,
        var bagsDisclaimerText: String? = null,
        var detailText: String? = null,
        var productType: String? = null) : Parcelable {

    companion object {
        private const val NO_ITEMS: Byte = 0
        private const val ITEMS_EXIST: Byte = 1
    }

}
