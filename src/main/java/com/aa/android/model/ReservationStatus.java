package com.aa.android.model;

/**
 * State of a booked reservation: held (not yet paid) or paid.
 */
public enum ReservationStatus {
    HOLD, PAID
}
