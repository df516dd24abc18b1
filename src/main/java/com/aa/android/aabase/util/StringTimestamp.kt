/*
 * Holds date and time parts as nullable strings, with a secondary constructor that converts
 * integers. It also derives a 12-hour clock label from hour and minute.
 */
package com.aa.android.aabase.util

data class StringTimestamp(
    var year : String? = null,
    var month: String? = null,
    var dayOfMonth: String? = null,
    var hour: String? = null,
    var minute: String? = null,
    var second: String? = null
) {
    constructor(
        year: Int,
        month: Int,
        dayOfMonth: Int,
        hour: Int,
        minute: Int,
        second: Int
    ) : this(
                year.toString(),
                month.toString(),
                dayOfMonth.toString(),
                hour.toString(),
                minute.toString(),
                second.toString()
                )

    /**
     * Returns an empty string when hour or minute is null, and a non-numeric hour throws
     * NumberFormatException from toInt.
     */
    val hoursMinutes: String get() {
        //hour is in 24-hour form; the result is in 12-hour form with am/pm
        if(hour != null && minute != null) {
            var hour24: Int = hour!!.toInt()
            var hour12: Int
            var isPm = true
            // Pads a one-digit minute and writes the padded value back into the minute property,
            // so reading this changes the object.
            if (minute!!.length < 2) {
                minute = buildString { append('0'); append(minute) }
            }
            //Convert to PM
            if (hour24 > 12) {
                hour12 = hour24 - 12
            } else {
                hour12 = hour24
                isPm = false
                // Noon gives "12:..pm" and midnight gives "12:..am", while hours 1 to 11 stay am.
                if (hour24 == 12) {
                    return "12:${minute}pm"
                } else if (hour24 == 0) {
                    return "12:${minute}am"
                }
            }
            return "$hour12:${minute}${if (isPm) "pm" else "am"}" }
        else { return "" }
    }
}
