/*
 * Answers account device updates locally instead of over the network: updateDevice ignores the
 * request, passes the held status with the label "update device" to
 * ApiBuilder.StatusMessageBuilder.formatStatusMessage, and wraps the result in a response.
 */
package com.aa.android.notifications.apiTest;

import com.aa.android.notifications.api.AccountDeviceApi;
import com.aa.android.notifications.api.ApiBuilder;
import com.aa.android.notifications.api.model.AccountDeviceUpdateRequest;
import com.aa.android.notifications.api.model.AccountDeviceUpdateResponse;
import com.aa.android.notifications.api.model.BaseResponse;

public class AccountDeviceDebugApi implements AccountDeviceApi {

    private BaseResponse.Status status = new BaseResponse().new Status(BaseResponse.StatusCode.SUCCESS.toString(), null);

    public AccountDeviceDebugApi(BaseResponse.Status status) {
        this.status = status;
    }

    @Override
    public AccountDeviceUpdateResponse updateDevice(AccountDeviceUpdateRequest request) {
        // The formatted status replaces the field, so each later call formats the previous call's
        // output, not the status given to the constructor.
        status = ApiBuilder.StatusMessageBuilder.formatStatusMessage(this, "update device", status);
        return new AccountDeviceUpdateResponse(new AccountDeviceUpdateResponse().new Response(status));
    }

    @Override
    public String getApiFriendlyName() {
        return "Account Device Debug API";
    }
}
