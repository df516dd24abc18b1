/*
 * Wraps a private OperatingHoursClause and exposes its day, start and end times, and hours
 * read-only; each getter forwards to the wrapped clause on every read, so no value is cached here.
 */
package com.dorvomex.sdk.llpublic

import com.dorvomex.sdk.llprivate.OperatingHoursClause

class LLOperatingHoursClause(private val operatingHoursClause: OperatingHoursClause) {

    val day: String
        get() = operatingHoursClause.day

    val endHour: Int
        get() = operatingHoursClause.endHour

    val endMinute: Int
        get() = operatingHoursClause.endMinute

    val endTime: String
        get() = operatingHoursClause.endTime

    val hours: String
        get() = operatingHoursClause.hours

    val startHour: Int
        get() = operatingHoursClause.startHour

    val startMinute: Int
        get() = operatingHoursClause.startMinute

    val startTime: String
        get() = operatingHoursClause.startTime

}
