/*
 * Holds the reply to a device token update. Gson fills notifRegDeviceTokenStatus from the
 * "updateDeviceToken" object and fills its status from the "responseStatus" key inside that
 * object.
 */
package com.aa.android.notifications.api.model;

import com.google.gson.annotations.SerializedName;

public class ReservationDeviceUpdateResponse {

    /**
     * Null when the reply has no "updateDeviceToken" key, so code that reads
     * getNotifRegDeviceTokenStatus().getStatus() must check it first.
     */
    @SerializedName("updateDeviceToken")
    private NotifRegDeviceTokenStatus notifRegDeviceTokenStatus;

    public ReservationDeviceUpdateResponse() {
    }

    public ReservationDeviceUpdateResponse(NotifRegDeviceTokenStatus notifRegDeviceTokenStatus) {
        this.notifRegDeviceTokenStatus = notifRegDeviceTokenStatus;
    }

    public NotifRegDeviceTokenStatus getNotifRegDeviceTokenStatus() {
        return notifRegDeviceTokenStatus;
    }

    public class NotifRegDeviceTokenStatus {

        @SerializedName("responseStatus")
        private BaseResponse.Status status;

        public NotifRegDeviceTokenStatus() {
        }

        public NotifRegDeviceTokenStatus(BaseResponse.Status status) {
            this.status = status;
        }

        public BaseResponse.Status getStatus() {
            return status;
        }

        public void setStatus(BaseResponse.Status status) {
            this.status = status;
        }
    }
}
