package com.aa.android.time

import java.time.Duration
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.TemporalAccessor
import java.util.Locale

/**
 * The app's clock for trip and flight time rules, and the formats its times are shown and sent in.
 */
class AATime {
    companion object {
        private val BOOKING_TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("h:mm a", Locale.US)
        private val QUERY_TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.US)
        private val PNR_INFO_DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.US)

        /**
         * The current time with the device's offset.
         */
        fun now(): OffsetDateTime = OffsetDateTime.now()

        /** Parses an ISO-8601 date-time with offset; throws on text it can't parse. */
        @JvmStatic
        fun from(iso: String): OffsetDateTime = OffsetDateTime.parse(iso)

        /** Like [from], but null for null or unparsable text. */
        @JvmStatic
        fun tryFrom(iso: String?): OffsetDateTime? = try {
            iso?.let { OffsetDateTime.parse(it) }
        } catch (e: DateTimeParseException) {
            null
        }

        /** Whether time lies within the next 24 hours. */
        @JvmStatic
        fun within24(time: OffsetDateTime): Boolean {
            val now = now()
            return !time.isBefore(now) && time.isBefore(now.plusHours(24))
        }

        /** Whether time falls on another calendar day than today (in time's own offset). */
        @JvmStatic
        fun notToday(time: OffsetDateTime): Boolean =
            time.toLocalDate() != now().atZoneSameInstant(time.offset).toLocalDate()

        /** The time from departure to arrival as (hours, minutes). */
        @JvmStatic
        fun duration(departure: OffsetDateTime, arrival: OffsetDateTime): Pair<Long, Long> {
            val minutes = Duration.between(departure, arrival).toMinutes()
            return (minutes / 60) to (minutes % 60)
        }

        /** e.g. "9:05 PM". */
        @JvmStatic
        fun toBookingTimeFormat(time: OffsetDateTime): String = BOOKING_TIME_FORMAT.format(time)

        @JvmName("bookingTimeFormatOf")
        fun OffsetDateTime.toBookingTimeFormat(): String = BOOKING_TIME_FORMAT.format(this)

        /** The date of a trip search day, e.g. "2024-05-31". */
        @JvmStatic
        fun toWeeklyTimeFormat(time: OffsetDateTime): String = QUERY_TIME_FORMAT.format(time)

        /** The date as the reservation analytics send it, e.g. "05/31/2024". */
        @JvmStatic
        fun toPnrInfoDateFormat(date: TemporalAccessor): String = PNR_INFO_DATE_FORMAT.format(date)

        /** The searchDate query value, e.g. "2024-05-31". */
        @JvmStatic
        fun toQueryTimeFormat(time: TemporalAccessor): String = QUERY_TIME_FORMAT.format(time)
    }
}
