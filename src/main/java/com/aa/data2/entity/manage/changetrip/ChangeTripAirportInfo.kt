/*
 * Holds an optional airport code and country code, readable by Moshi and passable as an Android
 * Parcelable.
 */
package com.aa.data2.entity.manage.changetrip

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ChangeTripAirportInfo(
        val airportCode: String?,
        val countryCode: String?
) : Parcelable
