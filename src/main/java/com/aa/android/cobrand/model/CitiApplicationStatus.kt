/*
 * Holds a nullable status code parsed by Gson and passed between Android components as a
 * Parcelable.
 */
package com.aa.android.cobrand.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CitiApplicationStatus(
    @SerializedName("applicationStatusCode")
    var applicationStatusCode: String? = null
) : Parcelable
