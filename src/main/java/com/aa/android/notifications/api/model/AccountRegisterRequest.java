/*
 * Request body that registers a device under an account number; Gson writes it as
 * "aadvantageNumber" plus a "device" object.
 */
package com.aa.android.notifications.api.model;

import com.google.gson.annotations.SerializedName;

public class AccountRegisterRequest {

    @SerializedName("aadvantageNumber")
    private String aadvantageNumber;
    @SerializedName("device")
    private Device device;

    public AccountRegisterRequest() {
    }

    public AccountRegisterRequest(String aadvantageNumber, Device device) {
        this.aadvantageNumber = aadvantageNumber;
        this.device = device;
    }


    public class Device {

        /**
         * Set to "Android" by this initializer; the one Device constructor does not touch it and
         * no setter exists.
         */
        @SerializedName("type")
        private String type = "Android";
        @SerializedName("token")
        private String token;
        @SerializedName("name")
        private String name;

        public Device(String token, String name) {
            this.token = token;
            this.name = name;
        }

    }

}
