/*
 * Parcelable country read from the service's JSON; both its code and its name may be null.
 */
package com.aa.android.servicerecovery.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Country(
    @SerializedName("code") val code: String?,
    @SerializedName("name") val name: String?
) : Parcelable
