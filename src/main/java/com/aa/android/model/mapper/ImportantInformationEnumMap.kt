/*
 * Maps each ImportantInformation value to a drawable resource id through one lazily built EnumMap
 * that callers reach only via getImage; a key with no entry falls back to the UNKNOWN entry.
 */
package com.aa.android.model.mapper

import com.aa.android.bridge.R
import com.aa.android.model.reservation.ImportantInformation
import java.util.EnumMap

class ImportantInformationEnumMap private constructor() : EnumMap<ImportantInformation, Int>(ImportantInformation::class.java) {
    init {
        put(ImportantInformation.DEPART_DATE, R.drawable.ic_calendar)
        put(ImportantInformation.DEPARTURE_AIRPORT, R.drawable.ic_departs)
        put(ImportantInformation.ARRIVAL_AIRPORT, R.drawable.ic_arrivals)
        put(ImportantInformation.CABIN_CHANGE, R.drawable.ic_seat)
        put(ImportantInformation.CABIN_CHANGE_WITH_MILES, R.drawable.ic_seat)
        put(ImportantInformation.MORE_STOPS, R.drawable.ic_more_stops)
        put(ImportantInformation.CONNECTION_CHANGED, R.drawable.ic_different_airport)
        put(ImportantInformation.ALL_PAX_REBOOKED, R.drawable.ic_passenger)
        // UNKNOWN holds -1 rather than a drawable id, and getImage returns it as the fallback
        // value.
        put(ImportantInformation.UNKNOWN, -1)
    }

    companion object {
        private val instance by lazy { ImportantInformationEnumMap() }

        @JvmStatic
        fun getImage(key: ImportantInformation): Int {
            // The !! cannot fail because init always puts UNKNOWN.
            return instance[key] ?: instance[ImportantInformation.UNKNOWN]!!
        }
    }
}
