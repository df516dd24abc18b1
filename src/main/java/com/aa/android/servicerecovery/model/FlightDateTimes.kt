package com.aa.android.servicerecovery.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A scheduled departure or arrival as the service formats it: the day and the time of day.
 */
@Parcelize
data class FlightDateTimes(
    @SerializedName("date") val date: String?,
    @SerializedName("time") val time: String?
) : Parcelable
