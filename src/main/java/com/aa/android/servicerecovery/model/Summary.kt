package com.aa.android.servicerecovery.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * What the card of an alternate flight shows: where and when it leaves and arrives, the cabin,
 * the duration and the connection airports (empty for a non-stop flight).
 */
@Parcelize
data class Summary(
    @SerializedName("origin") val origin: FlightEndpoint,
    @SerializedName("destination") val destination: FlightEndpoint,
    @SerializedName("cabin") val cabin: String?,
    @SerializedName("scheduledFormattedDuration") val scheduledFormattedDuration: String?,
    @SerializedName("flightConnections") private val connections: List<Airport>? = null
) : Parcelable {
    val flightConnections: List<Airport>
        get() = connections.orEmpty()
}
