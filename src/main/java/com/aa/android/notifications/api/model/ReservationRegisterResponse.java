/*
 * Gson model of the reservation push-registration reply. The "notification" object maps to
 * Passengers, whose "registrations" array gives one Passenger per registered traveller: names,
 * record locator, registration id and status. getPassengers reaches through the wrapper to that
 * list.
 */
package com.aa.android.notifications.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReservationRegisterResponse {

    /**
     * Filled from the "notification" object or by setPassengers; getPassengers returns this
     * wrapper's own list, so changes to that list show here.
     */
    @SerializedName("notification")
    private Passengers passengers;

    public List<Passenger> getPassengers() {
        return passengers.getPassengers();
    }

    public void setPassengers(Passengers passengers) {
        this.passengers = passengers;
    }

    public class Passengers {

        @SerializedName("registrations")
        private List<Passenger> passengers = new ArrayList<>();

        public Passengers() {
        }

        public Passengers(List<Passenger> passengers) {
            this.passengers = passengers;
        }

        public List<Passenger> getPassengers() {
            return passengers;
        }
    }

    public class Passenger {

        @SerializedName("firstName")
        private String firstName;
        @SerializedName("lastName")
        private String lastName;
        @SerializedName("recordLocator")
        private String recordLocator;
        @SerializedName("registrationId")
        private String registrationId;
        /**
         * Read from responseStatus, the same JSON name the account reply uses;
         * setRegistrationStatus can replace it after parsing.
         */
        @SerializedName("responseStatus")
        private BaseResponse.Status registrationStatus;

        public Passenger() {
        }

        public Passenger(String firstName, String lastName, String recordLocator, String registrationId, BaseResponse.Status registrationStatus) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.recordLocator = recordLocator;
            this.registrationId = registrationId;
            this.registrationStatus = registrationStatus;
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

        public String getRegistrationId() {
            return registrationId;
        }

        public BaseResponse.Status getRegistrationStatus() {
            return registrationStatus;
        }

        public void setRegistrationStatus(BaseResponse.Status registrationStatus) {
            this.registrationStatus = registrationStatus;
        }
    }
}
