/*
 * Gson model of the account push-registration reply: the JSON's "registration" object maps to
 * Response, which carries that reply's responseStatus and registrationId.
 */
package com.aa.android.notifications.api.model;

import com.google.gson.annotations.SerializedName;

public class AccountRegisterResponse {

    /**
     * Null when built with the no-arg constructor and never filled, so getResponse can return
     * null.
     */
    @SerializedName("registration")
    private Response response;

    public AccountRegisterResponse(Response response) {
        this.response = response;
    }

    public AccountRegisterResponse() {
    }

    public Response getResponse() {
        return response;
    }

    public class Response {

        @SerializedName("responseStatus")
        private BaseResponse.Status status;
        @SerializedName("registrationId")
        private String registrationId;

        public Response(BaseResponse.Status status, String registrationId) {
            this.status = status;
            this.registrationId = registrationId;
        }

        public Response() {
        }

        public BaseResponse.Status getStatus() {
            return status;
        }

        public String getRegistrationId() {
            return registrationId;
        }

        /**
         * Status is the only field with a setter, so callers can replace it after parsing while
         * the registration id stays as read.
         */
        public void setStatus(BaseResponse.Status status) {
            this.status = status;
        }
    }
}
