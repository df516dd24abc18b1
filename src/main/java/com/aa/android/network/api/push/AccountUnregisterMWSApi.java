/*
 * Removes a device from push registration with a POST to
 * /notification/registration/member/deleteDevice and maps the outcome to an
 * AccountUnregisterResponse. unregister builds a fresh anonymous instance whose call method makes
 * the request and runs it with executeSync. It then passes either the server's status or a new
 * FAILURE status through ApiBuilder.StatusMessageBuilder, with this API and the label unregister.
 */
package com.aa.android.network.api.push;

import com.aa.android.network.api.callable.CallableResult;
import com.aa.android.network.api.callable.RetrofitCallable;
import com.aa.android.network.api.push.model.AccountRegisterRequest;
import com.aa.android.network.api.push.model.AccountUnregisterResponse;
import com.aa.android.network.api.push.model.BaseResponse;

import retrofit.http.Body;
import retrofit.http.POST;

public class AccountUnregisterMWSApi extends RetrofitCallable<AccountUnregisterResponse, AccountUnregisterMWSApi.Service> implements AccountUnregisterApi {

    public AccountUnregisterMWSApi() {
        super(AccountUnregisterResponse.class, Service.class);
    }

    @Override
    public AccountUnregisterResponse unregister(final AccountRegisterRequest request) {
        // The returned CallableResult is read below for its success flag, its data and its
        // exception.
        final CallableResult<AccountUnregisterResponse> result = new AccountUnregisterMWSApi() {

            @Override
            protected AccountUnregisterResponse call(Service service) throws Exception {
                return service.unregister(request);
            }
        }.executeSync();

        final AccountUnregisterResponse response;
        // A success that carries no data is treated as a failure, so a response object is returned
        // on both paths.
        if (result.isSuccess() && result.getData() != null) {
            response = result.getData();
            response.getResponse().setStatus(ApiBuilder.StatusMessageBuilder.formatStatusMessage(this, "unregister", response.getResponse().getStatus()));
        } else {
            // The result's exception is handed to the formatter along with the FAILURE code.
            response = new AccountUnregisterResponse(new AccountUnregisterResponse().new Response(ApiBuilder.StatusMessageBuilder.formatStatusMessage(this,
                    "unregister", new BaseResponse().new Status(BaseResponse.StatusCode.FAILURE.toString()), result.getException())));
        }
        return response;
    }

    @Override
    protected AccountUnregisterResponse call(Service service) throws Exception {
        return super.call();
    }

    @Override
    public String getApiFriendlyName() {
        return "Account Unregister MWS Api";
    }

    interface Service {

        @POST("/notification/registration/member/deleteDevice")
        AccountUnregisterResponse unregister(@Body AccountRegisterRequest request);

    }

}
