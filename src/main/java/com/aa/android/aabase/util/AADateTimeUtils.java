package com.aa.android.aabase.util;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.Objects;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Duration;
import org.joda.time.Interval;
import org.joda.time.LocalDateTime;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Static date and time helpers, mostly on Joda-Time. Formatting methods return "" rather than
 * throw, and parsing methods return null on text they cannot read.
 */
public final class AADateTimeUtils {
	public static final long DAY_IN_NANOS = 86_400_000_000_000L;
	public static final long MILLISECOND_IN_NANOS = 1_000_000L;
	public static final long SECONDS_IN_HOUR = 3600L;
	private static final String TAG = AADateTimeUtils.class.getSimpleName();
	private static final DateTimeFormatter DATE_PATTERN = DateTimeFormat.forPattern("EEE, MMM d, yyyy");
	private static final DateTimeFormatter DATE_LONG_PATTERN = DateTimeFormat.forPattern("EEEE, MMMM d, yyyy");
	private static final DateTimeFormatter DATE_NO_DAY_PATTERN = DateTimeFormat.forPattern("MMMM d, yyyy");
	private static final DateTimeFormatter DATE_WITH_DAY_PATTERN = DateTimeFormat.forPattern("MMMM dd, YYYY");
	private static final DateTimeFormatter DATE_SHORT_MONTH_PATTERN = DateTimeFormat.forPattern("MMM d, yyyy");
	private static final DateTimeFormatter TIME_PATTERN = DateTimeFormat.forPattern("h:mm a");
	private static final DateTimeFormatter WEEKDAY_DATE_PATTERN = DateTimeFormat.forPattern("EEEE, MMMM d");
	public static final DateTimeFormatter DATE_JUST = DateTimeFormat.forPattern("MM/dd/yyyy");
	public static final DateTimeFormatter DATE_JUST_SINGLE_NUMBER = DateTimeFormat.forPattern("M/d/yyyy");
	public static final DateTimeFormatter DATE_YEAR_MONTH_DAY = DateTimeFormat.forPattern("yyyy-MM-dd");
	private static final DateTimeFormatter FULL_DATE_WITH_TIMEZONE = DateTimeFormat.forPattern("MMM d, yyyy hh:mm a zzzzz");

	/**
	 * ISO 8601 date formatter with milliseconds and offset.
	 */
	public static final DateTimeFormatter ISO8601_AA = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZ");

	/**
	 * parseDateFromAA tries these in order. The first one that parses the whole string wins, so a
	 * string matching more than one pattern takes the earlier one's result.
	 */
	private static final DateTimeFormatter[] sFormatters = new DateTimeFormatter[]{
		ISODateTimeFormat.dateTime(),
		DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
		DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss"),
		DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm"),
		DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss ZZZZZ"),
		DateTimeFormat.forPattern("yyy-MM-dd HH:mm ZZZZZ")
	};

	private static final SimpleDateFormat sdfDate = new SimpleDateFormat("MM/dd/yyyy");

	/**
	 * Validates a saved search date (MM/dd/yyyy). Returns true if the string is empty,
	 * if the date is the current day, or if it is later than the current time.
	 */
	public static boolean areValidDatesForSavedSearch(final String datesFromUrl) {
		if (Objects.isNullOrEmpty(datesFromUrl)) {
			return true;
		}

		Calendar cal1 = Calendar.getInstance();
		// The ParsePosition form returns null instead of throwing on text it cannot read. cal2
		// then stays at the current time, so the check below reports a valid (same-day) date.
		final Date urlDate = sdfDate.parse(datesFromUrl, new ParsePosition(0));
		Calendar cal2 = Calendar.getInstance();
		if (urlDate != null) {
			cal2.setTime(urlDate);
		}

		// A parsed date falls at midnight, so a date for today is earlier than cal1. The same-day
		// test is what keeps today valid, and only later days pass through after().
		boolean sameDay = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
						  cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
		return sameDay || cal2.after(cal1);
	}

