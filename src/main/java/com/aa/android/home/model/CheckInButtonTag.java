package com.aa.android.home.model;

import com.aa.android.model.Reservation;
import com.aa.android.model.reservation.SegmentData;

/**
 * Tag of the reservation banner's check-in button: what a tap on it acts on (check in, or view
 * the reservation).
 */
public class CheckInButtonTag {
    public Reservation reservation;
    public SegmentData segment;
    public boolean isSharesPnr;
    public boolean isCheckin;
}
