package com.aa.android.servicerecovery.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One end of an alternate flight: the airport and its scheduled date and time.
 */
@Parcelize
data class FlightEndpoint(
    @SerializedName("airport") val airport: Airport,
    @SerializedName("scheduledFlightDateTimes") val scheduledFlightDateTimes: FlightDateTimes
) : Parcelable
