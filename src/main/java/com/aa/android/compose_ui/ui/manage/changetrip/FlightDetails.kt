/*
 * Holds one flight slice of a trip being changed as a Parcelable value, so it can be passed
 * between screens. It is built from ChangeTripFlightInfo, and any missing fields get default
 * values. The companion also formats dates for display and as a timestamp string. The type
 * property sorts the slice by its label.
 */
package com.aa.android.compose_ui.ui.manage.changetrip

import android.os.Parcelable
import com.aa.data2.entity.manage.changetrip.ChangeTripFlightInfo
import kotlinx.parcelize.Parcelize
import java.time.LocalDate
import java.time.format.DateTimeFormatter

@Parcelize
data class FlightDetails (
    val label: String,
    val origin: String,
    val destination: String,
    val originCountryCode: String,
    val destinationCountryCode: String,
    val departDate: LocalDate,
    var sliceIndex: Int
) : Parcelable {

    companion object {

        private const val DATE_FORMAT = "EEEE, MMMM d, yyyy"

        /**
         * A null airport or null field becomes an empty string, and a null slice index becomes 0.
         * A missing depart date falls back to the current date, so a defaulted date looks the same
         * as a real one.
         */
        fun fromFlightInfo(info: ChangeTripFlightInfo) = FlightDetails(
            label = info.label.orEmpty(),
            origin = info.originAirport?.airportCode.orEmpty(),
            destination = info.destinationAirport?.airportCode.orEmpty(),
            originCountryCode = info.originAirport?.countryCode.orEmpty(),
            destinationCountryCode = info.destinationAirport?.countryCode.orEmpty(),
            departDate = info.departDate?.toLocalDate() ?: LocalDate.now(),
            sliceIndex = info.sliceIndex ?: 0
        )

        /**
         * Writes the date as yyyy-MM-dd, then adds a fixed midnight time with a -00:00 offset.
         */
        fun extendedDateFromMMDDYYYY (localDate: LocalDate) =
            "${localDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))}T00:00:00.000-00:00"

        /**
         * Day and month names come from the default locale, because the formatter is built without
         * an explicit one.
         */
        fun toDisplayDate(localDate: LocalDate): String {
            val formatter = DateTimeFormatter.ofPattern(DATE_FORMAT)
            return localDate.format(formatter)
        }
    }

    enum class Type {
        DEPART,
        RETURN,
        MULTI_CITY
    }

    /**
     * Worked out on each access, with case ignored: "RETURN" gives RETURN. Any other label,
     * including the empty one that fromFlightInfo can give, falls through to MULTI_CITY.
     */
    val type: Type
        get() = when {
            label.equals("Depart", ignoreCase = true) -> Type.DEPART
            label.equals("Return", ignoreCase = true) -> Type.RETURN
            else -> Type.MULTI_CITY
        }

    fun displayDate(): String {
        return toDisplayDate(departDate)
    }

}
