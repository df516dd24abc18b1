/*
 * Parcelable holder, implemented by @Parcelize, for an UpgradeInfo with an optional origin,
 * destination and departure date, so it can pass through intents and bundles.
 */
package com.aa.android.upgrades.model

import android.os.Parcelable
import com.aa.android.aabase.model.AADateTime
import com.aa.android.model.reservation.UpgradeInfo
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpgradesSegmentData(
    val originAirportCode: String? = null,
    val destinationAirportCode: String? = null,
    val departureDate: AADateTime? = null,
    val upgradeInfo: UpgradeInfo
) : Parcelable
