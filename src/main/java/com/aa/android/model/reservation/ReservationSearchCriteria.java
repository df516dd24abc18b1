package com.aa.android.model.reservation;

import java.io.Serializable;

/**
 * The last trip look-up (traveler's names and record locator), kept in the cache so that the
 * find-trip form can be filled in again.
 */
public class ReservationSearchCriteria implements Serializable {

    private String firstName;
    private String lastName;
    private String pnr;

    /** For the cache's JSON readers. */
    public ReservationSearchCriteria() {
    }

    public ReservationSearchCriteria(String firstName, String lastName, String pnr) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.pnr = pnr;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPnr() {
        return pnr;
    }

    @Override
    public String toString() {
        return "ReservationSearchCriteria{" +
                "firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", pnr='" + pnr + '\'' +
                '}';
    }
}
