/*
 * One entry of the reservation list. Every field is fixed at construction except the full
 * reservation, which updateReservation can set or clear later. All fields travel through a
 * Parcelable pair whose constructor reads them in the order writeToParcel writes them.
 * isEligibleForNotificationRegistration defers to the attached FlightData when there is one.
 */
package com.aa.android.model.reservation;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.aa.android.aabase.model.AADateTime;
import com.aa.android.aabase.util.AAParcelUtils;

/**
 * One trip of the member's reservation list: its name, record locator and dates, and, for the
 * next trip, the full reservation.
 */
public class ReservationListEntry implements Parcelable {

    private final String title;
    private final String pnr;
    @Nullable
    private final AADateTime flightDate;
    private final ReservationSource reservationSource;
    private final boolean nextReservation;
    private final boolean attemptToShowSeatsBeforeCheckin;
    @Nullable
    private final AADateTime lastTravelDate;
    /**
     * This is the one non-final field, because updateReservation replaces it; null means the entry
     * has no full reservation.
     */
    @Nullable
    private FlightData reservation;
    private final String reservationStatus;

    public ReservationListEntry(String title, String pnr, @Nullable AADateTime flightDate, ReservationSource reservationSource,
                                boolean nextReservation, boolean attemptToShowSeatsBeforeCheckin,
                                @Nullable AADateTime lastTravelDate, @Nullable FlightData reservation, String reservationStatus) {
        this.title = title;
        this.pnr = pnr;
        this.flightDate = flightDate;
        this.reservationSource = reservationSource;
        this.nextReservation = nextReservation;
        this.attemptToShowSeatsBeforeCheckin = attemptToShowSeatsBeforeCheckin;
        this.lastTravelDate = lastTravelDate;
        this.reservation = reservation;
        this.reservationStatus = reservationStatus;
    }

    /**
     * Must read in writeToParcel's order: title, pnr, flight date, source, the two flags, last
     * travel date, reservation, then status.
     */
    protected ReservationListEntry(Parcel in) {
        title = in.readString();
        pnr = in.readString();
        // readParcelable gives back null where a null date was written, matching the Nullable
        // fields.
        flightDate = in.readParcelable(AADateTime.class.getClassLoader());
        // ReservationSource writes its ordinal, and its CREATOR turns an out-of-range value into
        // SABRE.
        reservationSource = in.readParcelable(ReservationSource.class.getClassLoader());
        nextReservation = AAParcelUtils.readBoolean(in);
        attemptToShowSeatsBeforeCheckin = AAParcelUtils.readBoolean(in);
        lastTravelDate = in.readParcelable(AADateTime.class.getClassLoader());
        reservation = in.readParcelable(FlightData.class.getClassLoader());
        reservationStatus = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getPnr() {
        return pnr;
    }

    @Nullable
    public AADateTime getFlightDate() {
        return flightDate;
    }

    public ReservationSource getReservationSource() {
        return reservationSource;
    }

    public boolean isNextReservation() {
        return nextReservation;
    }

    public boolean shouldAttemptToShowSeatsBeforeCheckin() {
        return attemptToShowSeatsBeforeCheckin;
    }

    /**
     * The full reservation's flag when the entry carries one; trips without it are eligible.
     */
    public boolean isEligibleForNotificationRegistration() {
        // For example, an entry built with a null reservation returns true. Once updateReservation
        // attaches a FlightData, the answer follows that object's own flag.
        return reservation == null || reservation.isEligibleForNotificationRegistration();
    }

    @Nullable
    public AADateTime getLastTravelDate() {
        return lastTravelDate;
    }

    @Nullable
    public FlightData getReservation() {
        return reservation;
    }

    public String getReservationStatus() {
        return reservationStatus;
    }

    /**
     * Passing null detaches the reservation. After that, getReservation returns null and the
     * eligibility check returns true.
     */
    public void updateReservation(@Nullable FlightData flightData) {
        this.reservation = flightData;
    }

    @Override
    public String toString() {
        // Only the title, pnr, flight date and next-trip flag go into the text; the source, the
        // last date, the reservation and the status are left out.
        return "ReservationListEntry{" +
                "title='" + title + '\'' +
                ", pnr='" + pnr + '\'' +
                ", flightDate=" + flightDate +
                ", nextReservation=" + nextReservation +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(pnr);
        dest.writeParcelable(flightDate, flags);
        dest.writeParcelable(reservationSource, flags);
        AAParcelUtils.writeBoolean(nextReservation, dest);
        AAParcelUtils.writeBoolean(attemptToShowSeatsBeforeCheckin, dest);
        dest.writeParcelable(lastTravelDate, flags);
        // The full FlightData is written inside this entry's parcel when present.
        dest.writeParcelable(reservation, flags);
        dest.writeString(reservationStatus);
    }

    public static final Creator<ReservationListEntry> CREATOR = new Creator<ReservationListEntry>() {
        @Override
        public ReservationListEntry createFromParcel(Parcel in) {
            return new ReservationListEntry(in);
        }

        @Override
        public ReservationListEntry[] newArray(int size) {
            return new ReservationListEntry[size];
        }
    };
}
