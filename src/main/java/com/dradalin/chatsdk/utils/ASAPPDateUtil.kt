package com.dradalin.chatsdk.utils

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import com.dradalin.chatsdk.ASAPPLog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object ASAPPDateUtil {
    private const val TAG = "ASAPPDateUtil"
    const val DEFAULT_DATE_FORMAT = "yyyy-MM-dd"

    private val ISO_FORMATS = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd",
    )

    /**
     * Section header text for a message date: only the time for today, the weekday and time
     * within the last week, otherwise the date and time.
     */
    fun getContextualDateString(context: Context, date: Date): String {
        val time = DateFormat.getTimeFormat(context).format(date)
        if (DateUtils.isToday(date.time)) return time
        val weekAgo = System.currentTimeMillis() - DateUtils.WEEK_IN_MILLIS
        val pattern = if (date.time > weekAgo) "EEEE" else DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMMd")
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date) + " " + time
    }

    /**
     * Reads an ISO-8601 date or date-time; null for a blank or unreadable string. A date without
     * a zone is read in UTC.
     */
    fun getDateFromISOString(isoString: String?): Date? {
        if (isoString.isNullOrBlank()) return null
        for (pattern in ISO_FORMATS) {
            try {
                return SimpleDateFormat(pattern, Locale.US).apply {
                    isLenient = false
                    if (!pattern.contains("XXX")) timeZone = TimeZone.getTimeZone("UTC")
                }.parse(isoString)
            } catch (e: ParseException) {
                // try the next pattern
            }
        }
        ASAPPLog.w(TAG, "(getDateFromISOString) could not parse $isoString")
        return null
    }

    /**
     * [date] in [format], or in yyyy-MM-dd when no format is given; formatted in UTC, the zone
     * dates are read in.
     */
    fun getFormattedStringForDateAndFormat(date: Date, format: String? = null): String =
        SimpleDateFormat(format ?: DEFAULT_DATE_FORMAT, Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(date)

    /**
     * Every day from [minDate] to [maxDate] (both included) that is not a disabled day; empty when
     * either end is missing or the range is reversed.
     */
    fun getDatesInRange(minDate: Date?, maxDate: Date?, disabledDates: List<Date>?): List<Date> {
        if (minDate == null || maxDate == null || minDate.after(maxDate)) return emptyList()
        val disabledDays = disabledDates.orEmpty().map { getFormattedStringForDateAndFormat(it) }.toSet()
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { time = minDate }
        val dates = mutableListOf<Date>()
        while (!calendar.time.after(maxDate)) {
            val day = calendar.time
            if (getFormattedStringForDateAndFormat(day) !in disabledDays) dates.add(day)
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        return dates
    }
}
