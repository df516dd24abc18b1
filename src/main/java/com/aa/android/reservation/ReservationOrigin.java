/*
 * Records whether a reservation was reached as a guest or from the reservation list, and maps a
 * boolean both ways.
 */
package com.aa.android.reservation;

public enum ReservationOrigin {
    RESERVATION_LIST,
    GUEST;

    public static ReservationOrigin getReservationOrigin(boolean isGuest) {
        return isGuest ? GUEST : RESERVATION_LIST;
    }

    public boolean isGuest() {
        return GUEST.equals(this);
    }
}
