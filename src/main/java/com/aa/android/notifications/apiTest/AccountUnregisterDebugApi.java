/*
 * Answers account unregistration locally: unregister ignores the request, passes the held status
 * with the label "unregister" to ApiBuilder.StatusMessageBuilder.formatStatusMessage, keeps the
 * result as the new held status and returns it wrapped in an AccountUnregisterResponse.
 */
package com.aa.android.notifications.apiTest;

import com.aa.android.notifications.api.AccountUnregisterApi;
import com.aa.android.notifications.api.ApiBuilder;
import com.aa.android.notifications.api.model.AccountRegisterRequest;
import com.aa.android.notifications.api.model.AccountUnregisterResponse;
import com.aa.android.notifications.api.model.BaseResponse;

public class AccountUnregisterDebugApi implements AccountUnregisterApi {

    private BaseResponse.Status status = new BaseResponse().new Status(BaseResponse.StatusCode.SUCCESS.toString(), null);

    public AccountUnregisterDebugApi(BaseResponse.Status status) {
        this.status = status;
    }

    @Override
    public AccountUnregisterResponse unregister(AccountRegisterRequest request) {
        status = ApiBuilder.StatusMessageBuilder.formatStatusMessage(this, "unregister", status);
        // The response carries only the status; unlike registration, no identifier is generated.
        return new AccountUnregisterResponse(new AccountUnregisterResponse().new Response(status));
    }

    @Override
    public String getApiFriendlyName() {
        return "Account Unregister Debug Api";
    }
}
