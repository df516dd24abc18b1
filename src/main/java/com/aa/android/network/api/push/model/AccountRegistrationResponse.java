package com.aa.android.network.api.push.model;

import com.google.gson.annotations.SerializedName;

/**
 * The result is read from the "registration" key. If that key is absent, getResponse() returns
 * null.
 */
public class AccountRegistrationResponse {

    @SerializedName("registration")
    private Response response;

    public AccountRegistrationResponse(Response response) {
        this.response = response;
    }

    public AccountRegistrationResponse() {
    }

    public Response getResponse() {
        return response;
    }

    public class Response {

        @SerializedName("responseStatus")
        private BaseResponse.Status status;
        /**
         * The server's registrationId sits beside the status. Either field stays null if the
         * server leaves it out.
         */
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

        public void setStatus(BaseResponse.Status status) {
            this.status = status;
        }
    }
}
