/*
 * Parcelable, JSON-mapped data for the native change-trip flow. The names, slices and maximum date
 * may be null, while passengerIds must be non-null.
 */
package com.aa.data2.entity.manage.changetrip

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import java.time.LocalDate
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ChangeTripNativeFlowInfo(
    val firstName: String?,
    val lastName: String?,
    val slices: List<ChangeTripFlightInfo>?,
    val maxSelectableDate: LocalDate?,
    val passengerIds: List<String>
) : Parcelable
