/*
 * Holds the reply to a device update. Gson reads the status from "updateDevice"."responseStatus",
 * and getResponse().getStatus().getCode() turns its raw code string into a
 * BaseResponse.StatusCode.
 */
package com.aa.android.notifications.api.model;

import com.google.gson.annotations.SerializedName;

public class AccountDeviceUpdateResponse {

    @SerializedName("updateDevice")
    private Response response;

    public AccountDeviceUpdateResponse() {
    }

    public AccountDeviceUpdateResponse(Response response) {
        this.response = response;
    }

    public Response getResponse() {
        return response;
    }

    /**
     * Inner class, so building one by hand needs an enclosing AccountDeviceUpdateResponse
     * instance.
     */
    public class Response {

        @SerializedName("responseStatus")
        private BaseResponse.Status status;

        public Response() {
        }

        public Response(BaseResponse.Status status) {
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