	@NonNull
	public static String formatDate(@NonNull AADateTimeInterface date, @NonNull String pattern, @Nullable String timezone) {
		if (date == null || pattern == null) {
			return "";
		}
		if (timezone == null) {
			return formatDate(date, pattern);
		}
		try {
			return formatDate(date, pattern, DateTimeZone.forID(timezone));
		} catch (IllegalArgumentException ex) {
			DebugLog.e(TAG, "Failed formatting date: " + date, ex);
			return "";
		}
	}

	@NonNull
	public static String formatDate(@NonNull AADateTimeInterface dateTime, @NonNull String pattern) {
		// A null date gives "" rather than an exception, despite the annotation.
		if (dateTime == null) {
			return "";
		}
		return formatDate(dateTime.getDateTime(), pattern);
	}

	@NonNull
	public static String formatDate(@NonNull AADateTimeInterface dateTime, @NonNull String pattern, @NonNull DateTimeZone dateTimeZone) {
		if (dateTime == null) {
			return "";
		}
		return formatDate(dateTime.getDateTime(), pattern, dateTimeZone);
	}

	@NonNull
	public static String formatDate(@NonNull DateTime dateTime, @NonNull String pattern, @NonNull DateTimeZone dateTimeZone) {
		if (dateTime == null) {
			return "";
		}

		String formatted;
		try {
			// withZone converts the instant to dateTimeZone before printing, so the same DateTime
			// can print a different hour or day than its own zone shows.
			final DateTimeFormatter fmt = DateTimeFormat.forPattern(pattern).withZone(dateTimeZone);
			formatted = formatDate(dateTime, fmt);
		} catch (NullPointerException | IllegalArgumentException ex) {
			DebugLog.e(TAG, "Failed formatting date: " + dateTime, ex);
			formatted = "";
		}

		return formatted;
	}

	@NonNull
	public static String formatDate(@NonNull DateTime dateTime, @NonNull String pattern) {
		String formatted;
		try {
			final DateTimeFormatter fmt = DateTimeFormat.forPattern(pattern);
			formatted = formatDate(dateTime, fmt);
		} catch (NullPointerException | IllegalArgumentException ex) {
			DebugLog.e(TAG, "Failed formatting date: " + dateTime, ex);
			formatted = "";
		}

		return formatted;
	}

	@NonNull
	public static String formatDate(@NonNull DateTime dateTime, @NonNull DateTimeFormatter formatter) {
		String formatted;
		try {
			// With no zone on the formatter, this prints in the DateTime's own zone.
			formatted = formatter.print(dateTime);
			DebugLog.d(TAG, "dateTime: %s", dateTime);
			DebugLog.d(TAG, "formatted: %s", formatted);
			DebugLog.d(TAG, "timezone: %s", dateTime.getZone());
		} catch (NullPointerException | IllegalArgumentException ex) {
			DebugLog.e(TAG, "Failed formatting date: " + dateTime, ex);
			formatted = "";
		}

		// Any formatting failure gives "" rather than null.
		return formatted != null ? formatted : "";
	}

	@NonNull
	private static String formatDateLocalTz(long date, @NonNull DateTimeFormatter formatter) {
		String formatted;
		try {
			// The formatter carries no zone, so the millisecond instant prints in the default
			// zone.
			formatted = formatter.print(date);
			DebugLog.d(TAG, "date: %d", date);
			DebugLog.d(TAG, "formatted: %s", formatted);
		} catch (NullPointerException | IllegalArgumentException ex) {
			DebugLog.e(TAG, "failed formatting date: " + date, ex);
			formatted = "";
		}

		return formatted != null ? formatted : "";
	}

	public static String formatDateLocalTz(@NonNull Date date, @NonNull String pattern) {
		String formatted;
		try {
			final DateTimeFormatter fmt = DateTimeFormat.forPattern(pattern);
			formatted = formatDateLocalTz(date, fmt);
		} catch (NullPointerException | IllegalArgumentException ex) {
			DebugLog.e(TAG, "failed formatting date: " + date, ex);
			formatted = "";
		}

		return formatted;
	}

	@NonNull
	private static String formatDateLocalTz(@NonNull Date date, @NonNull DateTimeFormatter formatter) {
		String formatted;
		try {
			formatted = formatDateLocalTz(date.getTime(), formatter);
		} catch (NullPointerException | IllegalArgumentException ex) {
			DebugLog.e(TAG, "failed formatting date: " + date, ex);
			formatted = "";
		}

		return formatted != null ? formatted : "";
	}

