/*
 * Holds one flight slice's origin, destination, departure time, slice index, label and flown flag;
 * every field is nullable, and the class is both Moshi-mapped and parcelable.
 */
package com.aa.data2.entity.manage.changetrip

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
@Parcelize
data class ChangeTripFlightInfo(
    val originAirport: ChangeTripAirportInfo?,
    val destinationAirport: ChangeTripAirportInfo?,
    val departDate: OffsetDateTime?,
    val sliceIndex: Int?,
    val label: String?,
    val flown: Boolean?
): Parcelable
