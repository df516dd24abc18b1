/*
 * Request body that registers one device token for a list of reservation passengers. Gson writes
 * "deviceType", "deviceToken" and a "passengers" array; each entry carries a first name, last
 * name, record locator and last travel date.
 */
package com.aa.android.notifications.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReservationRegisterRequest {

    /**
     * Final and initialized here, so no constructor or method in this class can change it.
     */
    @SerializedName("deviceType")
    private final String deviceType = "Android";
    @SerializedName("deviceToken")
    private String deviceToken;
    @SerializedName("passengers")
    private List<NotifRegResPassenger> passengers;

    public ReservationRegisterRequest() {
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show up in the
     * request and in getPassengers.
     */
    public ReservationRegisterRequest(String deviceToken, List<NotifRegResPassenger> passengers) {
        this.deviceToken = deviceToken;
        this.passengers = passengers;
    }

    public List<NotifRegResPassenger> getPassengers() {
        return passengers;
    }

    /**
     * Inner class, so each passenger is created through an enclosing request, for example
     * request.new NotifRegResPassenger(first, last, locator, date).
     */
    public class NotifRegResPassenger {

        @SerializedName("firstName")
        private String firstName;
        @SerializedName("lastName")
        private String lastName;
        @SerializedName("recordLocator")
        private String recordLocator;
        @SerializedName("lastTravelDate")
        private String lastTravelDate;

        public NotifRegResPassenger() {
        }

        public NotifRegResPassenger(String firstName, String lastName, String recordLocator, String lastTravelDate) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.recordLocator = recordLocator;
            this.lastTravelDate = lastTravelDate;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getRecordLocator() {
            return recordLocator;
        }

        public String getLastTravelDate() {
            return lastTravelDate;
        }
    }
}
