/*
 * Holds cabin-selection state for an instant upsell upgrade offer, passed between Android
 * components as a Parcelable; the selection flags start with the main cabin chosen.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable

import com.aa.android.R
import com.aa.android.aabase.AALibUtils

import kotlinx.parcelize.Parcelize

@Parcelize
class InstantUpsellUpgradeModel(
    var isFirstCabinSelected : Boolean = false,
    var isSecondCabinSelected : Boolean = false,
    var currency : String = "$",
    var currentCabin : String = "",
    var currentCabinDisplay : String = "",
    var isUpgradeAvailableOnAllSegments : Boolean = true,
    var isMainCabinSelected : Boolean = true
) : Parcelable {
    /**
     * Parcelize writes only primary-constructor properties, so these three body properties come
     * back as fresh defaults after parceling.
     */
    val upgradeCitiesHeader: InstantUpsellUpgradeHeaderModel = InstantUpsellUpgradeHeaderModel()
    val firstUpgradeCabin: InstantUpsellCabinUpgradeModel = InstantUpsellCabinUpgradeModel()
    val secondUpgradeCabin: InstantUpsellCabinUpgradeModel  = InstantUpsellCabinUpgradeModel()

    /**
     * Appends a space and currentCabinDisplay to the localized stay-in-current-cabin string.
     */
    fun getCurrentCabinText(): String =
        AALibUtils.get().context.getString(R.string.stay_in_current_cabin) + " " + currentCabinDisplay
}
