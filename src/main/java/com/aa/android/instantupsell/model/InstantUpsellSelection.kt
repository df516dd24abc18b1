/*
 * Parcelable pairing a segment id with its chosen upgrade cabin.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class InstantUpsellSelection(
    val segmentId: Int,
    val upgradeCabin: String
) : Parcelable
