/*
 * Parcelable pairing of a segment's route and departure date with its upgrade details. Only
 * upgradeInfo is required, and the other fields default to null.
 */
package com.aa.android.model.reservation

import android.os.Parcelable
import com.aa.android.aabase.model.AADateTime
import kotlinx.parcelize.Parcelize

@Parcelize
data class UpgradesSegmentData(
    val originAirportCode: String? = null,
    val destinationAirportCode: String? = null,
    val departureDate: AADateTime? = null,
    val upgradeInfo: UpgradeInfo
) : Parcelable
