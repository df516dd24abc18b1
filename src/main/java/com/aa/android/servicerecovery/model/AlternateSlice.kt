package com.aa.android.servicerecovery.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One alternate flight offered instead of the booked one.
 */
@Parcelize
data class AlternateSlice(
    @SerializedName("summary") val summary: Summary,
    @SerializedName("compensation") val compensation: Compensation = Compensation()
) : Parcelable
