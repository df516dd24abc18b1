/*
 * Summarizes check-in eligibility from CheckInInfo lists, either as a pipe-joined route string or
 * as a count of travelers.
 */
package com.aa.android.model.util

import com.aa.android.model.reservation.CheckInInfo
import com.aa.android.model.reservation.CheckInStatus

fun List<CheckInInfo>.getCheckInCityPair(): String? {
    val sb = StringBuffer()
    for (checkInInfo in this) {
        if (checkInInfo.checkInStatus == CheckInStatus.ELIGIBLE) {
            sb.append(checkInInfo.originCode).append("-").append(checkInInfo.destCode)
                .append("|")
        }
    }
    // Drops the trailing pipe, so eligible DFW-LAX and LAX-JFK give "DFW-LAX|LAX-JFK"; when no
    // entry is eligible the result is null.
    return if (sb.isNotEmpty()) sb.deleteCharAt(sb.length - 1).toString() else null
}

fun List<CheckInInfo>.countOfCheckInEligibleTravelers(): Int {
    // Counts eligible travelers of the first eligible entry only; missing travelers give 0.
    val info = firstOrNull { it.checkInStatus == CheckInStatus.ELIGIBLE }
    if (info != null && !info.checkInTravelers.isNullOrEmpty()) {
        val travelersList = info.checkInTravelers
        return travelersList!!.count { it.checkInStatus == CheckInStatus.ELIGIBLE }
    }
    return 0
}
