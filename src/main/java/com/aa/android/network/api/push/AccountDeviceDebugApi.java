/*
 * Answers device updates locally without any network call, returning a response built from the
 * status supplied at construction.
 */
package com.aa.android.network.api.push;

import com.aa.android.network.api.push.model.AccountDeviceUpdateRequest;
import com.aa.android.network.api.push.model.AccountDeviceUpdateResponse;
import com.aa.android.network.api.push.model.BaseResponse;

public class AccountDeviceDebugApi implements AccountDeviceApi {

    /**
     * Replaced by the status passed to the constructor, which is the class's only one.
     */
    private BaseResponse.Status status = new BaseResponse().new Status(BaseResponse.StatusCode.SUCCESS.toString(), null);

    public AccountDeviceDebugApi(BaseResponse.Status status) {
        this.status = status;
    }

    @Override
    public AccountDeviceUpdateResponse updateDevice(AccountDeviceUpdateRequest request ) {
        // The formatted status is stored back, so each later call formats the previous call's
        // result.
        status = ApiBuilder.StatusMessageBuilder.formatStatusMessage(this, "update device", status);
        return new AccountDeviceUpdateResponse(new AccountDeviceUpdateResponse().new Response(status));
    }

    @Override
    public String getApiFriendlyName() {
        return "Account Device Debug API";
    }
}
