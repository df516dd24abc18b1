/*
 * Wraps a Joda DateTime that keeps its zone, so a time read with an offset prints back with that
 * offset. Constructors from Date, millis, java.time values and ISO text all end in the DateTime
 * constructor, which rejects null. Equality, hashing, toString and parcelling all go through
 * toISO8601, while compareTo, isAfter and isBefore compare instants. Formatting for display is
 * handed to AADateTimeUtils.
 */
package com.aa.android.aabase.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.util.AADateTimeInterface;
import com.aa.android.aabase.util.AADateTimeUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.ISODateTimeFormat;

import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A point in time with its zone (a flight's local time keeps the airport's offset). Written and
 * parcelled as ISO 8601 with the offset, so the zone survives.
 */
public final class AADateTime implements AADateTimeInterface, Comparable<AADateTime>, Parcelable {

    /**
     * The epoch instant at UTC, used as the fallback when getZonedDateTime gets null.
     */
    public static final AADateTime DATE_MIN = new AADateTime(new DateTime(0L, DateTimeZone.UTC));

    @NonNull
    private final DateTime mDateTime;

    /**
     * Now, in the device's zone.
     */
    public AADateTime() {
        this(AADateTimeUtils.now());
    }

    public AADateTime(@NonNull DateTime dateTime) {
        // The NonNull annotation is not enforced at run time, so this check is what stops a null
        // from reaching every other method.
        if (dateTime == null) {
            throw new NullPointerException("dateTime cannot be null");
        }
        mDateTime = dateTime;
    }

    /** The same instant in a zone of the same fixed UTC offset. */
    public AADateTime(@NonNull java.time.OffsetDateTime dateTime) {
        // The offset is turned from seconds to milliseconds, so +02:00 gives 7200 seconds and a
        // fixed zone of 7,200,000 ms; the result has a fixed offset with no daylight-saving rules.
        this(new DateTime(dateTime.toInstant().toEpochMilli(),
                DateTimeZone.forOffsetMillis(dateTime.getOffset().getTotalSeconds() * 1000)));
    }

    public AADateTime(@NonNull Date date) {
        // Joda's DateTime(long) puts the instant in the device's default zone, so the Date and
        // millis constructors take that zone.
        this(new DateTime(date.getTime()));
    }

    public AADateTime(long millis) {
        this(new DateTime(millis));
    }

    public AADateTime(@NonNull Date date, @NonNull DateTimeZone zone) {
        this(new DateTime(date.getTime(), zone));
    }

    public AADateTime(@NonNull Date date, @NonNull TimeZone zone) {
        this(date, DateTimeZone.forTimeZone(zone));
    }

    /**
     * Parses an ISO 8601 date-time, keeping the offset it names.
     */
    public AADateTime(@NonNull String iso8601) {
        this(fromISO8601(iso8601).mDateTime);
    }

    public AADateTime(@NonNull AADateTime other) {
        this(other.mDateTime);
    }

    /**
     * Parses an ISO 8601 date-time; the offset it names is kept as the zone.
     */
    @NonNull
    public static AADateTime fromISO8601(@NonNull String value) {
        // withOffsetParsed makes the zone the offset written in the text, so a value ending -05:00
        // keeps -05:00 instead of being shifted into the device's zone.
        return new AADateTime(ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(value));
    }

    /**
     * The instant in the device's own zone.
     */
    @NonNull
    public static AADateTime localDate(long millis) {
        return new AADateTime(new DateTime(millis, DateTimeZone.getDefault()));
    }

    @NonNull
    public static AADateTime localDate(@NonNull Date date) {
        return localDate(date.getTime());
    }

    /**
     * Parses an ISO 8601 date-time with offset into a java.time ZonedDateTime.
     */
    @NonNull
    public static ZonedDateTime getZonedDateTime(@Nullable String value) {
        if (value == null) {
            // A null value gives the epoch at UTC rather than throwing.
            return DATE_MIN.toOffsetDateTime().toZonedDateTime();
        }
        // Text without a valid ISO offset makes ZonedDateTime.parse throw.
        return ZonedDateTime.parse(value);
    }

    @NonNull
    @Override
    public DateTime getDateTime() {
        return mDateTime;
    }

    @NonNull
    public DateTimeZone getZone() {
        return mDateTime.getZone();
    }

    public long getTime() {
        return mDateTime.getMillis();
    }

    public long getMillis() {
        return mDateTime.getMillis();
    }

    public Date toDate() {
        return mDateTime.toDate();
    }

    /** The same instant at the same UTC offset, as a java.time value. */
    public java.time.OffsetDateTime toOffsetDateTime() {
        long millis = mDateTime.getMillis();
        // The zone's offset at this instant, in milliseconds, becomes seconds, so -18,000,000 ms
        // gives -05:00; a region zone becomes a fixed offset.
        return java.time.OffsetDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis),
                java.time.ZoneOffset.ofTotalSeconds(mDateTime.getZone().getOffset(millis) / 1000));
    }

    public Calendar toCalendar(Locale locale) {
        return mDateTime.toCalendar(locale);
    }

    public boolean isAfter(@NonNull AADateTime other) {
        return mDateTime.isAfter(other.mDateTime);
    }

    public boolean isBefore(@NonNull AADateTime other) {
        return mDateTime.isBefore(other.mDateTime);
    }

    @NonNull
    public String toAATimeStr() {
        return AADateTimeUtils.getAATimeStr(mDateTime);
    }

    @NonNull
    public String toAADateStr() {
        return AADateTimeUtils.getAADateStr(mDateTime);
    }

    @NonNull
    public String toAADateWithoutDayStr() {
        return AADateTimeUtils.getAADateWithoutDayStr(mDateTime);
    }

    @NonNull
    public String toISO8601() {
        return AADateTimeUtils.ISO8601_AA.print(mDateTime);
    }

    @Override
    public int compareTo(@NonNull AADateTime other) {
        return mDateTime.compareTo(other.mDateTime);
    }

    public int compareTo(@NonNull DateTime other) {
        return mDateTime.compareTo(other);
    }

    /**
     * Whether the other time falls on the same calendar day, both seen in this time's zone.
     */
    public boolean sameDay(@NonNull DateTime other) {
        // The other time is first moved into this zone, so 04:30 UTC counts as the same day as
        // 23:00 at -05:00, since it is 23:30 there.
        return mDateTime.toLocalDate().equals(other.withZone(mDateTime.getZone()).toLocalDate());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AADateTime)) return false;
        // Compares the printed ISO text, so the same instant at two offsets is not equal even
        // though compareTo gives 0 for them.
        return toISO8601().equals(((AADateTime) o).toISO8601());
    }

    @Override
    public int hashCode() {
        return toISO8601().hashCode();
    }

    @Override
    public String toString() {
        return toISO8601();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the ISO text is written; createFromParcel parses it back with its offset, so the
        // zone comes back as a fixed offset.
        dest.writeString(toISO8601());
    }

    public static final Creator<AADateTime> CREATOR = new Creator<AADateTime>() {
        @Override
        public AADateTime createFromParcel(Parcel in) {
            return fromISO8601(in.readString());
        }

        @Override
        public AADateTime[] newArray(int size) {
            return new AADateTime[size];
        }
    };
}
