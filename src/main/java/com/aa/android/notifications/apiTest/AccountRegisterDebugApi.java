/*
 * Answers account registration locally: register ignores the request, runs the held status through
 * ApiBuilder.StatusMessageBuilder.formatStatusMessage labelled "register", and returns it with a
 * generated id in the response.
 */
package com.aa.android.notifications.apiTest;

import com.aa.android.notifications.api.AccountRegisterApi;
import com.aa.android.notifications.api.ApiBuilder;
import com.aa.android.notifications.api.model.AccountRegisterRequest;
import com.aa.android.notifications.api.model.AccountRegisterResponse;
import com.aa.android.notifications.api.model.BaseResponse;

import java.util.UUID;

public class AccountRegisterDebugApi implements AccountRegisterApi {

    private BaseResponse.Status status = new BaseResponse().new Status(BaseResponse.StatusCode.SUCCESS.toString(), null);

    public AccountRegisterDebugApi(BaseResponse.Status status) {
        this.status = status;
    }

    @Override
    public AccountRegisterResponse register(AccountRegisterRequest request) {
        // Assigning back to the field means repeated calls chain the formatting onto the previous
        // result.
        status = ApiBuilder.StatusMessageBuilder.formatStatusMessage(this, "register", status);
        // A new random UUID string is made on every call and sent as the second response value.
        return new AccountRegisterResponse(
                new AccountRegisterResponse().new Response(status, UUID.randomUUID().toString()));
    }

    @Override
    public String getApiFriendlyName() {
        return "Account Register Debug API";
    }
}