	@NonNull
	public static String formatDateLocalTz(@NonNull DateTime dateTime, @NonNull String pattern) {
		if (dateTime == null) {
			return "";
		}
		// toDate keeps the instant but drops dateTime's zone, so the text is in the default zone.
		return formatDateLocalTz(dateTime.toDate(), pattern);
	}

	/**
	 * Formats a duration in milliseconds, e.g. "2 days", "1d 6h", "5 hours", "3h 20m" or "45m".
	 * Non-positive durations give "0m".
	 *
	 * @param millis duration in milliseconds
	 * @return formatted duration
	 */
	public static CharSequence formatTimeInterval(@NonNull final Long millis) {
		int hours = 0;
		int minutes = 0;

		if (millis > 0) {
			// Whole minutes only; leftover seconds are dropped. Example: 90,061,000 ms is 1,501
			// minutes, which gives 25 h 1 m and then "1d 1h".
			final Duration duration = Duration.millis(millis);
			final Minutes minutes1 = duration.toStandardMinutes();
			hours = minutes1.getMinutes() / 60;
			minutes = minutes1.getMinutes() % 60;
		}

		// Once a full day is reached, the minutes are left out of the text.
		if (hours >= 24) {
			final int days = hours / 24;
			hours = hours % 24;
			return hours == 0 ? String.format("%d %s", days, days == 1 ? "day" : "days") :
				   String.format("%dd %dh", days, hours);
		} else if (hours == 0) {
			return String.format("%dm", minutes);
		} else if (minutes == 0) {
			return String.format("%d %s", hours, hours == 1 ? "hour" : "hours");
		}

		return String.format("%dh %dm", hours, minutes);
	}

	/**
	 * Formats the length of the given interval in the same way as {@link #formatTimeInterval(Long)}.
	 * Intervals that lie entirely before now give "0m".
	 *
	 * @param interval the interval to format
	 * @return formatted duration
	 */
	public static CharSequence formatTimeInterval(@NonNull Interval interval) {
		int hours = 0;
		int minutes = 0;

		// An interval that has started but not yet ended reports its whole length, not the part
		// still to come.
		if (!interval.isBefore(now())) {
			final Minutes minutes1 = interval.toDuration().toStandardMinutes();
			hours = minutes1.getMinutes() / 60;
			minutes = minutes1.getMinutes() % 60;
		}

		if (hours >= 24) {
			final int days = hours / 24;
			hours = hours % 24;
			return hours == 0 ? String.format("%d %s", days, days == 1 ? "day" : "days") :
				   String.format("%dd %dh", days, hours);
		} else if (hours == 0) {
			return String.format("%dm", minutes);
		} else if (minutes == 0) {
			return String.format("%d %s", hours, hours == 1 ? "hour" : "hours");
		}

		return String.format("%dh %dm", hours, minutes);
	}

	public static String formatToDayOfWeek(final DateTime date) {
		// This uses the real clock rather than now(), so a fake time does not change the
		// "Tomorrow" prefix. Both days are compared in each DateTime's own zone.
		final boolean tomorrow = isSameDay(DateTime.now().plusDays(1), date);
		if (tomorrow) {
			final DateTimeFormatter fmt = DateTimeFormat.forPattern("MMMM d");
			final String prefix = "Tomorrow, ";
			// Printing raw millis with a zoneless formatter uses the default zone, not the zone of
			// date.
			return prefix + fmt.print(date.toInstant().getMillis());
		}
		final DateTimeFormatter fmt = DateTimeFormat.forPattern("EEEE, MMMM d");
		return fmt.print(date.toInstant().getMillis());
	}

	/**
	 * Convert passport YearMonthDay (yyMMdd format) into {@link DateTime}.
	 *
	 * @param textToParse the date string to parse.
	 * @return {@link DateTime} object parsed from specified text, or null if exception occurs.
	 */
	public static DateTime fromPassportYearMonthDay(final String textToParse) {
		return parseDate(DateTimeFormat.forPattern("yyMMdd"), textToParse, false);
	}

