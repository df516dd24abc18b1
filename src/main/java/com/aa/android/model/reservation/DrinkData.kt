/*
 * Parcelable holder of drink-related data for one traveler and flight; the two setters accept a
 * Joda DateTime and store it wrapped as AADateTime.
 */
package com.aa.android.model.reservation

import android.os.Parcelable
import com.aa.android.aabase.model.AADateTime
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime

@Parcelize
data class DrinkData(
    var slice: String? = null,
    var isIndicator: Boolean = false,
    var expirationDate: AADateTime? = null,
    var flightDate: AADateTime? = null,
    var travelerId: String? = null,
    var requesterId: String? = null,
    var flightNumber: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
) : Parcelable {

    /**
     * Takes a raw DateTime and replaces any earlier expiration value with a wrapped copy.
     */
    fun setExpirationDate(date: DateTime) {
        expirationDate = AADateTime(date)
    }

    fun setFlightDate(date: DateTime) {
        flightDate = AADateTime(date)
    }
}
