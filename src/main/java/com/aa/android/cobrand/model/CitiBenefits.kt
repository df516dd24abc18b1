/*
 * Holds Gson-parsed "realtime" benefit strings, and uses the top-level benefits list when no
 * argument is given.
 */
package com.aa.android.cobrand.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CitiBenefits(
    @SerializedName("realtime")
    var realtime: List<String> = benefits
) : Parcelable
