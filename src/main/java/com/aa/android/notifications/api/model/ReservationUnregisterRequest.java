/*
 * Request body listing the registration ids to remove, written by Gson under "registrationIds".
 */
package com.aa.android.notifications.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReservationUnregisterRequest {

    /**
     * Empty by default, so a request built with the no-argument constructor sends an empty array;
     * the list constructor keeps the caller's reference, which may be null.
     */
    @SerializedName("registrationIds")
    private List<String> registrationIds = new ArrayList<>();

    public ReservationUnregisterRequest() {
    }

    public ReservationUnregisterRequest(List<String> registrationIds) {
        this.registrationIds = registrationIds;
    }

    public List<String> getRegistrationIds() {
        return registrationIds;
    }

}
