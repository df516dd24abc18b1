package com.aa.android.servicerecovery.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * What the traveler gets for taking an alternate flight: miles, a voucher, both or nothing.
 */
@Parcelize
data class Compensation(
    @SerializedName("eligibleForMiles") val eligibleForMiles: Boolean = false,
    @SerializedName("eligibleForVoucher") val eligibleForVoucher: Boolean = false
) : Parcelable