	/**
	 * Parses a String in yyyy-MM-dd format and returns it as {@link DateTime}.
	 *
	 * @param textToParse the date string to parse.
	 * @return {@link DateTime} object parsed from specified text, or null if exception occurs.
	 */
	public static DateTime fromSabreMonthDayYear(final String textToParse) {
		return parseDate(DateTimeFormat.forPattern("yyyy-MM-dd"), textToParse, false);
	}

	/**
	 * Convert string be displayed in UI into {@link DateTime}
	 */
	public static DateTime fromUiDisplayFormat(final String textToParse) {
		return parseDate(DATE_JUST, textToParse, false);
	}

	@NonNull
	public static String getAADateFullStr(@Nullable AADateTimeInterface date) {
		if (date == null) {
			return "";
		}
		return getAADateFullStr(date.getDateTime());
	}

	@NonNull
	public static String getAADateFullStr(@NonNull DateTime date) {
		return formatDate(date, DATE_LONG_PATTERN);
	}

	@NonNull
	public static String getAADateFullWithTimezoneStr(@NonNull DateTime date) {
		return formatDate(date, FULL_DATE_WITH_TIMEZONE);
	}

	@NonNull
	public static String getAADateShortMonthStr(@NonNull DateTime date) {
		return formatDate(date, DATE_SHORT_MONTH_PATTERN);
	}

	@NonNull
	public static String getAADateStr(@Nullable AADateTimeInterface date) {
		if (date == null) {
			return "";
		}
		return getAADateStr(date.getDateTime());
	}

	@NonNull
	public static String getAADateStr(@NonNull DateTime date) {
		return formatDate(date, DATE_PATTERN);
	}

	@NonNull
	public static String getAADateStrLocalTz(@NonNull Date date) {
		return formatDateLocalTz(date, DATE_PATTERN);
	}

	@NonNull
	public static String getAADateStrLocalTz(long date) {
		return formatDateLocalTz(date, DATE_PATTERN);
	}

	@NonNull
	public static String getAADateWithDayStr(@NonNull Date date) {
		return formatDate(new DateTime(date), DATE_WITH_DAY_PATTERN);
	}

	@NonNull
	public static String getAADateWithoutDayStr(@NonNull DateTime date) {
		return formatDate(date, DATE_NO_DAY_PATTERN);
	}

	@NonNull
	public static String getAATimeStr(@Nullable AADateTimeInterface time) {
		if (time == null) {
			return "";
		}
		return getAATimeStr(time.getDateTime());
	}

	@NonNull
	public static String getAATimeStr(@NonNull DateTime time) {
		return formatDate(time, TIME_PATTERN);
	}

	@NonNull
	public static String getAATimeStrLocalTz(@NonNull Date date) {
		return formatDateLocalTz(date, TIME_PATTERN);
	}

	@NonNull
	public static String getAATimeStrLocalTz(long date) {
		return formatDateLocalTz(date, TIME_PATTERN);
	}

	public static String getDate() {
		final Calendar cal = Calendar.getInstance();
		final StringBuilder sb = new StringBuilder();
		sb.append(cal.get(Calendar.YEAR));
		// Calendar counts months from 0; the string counts them from 1
		int month = cal.get(Calendar.MONTH) + 1;
		if (month < 10) {
			sb.append(0);
		}
		sb.append(month);
		int day = cal.get(Calendar.DATE);
		if (day < 10) {
			sb.append(0);
		}
		sb.append(day);
		return sb.toString();
	}

	/**
	 * volatile so that a value set on one thread is seen by now() on other threads.
	 */
	private static volatile DateTime sFakeNowTime;
	@Nullable
	private static DateTime getFakeNowTime() {
		// The override only takes effect while debugging; otherwise a stored value is ignored.
		return AALibUtils.isDebugging() ? sFakeNowTime : null;
	}

