/*
 * Wraps an AADateTime in a Shareable value type so dates can be written to a SharedParcel,
 * compared and formatted, and most methods delegate straight to the wrapped AADateTime.
 * Serialization writes only the ISO 8601 string. The nested Creator reads that string back through
 * fromISO8601 when the stored version is 1. VERSION, writeToSharedParcel and the Creator's switch
 * therefore have to stay in step.
 */
package com.aa.android.model;

import androidx.annotation.NonNull;

import com.aa.android.aabase.model.AADateTime;
import com.aa.android.aabase.util.AADateTimeInterface;
import torvolix.Shareable;
import torvolix.SharedParcel;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class DateWrapper extends Shareable implements AADateTimeInterface, Comparable<DateWrapper> {

    /**
     * Rebuilds instances from a SharedParcel through the nested Creator, which dispatches on the
     * stored version.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static final Shareable.Creator<DateWrapper> CREATOR = new Creator();
    @SuppressWarnings("UnusedDeclaration")
    public static final DateWrapper DATE_MIN = new DateWrapper(AADateTime.DATE_MIN);
    /**
     * Version of the parcel layout; the Creator maps version 1 to newDateWrapperV1, which expects
     * a single ISO 8601 string.
     */
    public static final int VERSION = 1;
    private static final String TAG = DateWrapper.class.getSimpleName();
    @NonNull
    private final AADateTime mDateTime;

    public DateWrapper() {
        mDateTime = new AADateTime();
    }

    public DateWrapper(@NonNull Date date, @NonNull TimeZone timeZone) {
        this(new AADateTime(date, DateTimeZone.forTimeZone(timeZone)));
    }

    public DateWrapper(@NonNull Date date, @NonNull DateTimeZone timeZone) {
        this(new AADateTime(date, timeZone));
    }

    public DateWrapper(@NonNull DateTime date) {
        this(new AADateTime(date));
    }

    public DateWrapper(@NonNull AADateTime date) {
        if (date == null) {
            throw new NullPointerException("date cannot be null");
        }
        mDateTime = date;
    }

    public AADateTime aaDateTime() {
        return mDateTime;
    }

    public static DateWrapper fromISO8601(@NonNull String value) {
        return new DateWrapper(AADateTime.fromISO8601(value));
    }

    /**
     * Reads the one string that writeToSharedParcel writes, so the read and write formats must
     * match.
     */
    private static DateWrapper newDateWrapperV1(SharedParcel p) {
        return DateWrapper.fromISO8601(p.readString());
    }

    @NonNull
    public static DateWrapper localDate(long time) {
        return new DateWrapper(AADateTime.localDate(time));
    }

    @NonNull
    public static DateWrapper localDate(@NonNull Date date) {
        return new DateWrapper(AADateTime.localDate(date));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToSharedParcel(SharedParcel out, int flags) {
        // Only the ISO 8601 text is stored, so anything not carried in that text is lost across a
        // parcel round trip.
        out.writeString(toISO8601());
    }

    @Override
    public int getVersion() {
        return VERSION;
    }

    @NonNull
    public DateTime getDateTime() {
        return mDateTime.getDateTime();
    }

    @NonNull
    public DateTimeZone getZone() {
        return mDateTime.getZone();
    }

    public long getTime() {
        return mDateTime.getTime();
    }

    public Date toDate() {
        return mDateTime.toDate();
    }

    public Calendar toCalendar(Locale locale) {
        return mDateTime.toCalendar(locale);
    }

    @NonNull
    public String toAATimeStr() {
        return mDateTime.toAATimeStr();
    }

    @NonNull
    public String toAADateStr() {
        return mDateTime.toAADateStr();
    }

    @NonNull
    public String toAADateWithoutDayStr() {
        return mDateTime.toAADateWithoutDayStr();
    }

    @NonNull
    public String toISO8601() {
        return mDateTime.toISO8601();
    }

    @Override
    public String toString() {
        return toISO8601();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof DateWrapper) {
            // Equal when both have the same ISO8601 representation.
            DateWrapper that = (DateWrapper) o;
            // Equality is by formatted text, so two wrappers are equal exactly when
            // AADateTime.toISO8601 produces identical strings for them.
            return toISO8601().equals(that.toISO8601());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return mDateTime.hashCode();
    }

    @Override
    public int compareTo(@NonNull DateWrapper dateWrapper) {
        // Ordering is delegated to AADateTime; the two overloads below compare against a DateTime
        // or an AADateTime without wrapping it first.
        return mDateTime.compareTo(dateWrapper.mDateTime);
    }

    public int compareTo(@NonNull DateTime dateTime) {
        return mDateTime.compareTo(dateTime);
    }

    public int compareTo(@NonNull AADateTime aaDateTime) {
        return mDateTime.compareTo(aaDateTime);
    }

    public boolean sameDay(DateTime check) {
        return mDateTime.sameDay(check);
    }

    private static final class Creator
            extends Shareable.Creator<DateWrapper> {

        @Override
        public DateWrapper[] newArray(int size) {
            return new DateWrapper[size];
        }

        @Override
        public DateWrapper createFromSharedParcel(SharedParcel in, int version) {
            switch (version) {
                case 1:
                    return newDateWrapperV1(in);
                // An unrecognized version yields null rather than throwing, so a caller reading
                // data in another layout gets null back.
                default:
                    return null;
            }
        }

        public int getVersion() {
            return DateWrapper.VERSION;
        }
    }
}
