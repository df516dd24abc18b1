/*
 * Holds the reply to a travel date update. Gson reads "notification"."registrations" into a list
 * of results, one per registration, each with a registration id and its own status.
 */
package com.aa.android.notifications.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReservationTravelDateResponse {

    /**
     * No constructor sets this, so it is null until Gson fills it or setTravelDateResponses is
     * called.
     */
    @SerializedName("notification")
    private TravelDateResponses travelDateResponses;

    public TravelDateResponses getTravelDateResponses() {
        return travelDateResponses;
    }

    public void setTravelDateResponses(TravelDateResponses travelDateResponses) {
        this.travelDateResponses = travelDateResponses;
    }

    public class TravelDateResponses {

        /**
         * Empty when the object is constructed in code; setTravelDateResponse can replace it with
         * any list, null included.
         */
        @SerializedName("registrations")
        private List<TravelDateResponse> travelDateResponse = new ArrayList<>();

        public List<TravelDateResponse> getTravelDateResponse() {
            return travelDateResponse;
        }

        public void setTravelDateResponse(List<TravelDateResponse> travelDateResponse) {
            this.travelDateResponse = travelDateResponse;
        }
    }

    /**
     * Each entry pairs a registration id with a BaseResponse.Status, so the outcome for each
     * registration is read separately through getStatus().getCode().
     */
    public class TravelDateResponse {

        @SerializedName("registrationId")
        private String registrationId;
        @SerializedName("responseStatus")
        private BaseResponse.Status status;

        public TravelDateResponse(String registrationId, BaseResponse.Status status) {
            this.registrationId = registrationId;
            this.status = status;
        }

        public TravelDateResponse() {
        }

        public String getRegistrationId() {
            return registrationId;
        }

        public BaseResponse.Status getStatus() {
            return status;
        }

        public void setStatus(BaseResponse.Status status) {
            this.status = status;
        }
    }

}
