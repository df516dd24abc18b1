/*
 * Registers a member for push notifications with a POST to /notification/registration/member and
 * maps the outcome to an AccountRegistrationResponse. register builds a fresh anonymous instance
 * whose call method makes the request and runs it with executeSync. It then passes either the
 * server's status or a new FAILURE status through ApiBuilder.StatusMessageBuilder, with this API
 * and the label register.
 */
package com.aa.android.network.api.push;

import com.aa.android.network.api.callable.CallableResult;
import com.aa.android.network.api.callable.RetrofitCallable;
import com.aa.android.network.api.push.model.AccountRegisterRequest;
import com.aa.android.network.api.push.model.AccountRegistrationResponse;
import com.aa.android.network.api.push.model.BaseResponse;

import retrofit.http.Body;
import retrofit.http.POST;

public class AccountRegisterMWSApi extends RetrofitCallable<AccountRegistrationResponse, AccountRegisterMWSApi.Service> implements AccountRegisterApi{

    public AccountRegisterMWSApi() {
        super(AccountRegistrationResponse.class, Service.class);
    }

    @Override
    protected AccountRegistrationResponse call(Service service) throws Exception {
        return super.call();
    }

    @Override
    public AccountRegistrationResponse register(final AccountRegisterRequest request) {
        final CallableResult<AccountRegistrationResponse> result = new AccountRegisterMWSApi() {

            @Override
            protected AccountRegistrationResponse call(Service service) throws Exception {
                return service.register(request);
            }
        }.executeSync();

        final AccountRegistrationResponse response;
        // A success that carries no data counts as a failure, so a response object comes back on
        // both paths and the caller reads the outcome from its status.
        if(result.isSuccess() && result.getData() != null) {
            response = result.getData();
            response.getResponse().setStatus(ApiBuilder.StatusMessageBuilder.formatStatusMessage(this, "register", response.getResponse().getStatus()));
        } else {
            // The second Response value is an empty string here, where AccountRegisterDebugApi
            // supplies a random UUID string.
            response = new AccountRegistrationResponse(new AccountRegistrationResponse().new Response(ApiBuilder.StatusMessageBuilder.formatStatusMessage(this,
                    "register", new BaseResponse().new Status(BaseResponse.StatusCode.FAILURE.toString()), result.getException()), ""));
        }
        return response;
    }

    @Override
    public String getApiFriendlyName() {
        return "Account Register MWS API";
    }

    interface Service {

        @POST("/notification/registration/member")
        AccountRegistrationResponse register(@Body AccountRegisterRequest registrationRequest);

    }

}
