/*
 * Parcelable upgrade offer for one flight; every field is mutable and defaulted, with -1 standing
 * for an unset flight id.
 */
package com.aa.android.instantupsell.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class InstantUpsellSegmentUpgradeInfoModel(
    var originAirportCode: String = "",
    var offerPrice: Double = 0.0,
    var flightId: Int = -1,
    var flightNo: String = "",
    var cabinName: String = ""
) : Parcelable
