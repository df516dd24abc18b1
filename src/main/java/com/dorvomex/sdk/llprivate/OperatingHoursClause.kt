package com.dorvomex.sdk.llprivate

import java.util.Locale

/**
 * Opening hours of one day, e.g. day "Mon", 08:00-17:30. An end before the start runs past
 * midnight.
 */
data class OperatingHoursClause(
    val day: String,
    val startHour: Int,
    val startMinute: Int,
    val endHour: Int,
    val endMinute: Int
) {
    val startTime: String get() = String.format(Locale.US, "%02d:%02d", startHour, startMinute)
    val endTime: String get() = String.format(Locale.US, "%02d:%02d", endHour, endMinute)
    val hours: String get() = "$startTime-$endTime"
}