	/**
	 * hour (24) to '12 AM' format
	 */
	public static String hourToTimeLabel(int hour) {
		// Out-of-range input folds to midnight. Zero and negatives give "12 AM", as does 24 and
		// above. Example: 13 gives "1 PM".
		if (hour <= 0) {
			return "12 AM";
		} else if (hour < 12) {
			return hour + " AM";
		} else if (hour == 12) {
			return "12 PM";
		} else if (hour < 24) {
			return (hour - 12) + " PM";
		} else {
			// 24 is 12 AM.
			return "12 AM";
		}
	}

	public static boolean isDateInPast(final String creditCardDate) {
		try {
			// Non-lenient parsing rejects fields out of range instead of rolling them over. Any
			// exception, including on null input, is treated as a date in the past.
			final DateFormat formatter = new SimpleDateFormat("MM/yy", Resources.getSystem().getConfiguration().getLocales().get(0));
			formatter.setLenient(false); // this makes it bad dates such as 97/95 are flagged as errors
			final Date result = formatter.parse(creditCardDate);
			return result == null || result.before(new Date());
		} catch (Exception e) {
			return true;
		}
	}

	/**
	 * Check if the date is before the current day
	 */
	public static boolean isPastDate(Date date) {
		// The date may be missing
		if (date == null) {
			return false;
		}
		final Calendar now = Calendar.getInstance();
		// Both sides are cut to midnight, so an earlier time on the current day does not count as
		// past.
		now.setTime(leaveYearMonthDayOnly(now));

		final Calendar compareDate = Calendar.getInstance();
		compareDate.setTimeInMillis(date.getTime());
		compareDate.setTime(leaveYearMonthDayOnly(compareDate));

		return compareDate.before(now);
	}

	public static boolean isSameDay(DateTime a, DateTime b) {
		return a.getYear() == b.getYear()
			   && a.getDayOfYear() == b.getDayOfYear();
	}

