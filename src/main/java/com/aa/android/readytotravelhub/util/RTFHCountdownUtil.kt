/*
 * Formats the time left until a departure (card) or a check-in (mini) into a message with the
 * duration in bold. The singleton keeps a separate target time, remaining millis and day, hour and
 * minute parts for each mode. Each getRemainingTimeBuilder call stores any new target, subtracts
 * the current time and splits the difference. It then splices the text into a default or caller
 * message around a placeholder substring. Stored values persist between calls, so later calls can
 * omit the time and reuse the last target.
 */
package com.aa.android.readytotravelhub.util

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.aa.android.R
import com.aa.android.aabase.AALibUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Util class using to return calculated value of remaining time to card or mini countdown
 *
 * @see [RTFHCountdownUtil.instance]
 */
object RTFHCountdownUtil {

    /**
     * These strings are read once, when the object is first accessed; the message vars are never
     * reassigned here.
     */
    private var countdownMessageCard = AALibUtils.get().getString(R.string.rtfh_countdown_default_message)
    private var countdownMessageMini = AALibUtils.get().getString(R.string.rtfh_mini_countdown_default_message)
    private val variableSubstring = AALibUtils.get().getString(R.string.rtfh_countdown_variable_substring)
    /**
     * Dates are parsed with the resource pattern in Locale.US.
     */
    private val timeFormat = SimpleDateFormat(AALibUtils.get().getString(R.string.rtfh_countdown_date_format), Locale.US)

    /**
     * Remaining time for card and mini countdown
     */
    private var remainingTimeCardMillis: Long = 0
    private var remainingTimeMiniMillis: Long = 0

    /**
     * Departure time for card and check in time for mini countdown
     */
    private var departureTimeMillis: Long = 0
    private var checkInTimeMillis: Long = 0

    private var minutesCard: Long = 0
    private var hoursCard: Long = 0
    private var daysCard: Long = 0
    private var minutesMini: Long = 0
    private var hoursMini: Long = 0
    private var daysMini: Long = 0

    /**
     * Set only in getCorrectDefaultMessage and never cleared, so once true, getRemainingTime keeps
     * reporting the mini value.
     */
    private var isMiniCountdownActive = false

    /**
     * One minute, 60,000 ms.
     */
    val INTERVAL_MINUTES = TimeUnit.MINUTES.toMillis(1)

    val instance: RTFHCountdownUtil
        get() = this

    /**
     * Also requires a stored check-in time above zero.
     */
    fun isMiniCountdownActive() = isMiniCountdownActive && isThereRemainingTime(true)

    fun getRemainingTime(): Long {
        return if (isMiniCountdownActive) remainingTimeMiniMillis else remainingTimeCardMillis
    }

    fun getRemainingTimeBuilder(
        timeMillis: Long? = null,
        message: String? = null,
        isMini: Boolean
    ): SpannableStringBuilder? {
        // A null time keeps the previously stored target, so repeat calls just refresh the
        // countdown.
        timeMillis?.let { updateTime(it, isMini) }
        if (isThereRemainingTime(isMini)) {
            val remainingTime = reduceRemainingTime(isMini)
            // A target that is now or already past yields null and leaves the earlier
            // remaining-time fields unchanged.
            if (remainingTime > 0) {
                updateRemainingTime(remainingTime, isMini)
                val remainingTimeString = getRemainingTimeString(isMini)
                return appendCountdown(message, remainingTimeString, isMini)
            }
        }
        return null
    }

    fun getRemainingTimeBuilder(
        dateString: String?,
        message: String? = null,
        isMini: Boolean
    ): SpannableStringBuilder? {
        // A blank string returns null without touching stored times. Text that does not match the
        // pattern makes parse throw ParseException.
        dateString?.let {
            if (it.isBlank()) return null
            val date: Date? = timeFormat.parse(it)
            return getRemainingTimeBuilder(date?.time, message, isMini)
        }
        return null
    }

    private fun updateRemainingTime(remainingTime: Long, isMini: Boolean) {
        if (isMini) remainingTimeMiniMillis = remainingTime else remainingTimeCardMillis = remainingTime
        TimeUnit.MILLISECONDS.let { unit ->
            if (isMini) {
                daysMini = unit.toDays(remainingTime)
                // For example, 93,900,000 ms gives 1 day, 26 hours mod 24 = 2, and 1,565 minutes
                // mod 60 = 5.
                hoursMini = unit.toHours(remainingTime) % 24
                minutesMini = unit.toMinutes(remainingTime) % 60
            } else {
                daysCard = unit.toDays(remainingTime)
                hoursCard = unit.toHours(remainingTime) % 24
                minutesCard = unit.toMinutes(remainingTime) % 60
            }
        }
    }

    private fun getRemainingTimeString(isMini: Boolean): String {
        val days = if (isMini) daysMini else daysCard
        val hours = if (isMini) hoursMini else hoursCard
        val minutes = if (isMini) minutesMini else minutesCard
        // Shows only the largest units. Days appear alone; otherwise hours appear with any nonzero
        // minutes; otherwise minutes alone. So 1 day 2h 5m shows "1 day", 65 minutes "1h 5m", 2
        // hours "2h", and under a minute "0m".
        return when {
            days > 0 -> if (days > 1) "$days days" else "$days day"
            hours > 0 -> "${hours}h${if (minutes > 0) " ${minutes}m" else ""}"
            else -> "${minutes}m"
        }
    }

    private fun updateTime(dateInMillis: Long, isMini: Boolean) {
        if (isMini) checkInTimeMillis = dateInMillis else departureTimeMillis = dateInMillis
    }

    private fun reduceRemainingTime(isMini: Boolean): Long {
        val currentTime = Calendar.getInstance().time
        val time = if (isMini) checkInTimeMillis else departureTimeMillis
        // Uses the device clock, so a target earlier than now gives a negative result.
        return time - currentTime.time
    }

    private fun isThereRemainingTime(isMini: Boolean): Boolean {
        // Zero means no target has been stored, since both fields start at 0.
        return if (isMini) checkInTimeMillis > 0 else departureTimeMillis > 0
    }

    private fun appendCountdown(
        message: String?,
        timeText: String,
        isMini: Boolean
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        var text = getCorrectDefaultMessage(isMini)
        message?.let {
            // A caller message is used only when it contains the placeholder; otherwise the mode's
            // default message is used.
            if (it.contains(variableSubstring)) {
                text = it
            }
        }
        // Splitting on the placeholder gives one part when it is absent and two when it appears
        // once. With one part, the bold time is appended after the text; with two, it goes between
        // them, padded with spaces.
        val split = text.split(variableSubstring).map { it.trim() }
        var start: Int
        when (split.size) {
            1 ->
                builder.run {
                    append(split.first())
                    start = length
                    append(" $timeText")
                    setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            2 ->
                builder.run {
                    append(split.first())
                    start = length
                    append(" $timeText ")
                    setSpan(StyleSpan(Typeface.BOLD), start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    append(split.last())
                }
            else -> {
                // More than one placeholder falls back to the mode's default message.
                return appendCountdown(null, timeText, isMini)
            }
        }
        return builder
    }

    private fun getCorrectDefaultMessage(isMini: Boolean) =
        if (isMini) {
            // Runs on every appendCountdown call, so building any mini message marks the mini
            // countdown active.
            isMiniCountdownActive = true
            countdownMessageMini
        } else {
            countdownMessageCard
        }
}
