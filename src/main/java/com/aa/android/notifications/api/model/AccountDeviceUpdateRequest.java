/*
 * Request body for moving an account's registration from one device to another: Gson writes the
 * account number together with old and new Device objects, each carrying type "Android", a token
 * and a name.
 */
package com.aa.android.notifications.api.model;

import com.google.gson.annotations.SerializedName;

public class AccountDeviceUpdateRequest {

    @SerializedName("aadvantageNumber")
    private String aadvantageNumber;
    @SerializedName("oldDevice")
    private AccountRegisterRequest.Device oldDevice;
    @SerializedName("newDevice")
    private AccountRegisterRequest.Device newDevice;

    public AccountDeviceUpdateRequest() {
    }

    public AccountDeviceUpdateRequest(String aadvantageNumber, AccountRegisterRequest.Device oldDevice, AccountRegisterRequest.Device newDevice) {
        this.aadvantageNumber = aadvantageNumber;
        this.oldDevice = oldDevice;
        this.newDevice = newDevice;
    }
}