	public static boolean isToday(Date date) {
		if (date == null) {
			return false;
		}
		final Calendar now = Calendar.getInstance();
		Calendar depart = Calendar.getInstance();
		depart.setTimeInMillis(date.getTime());
		// Comparing the era as well keeps years before year one apart from the same-numbered years
		// after it.
		return depart.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)
			   && depart.get(Calendar.MONTH) == now.get(Calendar.MONTH)
			   && depart.get(Calendar.YEAR) == now.get(Calendar.YEAR)
			   && depart.get(Calendar.ERA) == now.get(Calendar.ERA);
	}

	public static boolean isTomorrow(Date date) {
		if (date == null) {
			return false;
		}
		Calendar now = Calendar.getInstance();
		// add() carries across month and year ends, e.g. from the last day of a year to the first
		// of the next.
		now.add(Calendar.DAY_OF_YEAR, 1);
		Calendar depart = Calendar.getInstance();
		depart.setTimeInMillis(date.getTime());
		return depart.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)
			   && depart.get(Calendar.MONTH) == now.get(Calendar.MONTH)
			   && depart.get(Calendar.YEAR) == now.get(Calendar.YEAR)
			   && depart.get(Calendar.ERA) == now.get(Calendar.ERA);
	}

	public static boolean isYesterday(Date date) {
		if (date == null) {
			return false;
		}
		Calendar now = Calendar.getInstance();
		now.add(Calendar.DAY_OF_YEAR, -1);
		Calendar depart = Calendar.getInstance();
		depart.setTimeInMillis(date.getTime());
		return depart.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)
			   && depart.get(Calendar.MONTH) == now.get(Calendar.MONTH)
			   && depart.get(Calendar.YEAR) == now.get(Calendar.YEAR)
			   && depart.get(Calendar.ERA) == now.get(Calendar.ERA);
	}

	public static Date leaveYearMonthDayOnly(Calendar cal) {
		// Setting HOUR alone keeps AM_PM, so an afternoon time would become noon; setting
		// HOUR_OF_DAY last makes it the field Calendar uses, which forces midnight. The calendar
		// passed in is changed in place, and its new time is returned.
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		return cal.getTime();
	}

	public static Date leaveYearMonthDayOnly(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return leaveYearMonthDayOnly(cal);
	}

	@NonNull
	public static DateTime now() {
		final DateTime fakeNow = getFakeNowTime();
		return fakeNow != null ? fakeNow : new DateTime(DateTime.now());
	}

	public static boolean nowIsWithin24Hrs(final OffsetDateTime date) {
		// True only when the date lies in the next 24 hours, with both bounds exclusive; past
		// dates give false. The clock is read once per bound.
		return date != null && OffsetDateTime.now().isAfter(date.minusHours(24)) && OffsetDateTime.now().isBefore(date);
	}

	public static DateTime parseAATimeStr(@NonNull String aaTime) {
		return DateTime.parse(aaTime, TIME_PATTERN);
	}

	@Nullable
	public static DateTime parseDate(@NonNull String format, @NonNull String date, boolean truncateTime) {
		return parseDate(DateTimeFormat.forPattern(format), date, truncateTime);
	}

	@Nullable
	public static DateTime parseDate(@NonNull String format, @NonNull String date) {
		return parseDate(DateTimeFormat.forPattern(format), date);
	}

	@Nullable
	public static DateTime parseDate(@NonNull DateTimeFormatter format, @NonNull String date, boolean truncateTime) {
		// Returns null when NPE or IllegalArgumentException is thrown
		DateTime parsed = parseDate(format, date);

		if (parsed != null && truncateTime) {
			// Only milliseconds are cleared; hour, minute and second stay as parsed.
			parsed = parsed.withMillisOfSecond(0);
		}

		return parsed;
	}

	/**
	 * Parses a {@link LocalDateTime} from a formatted DateTime String.
	 *
	 * @param dateTime formatted String to parse {@link LocalDateTime} from.
	 * @return Parsed {@link LocalDateTime} object.
	 */
	public static LocalDateTime parseReaccomDate(String dateTime) {
		// Fields are taken in UTC, so a time parsed with another offset shows its UTC wall-clock
		// time.
		final DateTime parsed = parseDateFromAA(dateTime);
		if (parsed == null) {
			return null;
		}
		return new LocalDateTime(parsed, DateTimeZone.UTC);
	}

	@Nullable
	private static DateTime parseDate(@NonNull DateTimeFormatter format, @NonNull String date) {
		DateTime dateTime;

		try {
			DebugLog.d(TAG, "parsing date: %s", date);
			// withOffsetParsed keeps the offset written in the text as a fixed zone, so
			// getHourOfDay() and the other fields match the text. Without it they would be
			// converted to the default zone. Patterns with no offset parse in the default zone.
			dateTime = format.withOffsetParsed().parseDateTime(date);
			DebugLog.d(TAG, "dateTime: %s", dateTime);
		} catch (NullPointerException | IllegalArgumentException e) {
			dateTime = null;
			DebugLog.e(TAG, "error parsing date string: " + date, e);
		}

		return dateTime;
	}

	/**
	 * Parses a String by using AA specific DateTime formats and return as {@link DateTime}.
	 *
	 * @param textToParse       the date string to parse.
	 * @param truncateToSeconds States if milliseconds should be truncated.
	 * @return {@link DateTime} object parsed from specified text, or null if exception occurs.
	 */
	@Nullable
	public static DateTime parseDateFromAA(@NonNull String textToParse, boolean truncateToSeconds) {
		for (final DateTimeFormatter formatter : sFormatters) {
			// A null result means this pattern did not match, and the next one is tried.
			final DateTime result = parseDate(formatter, textToParse, truncateToSeconds);
			if (result != null) {
				return result;
			}
		}

		return null;
	}

	/**
	 * Parses a String by using AA specific DateTime formats and return as {@link DateTime}.
	 *
	 * @param textToParse the date string to parse.
	 * @return {@link DateTime} object parsed from specified text, or null if exception occurs.
	 */
	@Nullable
	public static DateTime parseDateFromAA(@NonNull String textToParse) {
		return parseDateFromAA(textToParse, false);
	}

	/**
	 * Parses a String by using AA specific DateTime formats and return as {@link StringTimestamp}.
	 *
	 * @param textToParse the date string to parse
	 * @return {@link StringTimestamp} object parsed from specified text, or null if exception occurs
	 */
	public static StringTimestamp parseTimeFromAAAsString(final String textToParse) {
		// The parsed offset is kept, so the timestamp holds the wall-clock time written in the
		// text. Unparsable text gives null.
		return toTimestamp(parseDateFromAA(textToParse));
	}

	public static void setFakeNowTime(@Nullable DateTime date) {
		sFakeNowTime = date;
	}

	/**
	 * Create a {@link Interval} from the given date to current time.
	 *
	 * @param dateTimeInterface the date to set interval from
	 * @return possitive {@link Interval} from the given timeStamp to current time.
	 */
	@NonNull
	public static Interval timeIntervalFromNow(@Nullable AADateTimeInterface dateTimeInterface) {
		DateTime to = dateTimeInterface == null ? null : dateTimeInterface.getDateTime();
		return timeIntervalFromNow(to);
	}

	/**
	 * Create a {@link Interval} from the given date to current time.
	 *
	 * @param to the date to set interval from
	 * @return possitive {@link Interval} from the given timeStamp to current time.
	 */
	@NonNull
	public static Interval timeIntervalFromNow(@Nullable DateTime to) {
		DateTime currentTime = AADateTimeUtils.now();
		if (to != null) {
			// The zone change keeps the instant. The two ends are ordered because Interval rejects
			// an end earlier than its start. A null date gives a zero-length interval at now().
			currentTime = currentTime.withZone(to.getZone());
			return to.isBefore(currentTime) ? new Interval(to, currentTime) : new Interval(currentTime, to);
		}
		return new Interval(currentTime, currentTime);
	}

	public static String toDayOfWeekFormat(final DateTime date) {
		final DateTimeFormatter fmt = DateTimeFormat.forPattern("EEEE, MMMM d, yyyy");
		return fmt.print(date.toInstant().getMillis());
	}

	public static boolean isFakeNowTime() {
		return getFakeNowTime() != null;
	}

	/**
	 * Convert date to yyyy-MM-dd String format
	 *
	 * @param dateTime the date to format
	 * @return formatted date string, or null if dateTime is null
	 */
	public static String toSabreMonthDayYear(final DateTime dateTime) {
		if (dateTime != null) {
			// A new formatter is made per call. It prints in the default zone because toDate drops
			// the DateTime's zone.
			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
			return df.format(dateTime.toDate());
		}
		return null;
	}

	public static String formattedDateForMDY(DateTime date) {
		return formatDate(date, DATE_JUST);
	}

	public static String formattedDateForMDYSingle(DateTime date) {
		return formatDate(date, DATE_JUST_SINGLE_NUMBER);
	}

	public static String formattedDateForYMD(Date date) {
		SimpleDateFormat sdf;
		sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}
	/**
	 * Convert DateTime into {@link StringTimestamp}
	 *
	 * @param dateTime the date to convert
	 * @return pojo {@link StringTimestamp} object representing the datetime, or null if dateTime is null
	 */
	@Nullable
	public static StringTimestamp toTimestamp(@Nullable final DateTime dateTime) {
		if (dateTime != null) {
			// Fields are read in dateTime's own zone. Milliseconds are not carried over.
			return new StringTimestamp(dateTime.getYear(), dateTime.getMonthOfYear(), dateTime.getDayOfMonth(),
									   dateTime.getHourOfDay(), dateTime.getMinuteOfHour(), dateTime.getSecondOfMinute());
		}

		return null;
	}

	/**
	 * Convert {@link DateTime} into a MM/dd/yyyy String for display in the UI
	 *
	 * @param dateTime the date to convert
	 * @return formatted date string, or null if dateTime is null
	 */
	public static String toUiDisplayFormat(final DateTime dateTime) {
		if (dateTime != null) {
			// A new formatter is made per call, printing in the default zone; a null input gives
			// null.
			SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
			return df.format(dateTime.toDate());
		}
		return null;
	}

	/**
	 * Return the date's week day name with month and month day (ex, 'Wednesday, January 1').
	 *
	 * @param dateTime date time
	 * @return weekday name with month day
	 */
	@NonNull
	public static String getWeekdayWithMonthDay(@NonNull DateTime dateTime) {
		return formatDate(dateTime, WEEKDAY_DATE_PATTERN);
	}

	/**
	 * Only static members; no instances are made.
	 */
	private AADateTimeUtils() {
	}
}
