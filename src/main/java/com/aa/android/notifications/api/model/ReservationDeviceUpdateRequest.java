/*
 * Request body carrying the old and new device tokens, written by Gson as "oldDeviceToken" and
 * "newDeviceToken", for replacing one token with the other.
 */
package com.aa.android.notifications.api.model;

import com.google.gson.annotations.SerializedName;

public class ReservationDeviceUpdateRequest {

    @SerializedName("oldDeviceToken")
    private String oldDeviceToken;
    @SerializedName("newDeviceToken")
    private String newDeviceToken;

    public ReservationDeviceUpdateRequest() {
    }

    public ReservationDeviceUpdateRequest(String oldDeviceToken, String newDeviceToken) {
        this.oldDeviceToken = oldDeviceToken;
        this.newDeviceToken = newDeviceToken;
    }

}
