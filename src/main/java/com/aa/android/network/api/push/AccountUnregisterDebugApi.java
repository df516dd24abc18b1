/*
 * Answers unregister calls locally without any network call, returning a response built from the
 * status supplied at construction.
 */
package com.aa.android.network.api.push;

import com.aa.android.network.api.push.model.AccountRegisterRequest;
import com.aa.android.network.api.push.model.AccountUnregisterResponse;
import com.aa.android.network.api.push.model.BaseResponse;

public class AccountUnregisterDebugApi implements AccountUnregisterApi {

    /**
     * Replaced by the status passed to the constructor, which is the class's only one.
     */
    private BaseResponse.Status status = new BaseResponse().new Status(BaseResponse.StatusCode.SUCCESS.toString(), null);

    public AccountUnregisterDebugApi(BaseResponse.Status status) {
        this.status = status;
    }

    @Override
    public AccountUnregisterResponse unregister( AccountRegisterRequest request ) {
        // The formatted status is stored back, so each later call formats the previous call's
        // result.
        status = ApiBuilder.StatusMessageBuilder.formatStatusMessage(this, "unregister", status);
        return new AccountUnregisterResponse(new AccountUnregisterResponse().new Response(status));
    }

    @Override
    public String getApiFriendlyName() {
        return "Account Unregister Debug Api";
    }
}
