/*
 * Holds one immutable travel cue: three display lines, a relevancy score, one of the STATE_
 * constants, and optional flight status, date, reservation entry, segment and reservation list.
 * Callers fill a Builder through chained setters and then call build, which copies each builder
 * field into final fields; the cue has no setters after that. equals and hashCode work from the
 * same fields and compare the segment only by its flight number. Both leave out reservationList
 * and relevantReservationEntry, so two cues taken from different reservation lists can still be
 * equal.
 */
package com.aa.android.relevancy;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.model.AADateTime;
import com.aa.android.model.Reservation;
import com.aa.android.model.ReservationList;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.FlightStatus;
import com.aa.android.model.reservation.SegmentData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Objects;

public final class TravelCue {
    private final int relevancy;
    private final String line1;
    private final String line2;
    private final String line3;
    private final int state;

    private final FlightStatus flightStatus;
    private final AADateTime relevantDate;
    private final Reservation relevantReservationEntry;
    private final SegmentData relevantSegment;
    private final ReservationList reservationList;
    private final boolean hideRelevantReservation;

    @IntDef({STATE_UNKNOWN, STATE_UPCOMING, STATE_DEPARTING_OUTSIDE_24_HOURS, STATE_DEPARTING_INSIDE_24_HOURS,
            STATE_ARRIVING, STATE_BAGS, STATE_BOARDING, STATE_PAST_SCHEDULED_DEPARTURE_BUT_NOT_DEPARTED,
            STATE_CANCELED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
    }

    /**
     * The nine states are 0 through 8, each distinct, and STATE_UNKNOWN doubles as the Builder's
     * default when setState is never called.
     */
    public static final int STATE_UNKNOWN = 0;
    public static final int STATE_UPCOMING = 1;
    public static final int STATE_DEPARTING_OUTSIDE_24_HOURS = 2;
    public static final int STATE_DEPARTING_INSIDE_24_HOURS = 3;
    public static final int STATE_ARRIVING = 4;
    public static final int STATE_BAGS = 5;
    public static final int STATE_BOARDING = 6;
    public static final int STATE_PAST_SCHEDULED_DEPARTURE_BUT_NOT_DEPARTED = 7;
    public static final int STATE_CANCELED = 8;

    public static class Builder {
        /**
         * Defaults for a cue built with no setters: relevancy 0, state STATE_UNKNOWN, empty lines,
         * null for every object field and false for hideRelevantReservation.
         */
        private int relevancy = 0;
        private int state = STATE_UNKNOWN;
        private String line1 = "";
        private String line2 = "";
        private String line3 = "";

        private FlightStatus flightStatus;
        private AADateTime relevantDate;
        private Reservation relevantReservationEntry;
        private SegmentData relevantSegment;
        private ReservationList reservationList;
        private boolean hideRelevantReservation;

        /**
         * Each call makes a new cue from the builder's current values, so one builder can produce
         * several cues; later setter calls do not change cues already built, though those cues
         * share the same referenced objects.
         */
        public TravelCue build() {
            return new TravelCue(this);
        }

        public Builder setFlightStatus(FlightStatus flightStatus) {
            this.flightStatus = flightStatus;
            return this;
        }

        public Builder setHideRelevantReservation(boolean hideRelevantReservation) {
            this.hideRelevantReservation = hideRelevantReservation;
            return this;
        }

        public Builder setLine1(String line1) {
            this.line1 = line1;
            return this;
        }

        public Builder setLine2(String line2) {
            this.line2 = line2;
            return this;
        }

        public Builder setLine3(String line3) {
            this.line3 = line3;
            return this;
        }

        public Builder setRelevancy(int relevancy) {
            this.relevancy = relevancy;
            return this;
        }

        public Builder setRelevantDate(AADateTime relevantDate) {
            this.relevantDate = relevantDate;
            return this;
        }

        public Builder setRelevantReservationEntry(Reservation relevantReservationEntry) {
            this.relevantReservationEntry = relevantReservationEntry;
            return this;
        }

        public Builder setRelevantSegment(SegmentData relevantSegment) {
            this.relevantSegment = relevantSegment;
            return this;
        }

        public Builder setReservationList(ReservationList reservationList) {
            this.reservationList = reservationList;
            return this;
        }

        public Builder setState(int state) {
            this.state = state;
            return this;
        }
    }

    /**
     * Copies every builder field, including reservationList and relevantReservationEntry, which
     * equals and hashCode ignore.
     */
    private TravelCue(Builder builder) {
        relevancy = builder.relevancy;
        state = builder.state;
        line1 = builder.line1;
        line2 = builder.line2;
        line3 = builder.line3;
        flightStatus = builder.flightStatus;
        relevantDate = builder.relevantDate;
        reservationList = builder.reservationList;
        relevantReservationEntry = builder.relevantReservationEntry;
        relevantSegment = builder.relevantSegment;
        hideRelevantReservation = builder.hideRelevantReservation;
    }

    @Nullable
    public FlightStatus getFlightStatus() {
        return flightStatus;
    }

    /**
     * A null segment counts as having no flight number, so two null segments compare equal without
     * any getFlight call.
     */
    private static String flightNumber(SegmentData segment) {
        return segment == null ? "" : segment.getFlight();
    }

    /**
     * Objects.equals also copes with getFlight returning null on either side; segments with the
     * same flight number match even if their other data differs.
     */
    private static boolean segmentEquals(SegmentData x, SegmentData y) {
        return Objects.equals(flightNumber(x), flightNumber(y));
    }

    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }

    public String getLine3() {
        return line3;
    }

    public int getRelevancy() {
        return relevancy;
    }

    @Nullable
    public AADateTime getRelevantDate() {
        return relevantDate;
    }

    @Nullable
    public Reservation getRelevantReservationEntry() {
        return relevantReservationEntry;
    }

    @Nullable
    public SegmentData getRelevantSegment() {
        return relevantSegment;
    }

    @Nullable
    public ReservationList getReservationList() {
        return reservationList;
    }

    @State
    public int getState() {return state; }

    public boolean hideRelevantReservation() {
        return hideRelevantReservation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TravelCue travelCue = (TravelCue) o;
        // flightStatus is compared with ==, so it matches only when both cues hold the same
        // instance or both hold null; the date and lines use Objects.equals, which treats two
        // nulls as equal.
        return relevancy == travelCue.relevancy &&
                state == travelCue.state &&
                hideRelevantReservation == travelCue.hideRelevantReservation &&
                Objects.equals(line1, travelCue.line1) &&
                Objects.equals(line2, travelCue.line2) &&
                Objects.equals(line3, travelCue.line3) &&
                flightStatus == travelCue.flightStatus &&
                Objects.equals(relevantDate, travelCue.relevantDate) &&
                segmentEquals(relevantSegment, travelCue.relevantSegment);
    }

    @Override
    public int hashCode() {
        // Hashes the flight number rather than the segment itself so that cues equal under
        // segmentEquals also share a hash code; any field added to equals must be added here too.
        return Objects.hash(relevancy, state, line1, line2, line3, flightStatus, relevantDate, flightNumber(relevantSegment), hideRelevantReservation);
    }

    @Nullable
    public String getFlightStatus(@NonNull Context context) {
        // Overload of the getter above that turns the status into display text through the given
        // Context, returning null when no status was set.
        return flightStatus == null ? null : flightStatus.getDisplayName(context);
    }

    @Nullable
    public FlightData getRelevantReservation() {
        // Returns the entry's flight data, or null when no reservation entry was set.
        return relevantReservationEntry != null ? relevantReservationEntry.getFlightData() : null;
    }
}
