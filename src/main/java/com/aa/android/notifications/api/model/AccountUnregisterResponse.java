/*
 * Holds the reply to removing a device. Gson reads the status from
 * "deleteDevice"."responseStatus", and BaseResponse.Status.getCode gives it as a typed code.
 */
package com.aa.android.notifications.api.model;

import com.google.gson.annotations.SerializedName;

public class AccountUnregisterResponse {

    /**
     * Stays null when the JSON has no "deleteDevice" key, so getResponse then returns null and
     * callers must check before reading the status.
     */
    @SerializedName("deleteDevice")
    private Response response;

    public AccountUnregisterResponse(Response response) {
        this.response = response;
    }

    public AccountUnregisterResponse() {
    }

    public Response getResponse() {
        return response;
    }

    public class Response {

        @SerializedName("responseStatus")
        private BaseResponse.Status status;

        public Response(BaseResponse.Status status) {
            this.status = status;
        }

        public Response() {
        }

        public BaseResponse.Status getStatus() {
            return status;
        }

        public void setStatus(BaseResponse.Status status) {
            this.status = status;
        }
    }
}
