package com.aa.android.aabase.util

import java.time.Duration

object TimeUtils {
    /**
     * Converts an input String representing the number of minutes, to hours. The result of the
     * conversion is a String formatted with the number of hours and minutes like "2h 09m", or "4h 00m".
     *
     * @param totalDurationMinutes String representing the number of minutes.
     *
     * @return A String representing the total duration, or the input (unable to convert).
     */
    fun convertMinutesToHours(totalDurationMinutes: String): String {
        try {
            // Non-numeric input, including an empty string, is caught below and returned
            // unchanged.
            val minutes = totalDurationMinutes.toInt()
            // durationHoursMinutes only returns null for a null argument, so this early return
            // does not fire for a parsed Int.
            val (hours, minutesL) = durationHoursMinutes(minutes) ?: return totalDurationMinutes
            val hMin = if (minutesL < 10) "0$minutesL" else minutesL
            return "${hours}h ${hMin}m"
        } catch (exception: NumberFormatException) {
            return totalDurationMinutes
        }
    }

    /**
     * Converts an input Int representing the number of minutes, to a Pair of hours and minutes.
     *
     * @param integer Int representing the number of minutes.
     *
     * @return A Pair representing the hours and minutes, or null (unable to convert).
     */
    fun durationHoursMinutes(integer: Int?): Pair<Long, Long>? {
        if(integer == null) { return null }
        val minutes = Duration.ofMinutes(integer.toLong())
        // For 129 minutes this gives 2 hours with 9 minutes left over, which is shown as "2h 09m".
        val hours = minutes.toHours()
        val remainingMinutes = minutes.minusHours(hours).toMinutes()
        return Pair(hours, remainingMinutes)
    }
}
