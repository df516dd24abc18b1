package com.aa.android.model.reservation;

import java.util.List;

/**
 * What a check-in request sends for a reservation: the requester's name, the record locator and
 * the ids of the travelers to check in, joined by "-" like the other traveler id lists.
 */
public class CheckInData {
    private String firstName;
    private String lastName;
    private String pnr;
    private String travelerIds;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPnr() {
        return pnr;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public String getTravelerIds() {
        return travelerIds;
    }

    /**
     * Takes the name from the flight's requester and the ids of the given travelers (all of the
     * flight's travelers when none are given).
     */
    public void buildTravelerIds(FlightData flight, List<TravelerData> travelers) {
        TravelerData requester = flight.getRequesterTraveler();
        if (requester != null) {
            firstName = requester.getFirstName();
            lastName = requester.getLastName();
        }
        if (travelers == null || travelers.isEmpty()) {
            travelerIds = flight.getTravelersIdJoinedByDelimiter();
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (TravelerData traveler : travelers) {
            if (ids.length() > 0) {
                ids.append('-');
            }
            ids.append(traveler.getTravelerID());
        }
        travelerIds = ids.toString();
    }
}
