/*
 * Copies the fields a schedule change screen needs out of a FlightData into one Parcelable value,
 * so it can travel in a Bundle. The factory takes the names from the first traveler only; the
 * record locator, change info, change time and analytics text come from the flight itself.
 */
package com.aa.android.schedulechange.viewmodel

import android.os.Parcelable

import com.aa.android.aabase.model.AADateTime
import com.aa.android.model.reservation.FlightData
import com.aa.android.model.reservation.ScheduleChangeInfo
import com.aa.android.model.reservation.TravelerData

import kotlinx.parcelize.Parcelize

@Parcelize
data class ScheduleChangeModel(val firstName: String, val lastName: String, val pnr: String, val scheduleChangeInfo: ScheduleChangeInfo?, val scheduleChangeTime: AADateTime?, val analyticsPnrInfo: String) : Parcelable {

    companion object {

        /**
         * Returns null when flightData is null, or when the travelers list has no first element or
         * that element is null, so callers must handle a missing model.
         */
        fun fromFlightData(flightData: FlightData?): ScheduleChangeModel? {
            if (flightData == null) return null
            val travelers = flightData.travelers
            val traveler: TravelerData? = travelers.firstOrNull()
            traveler ?: return null
            val firstName = traveler.firstName
            val lastName = traveler.lastName
            val pnr = flightData.pnr
            val scheduleChangeInfo: ScheduleChangeInfo? = flightData.scheduleChangeInfo
            val scheduleChangeTime = flightData.scheduleChangeTime
            val analyticsPnrInfo = flightData.analyticsPnrInfo
            return ScheduleChangeModel(firstName, lastName, pnr, scheduleChangeInfo, scheduleChangeTime, analyticsPnrInfo)
        }
    }
}
