package com.aa.android.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.aa.android.model.DateWrapper;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Interval;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public final class DateTimeUtils {

    private static final String TAG = DateTimeUtils.class.getSimpleName();

    private static final DateTimeFormatter DATE_PATTERN = DateTimeFormat.forPattern("EEE, MMM d, yyyy");
    private static final DateTimeFormatter TIME_PATTERN = DateTimeFormat.forPattern("h:mma");
    private static final DateTimeFormatter[] sFormatters = new DateTimeFormatter[] {ISODateTimeFormat.dateTime(),
            DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ"), DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss"),
            DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss ZZZZZ"), DateTimeFormat.forPattern("yyy-MM-dd HH:mm ZZZZZ")
    };

    private DateTimeUtils() {
        // uninstantiatable
    }

    /**
     * Returns the time interval from {@link com.aa.android.aabase.util.AADateTimeUtils#now() now} to the given {@link DateWrapper dateTime}, a new
     * {@link DateTime} is initialized to {@link com.aa.android.aabase.util.AADateTimeUtils#now()}.
     *
     * @param dateTime the ending interval, or null to use now
     * @return the time interval from now to the given dateTime
     */
    @NonNull
    public static Interval timeIntervalFromNow(@Nullable final DateWrapper dateTime) {
        return timeIntervalFromNow(dateTime == null ? null : dateTime.getDateTime());
    }

    /**
     * Returns the time interval from {@link com.aa.android.aabase.util.AADateTimeUtils#now() now} to the given {@link DateTime dateTime}, a new
     * {@link DateTime} is initialized to {@link com.aa.android.aabase.util.AADateTimeUtils#now()}.
     *
     * @param dateTime the ending interval, or null to use now
     * @return the time interval from now to the given dateTime
     */
    @NonNull
    public static Interval timeIntervalFromNow(@Nullable final DateTime dateTime) {
        DateTime now = com.aa.android.aabase.util.AADateTimeUtils.now();

        if (dateTime != null) {
            // shift now into dateTime's tz
            final DateTime timeZoneDate = now.withZone(dateTime.getZone());

            // always return pos intervals
            return dateTime.isBefore(timeZoneDate)
                    ? new Interval(dateTime, timeZoneDate)
                    : new Interval(timeZoneDate, dateTime);
        } else {
            return new Interval(now, now);
        }
    }

    /**
     * Format the given date as an AA date.
     *
     * @param date in utc
     * @return formatted date
     */
    @NonNull
    public static String getAADateStrLocalTz(final long date) {
        return formatDateLocalTz(date, DATE_PATTERN);
    }

    /**
     * Format the given date as an AA date.
     *
     * @param date in local TZ
     * @return formatted date
     */
    @NonNull
    public static String getAADateStrLocalTz(@NonNull final Date date) {
        return formatDateLocalTz(date, DATE_PATTERN);
    }

    /**
     * Format the given date as an AA time str; ex: "12:10pm"
     *
     * @param date in utc
     * @return formatted time str
     */
    @NonNull
    public static String getAATimeStrLocalTz(final long date) {
        return formatDateLocalTz(date, TIME_PATTERN);
    }

    /**
     * Format the given date as an AA time str; ex: "12:10pm"
     *
     * @param date in local TZ
     * @return formatted time str
     */
    @NonNull
    public static String getAATimeStrLocalTz(@NonNull final Date date) {
        return formatDateLocalTz(date, TIME_PATTERN);
    }

    /**
     * Returns the {@link DateTime} formatted with {@link #getAADateStr(DateTime)} or empty string if given dateTime is
     * null.
     *
     * @param dateTime the time to format
     * @return the formatted dateTime or empty-string if null
     */
    @NonNull
    public static String getAADateStr(@Nullable final DateWrapper dateTime) {
        return dateTime != null ? getAADateStr(dateTime.getDateTime()) : "";
    }

    /**
     * Returns the {@link DateTime} formatted with {@link #getAATimeStr(DateTime)} or empty string if given dateTime is
     * null.
     *
     * @param dateTime the time to format
     * @return the formatted dateTime or empty-string if null
     */
    @NonNull
    public static String getAATimeStr(@Nullable final DateWrapper dateTime) {
        return dateTime != null ? getAATimeStr(dateTime.getDateTime()) : "";
    }

    /**
     * Format the {@link DateTime} as an AA date (ex: "Fri, Jul 23, 2011").
     *
     * @param dateTime the date to format
     * @return the formatted date
     */
    @NonNull
    public static String getAADateStr(@NonNull final DateTime dateTime) {
        return formatDate(dateTime, DATE_PATTERN);
    }

    /**
     * Format the {@link DateTime} as an AA time str; ex: "12:10pm".
     *
     * @param dateTime the dateTime to format
     * @return the formatted time str
     */
    @NonNull
    public static String getAATimeStr(@NonNull final DateTime dateTime) {
        return formatDate(dateTime, TIME_PATTERN);
    }

    /**
     * Format the given date using the given pattern.
     *
     * @return the formatted date
     */
    @NonNull
    public static String formatDateLocalTz(@NonNull final DateWrapper date, @NonNull final String pattern) {
        return date != null ? formatDateLocalTz(date.toDate(), pattern) : "";
    }


    /**
     * Format the given date using the given pattern.
     *
     * @return the formatted date
     */
    @NonNull
    public static String formatDateLocalTz(@NonNull final DateTime date, @NonNull final String pattern) {
        return date != null ? formatDateLocalTz(date.toDate(), pattern) : "";
    }

    /**
     * Format the given date using the given pattern.
     *
     * @return the formatted date
     */
    public static String formatDateLocalTz(@NonNull final Date date, @NonNull final String pattern) {
        try {
            return formatDateLocalTz(date, DateTimeFormat.forPattern(pattern));
        } catch (NullPointerException | IllegalArgumentException e) {
            DebugLog.e(TAG, "failed formatting date: " + date, e);
            return "";
        }
    }

    /**
     * Format the given date using the given date formatter.
     *
     * @return the formatted date
     */
    @NonNull
    private static String formatDateLocalTz(@NonNull final Date date, @NonNull final DateTimeFormatter formatter) {
        try {
            return formatDateLocalTz(date.getTime(), formatter);
        } catch (NullPointerException | IllegalArgumentException e) {
            DebugLog.e(TAG, "failed formatting date: " + date, e);
            return "";
        }
    }

    /**
     * Format the given date using the given date formatter in local tz
     *
     * @return the formatted date
     */
    @NonNull
    private static String formatDateLocalTz(final long date, @NonNull final DateTimeFormatter formatter) {
        try {
            String s = formatter.print(date);
            DebugLog.d(TAG, "date: %d", date);
            DebugLog.d(TAG, "formatted: %s", s);
            return s != null ? s : "";
        } catch (NullPointerException | IllegalArgumentException e) {
            DebugLog.e(TAG, "failed formatting date: " + date, e);
            return "";
        }
    }

    /**
     * Format the given date using the given pattern.
     *
     * @return the formatted date
     */
    @NonNull
    public static String formatDate(@NonNull final DateWrapper date, @NonNull final String pattern,
                                    @Nullable String tzStr) {
        if (date == null || pattern == null) {
            return "";
        }

        if (tzStr == null) {
            return formatDate(date, pattern);
        }
        try {
            return formatDate(date, pattern, DateTimeZone.forID(tzStr));
        } catch (final IllegalArgumentException e) {
            DebugLog.e(TAG, "Failed formatting date: " + date, e);
            return "";
        }
    }

    /**
     * Format the given date using the given pattern.
     *
     * @return the formatted date
     */
    @NonNull
    public static String formatDate(@NonNull final DateWrapper date, @NonNull final String pattern,
                                    @NonNull final DateTimeZone tz) {
        return date != null ? formatDate(date.getDateTime(), pattern, tz) : "";
    }

    /**
     * Format the given date using the given pattern.
     *
     * @return the formatted date
     */
    @NonNull
    public static String formatDate(@NonNull final DateTime date, @NonNull final String pattern,
                                    @NonNull final DateTimeZone tz) {
        if (date != null) {
            try {
                return formatDate(date, DateTimeFormat.forPattern(pattern).withZone(tz));
            } catch (final NullPointerException | IllegalArgumentException e) {
                DebugLog.e(TAG, "Failed formatting date: " + date, e);
            }
        }

        return "";
    }

    /**
     * Format the given date using the given pattern.
     *
     * @return the formatted date
     */
    @NonNull
    public static String formatDate(@NonNull final DateWrapper date, @NonNull final String pattern) {
        return date != null ? formatDate(date.getDateTime(), pattern) : "";
    }

    /**
     * Format the given date using the given pattern.
     *
     * @return the formatted date
     */
    @NonNull
    public static String formatDate(@NonNull final DateTime date, @NonNull final String pattern) {
        try {
            return formatDate(date, DateTimeFormat.forPattern(pattern));
        } catch (final NullPointerException | IllegalArgumentException e) {
            DebugLog.e(TAG, "Failed formatting date: " + date, e);
            return "";
        }
    }

    /**
     * Format the given date using the given date formatter.
     *
     * @return the formatted date
     */
    @NonNull
    private static String formatDate(@NonNull final DateTime date, @NonNull final DateTimeFormatter formatter) {
        try {
            final String s = formatter.print(date);
            return s != null ? s : "";
        } catch (final NullPointerException | IllegalArgumentException e) {
            DebugLog.e(TAG, "Failed formatting date: " + date, e);
            return "";
        }
    }

    /**
     * Parses the given dateString from the various expected formats.
     *
     * @param dateString the date string in one of the expected formats
     * @return a new {@link DateWrapper} or null if invalid
     */
    @Nullable
    public static DateWrapper parseDateFromAA(@NonNull final String dateString) {
        return parseDateFromAA(dateString, false);
    }

    /**
     * Parses the given dateString from the various expected formats.
     *
     * @param dateString      the date string in one of the expected formats
     * @param truncateSeconds true to truncate to seconds
     * @return a new {@link DateWrapper} or null if invalid
     */
    @Nullable
    public static DateWrapper parseDateFromAA(@NonNull final String dateString, final boolean truncateSeconds) {
        for (final DateTimeFormatter formatter : sFormatters) {
            final DateWrapper parsed = parseDate(formatter, dateString, truncateSeconds);
            if (parsed != null) {
                return parsed;
            }
        }

        return null;
    }

    /**
     * Parses the given dateString in the expected format.
     *
     * @param dateString the date string in the given format
     * @return a new {@link DateWrapper} or null if invalid
     */
    @Nullable
    public static DateWrapper parseDate(@NonNull final String format, @NonNull final String dateString,
                                        final boolean truncateSeconds) {
        final DateTimeFormatter formatter = DateTimeFormat.forPattern(format);
        return parseDate(formatter, dateString, truncateSeconds);
    }

    /**
     * Parses the given dateString in the expected format.
     *
     * @param dateString the date string in the given format
     * @return a new {@link DateWrapper} or null if invalid
     */
    @Nullable
    public static DateWrapper parseDate(@NonNull final String format, @NonNull final String dateString) {
        final DateTimeFormatter formatter = DateTimeFormat.forPattern(format);
        return parseDate(formatter, dateString);
    }

    /**
     * Builds a human-readable format
     *
     * @param interval the interval to format
     * @return a human-readable string representing the interval
     */
    public static CharSequence formatTimeInterval(@NonNull final Interval interval) {
        int hours = 0;
        int minutes = 0;

        if (!interval.isBefore(com.aa.android.aabase.util.AADateTimeUtils.now())) {
            final Minutes m = interval.toDuration().toStandardMinutes();
            hours = m.getMinutes() / 60;
            minutes = m.getMinutes() % 60;
        }

        final String text;
        if (hours >= 24) {
            final int days = hours / 24;
            hours = hours % 24;
            text = hours == 0 ? String.format("%d %s", days, (days == 1 ? "day" : "days"))
                    : String.format("%dd %dh", days, hours);

        } else if (hours == 0) {
            text = String.format("%dm", minutes);

        } else if (minutes == 0) {
            text = String.format("%d %s", hours, (hours == 1 ? "hour" : "hours"));

        } else {
            text = String.format("%dh %dm", hours, minutes);
        }
        return text;
    }

    @Nullable
    private static DateWrapper parseDate(@NonNull final DateTimeFormatter formatter, @NonNull final String dateString,
                                         final boolean truncateSeconds) {
        // parse
        DateWrapper parsed = parseDate(formatter, dateString);
        // optionally truncate
        if (parsed != null && truncateSeconds) {
            parsed = new DateWrapper(parsed.getDateTime().withMillisOfSecond(0));
        }
        return parsed;
    }

    @Nullable
    private static DateWrapper parseDate(@NonNull final DateTimeFormatter formatter, @NonNull final String dateString) {
        try {
            final DateTime dateTime = formatter.withOffsetParsed().parseDateTime(dateString);
            return new DateWrapper(dateTime);
        } catch (NullPointerException | IllegalArgumentException e) {
            DebugLog.e(TAG, "error parsing date string: " + dateString, e);
            return null;
        }
    }

}
