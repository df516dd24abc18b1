/*
 * Request body that sends new last travel dates for existing registrations. Gson writes the list
 * under "update", with one registrationId and lastTravelDate pair per entry.
 */
package com.aa.android.notifications.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReservationTravelDateRequest {

    @SerializedName("update")
    private List<TravelDate> travelDates;

    public ReservationTravelDateRequest() {
    }

    /**
     * Keeps the caller's list itself; the no-argument constructor leaves it null, and Gson by
     * default omits null fields, so "update" is then absent.
     */
    public ReservationTravelDateRequest(List<TravelDate> travelDates) {
        this.travelDates = travelDates;
    }

    public List<TravelDate> getTravelDates() {
        return travelDates;
    }

    public class TravelDate {

        @SerializedName("registrationId")
        private String registrationId;
        @SerializedName("lastTravelDate")
        private String lastTravelDate;

        public TravelDate() {
        }

        public TravelDate(String registrationId, String lastTravelDate) {
            this.registrationId = registrationId;
            this.lastTravelDate = lastTravelDate;
        }

        public String getRegistrationId() {
            return registrationId;
        }

        public String getLastTravelDate() {
            return lastTravelDate;
        }
    }

}
