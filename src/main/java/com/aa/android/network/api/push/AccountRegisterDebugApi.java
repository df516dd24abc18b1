/*
 * Answers registration locally without any network call. It returns the status given at
 * construction, formatted with this API's name, together with a new random UUID string on each
 * call.
 */
package com.aa.android.network.api.push;

import com.aa.android.network.api.push.model.AccountRegisterRequest;
import com.aa.android.network.api.push.model.AccountRegistrationResponse;
import com.aa.android.network.api.push.model.BaseResponse;

import java.util.UUID;

public class AccountRegisterDebugApi implements AccountRegisterApi {

    /**
     * Replaced by the status passed to the constructor, which is the class's only one.
     */
    private BaseResponse.Status status = new BaseResponse().new Status(BaseResponse.StatusCode.SUCCESS.toString(), null);

    public AccountRegisterDebugApi(BaseResponse.Status status) {
        this.status = status;
    }

    @Override
    public AccountRegistrationResponse register(AccountRegisterRequest request) {
        // Stored back after formatting, so successive calls build on the previous call's status.
        status = ApiBuilder.StatusMessageBuilder.formatStatusMessage(this, "register", status);
        return new AccountRegistrationResponse(new AccountRegistrationResponse().new Response(status, UUID.randomUUID().toString()));
    }

    @Override
    public String getApiFriendlyName() {
        return "Account Register Debug API";
    }
}
