/*
 * Unregisters an account's device with a blocking POST that reuses AccountRegisterRequest as its
 * body. unregister runs a one-off RetrofitCallable subclass synchronously. A successful, non-empty
 * reply keeps the server data with its status relabelled through StatusMessageBuilder. A failed or
 * empty reply becomes a built FAILURE status that carries the exception.
 */
package com.aa.android.notifications.apiMWS;

import com.aa.android.network.api.callable.CallableResult;
import com.aa.android.network.api.callable.RetrofitCallable;
import com.aa.android.notifications.api.AccountUnregisterApi;
import com.aa.android.notifications.api.ApiBuilder;
import com.aa.android.notifications.api.model.AccountRegisterRequest;
import com.aa.android.notifications.api.model.AccountUnregisterResponse;
import com.aa.android.notifications.api.model.BaseResponse;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Make an MWS call to unregister an account
 */
public class AccountUnregisterMWSApi extends RetrofitCallable<AccountUnregisterResponse, AccountUnregisterMWSApi.Service> implements AccountUnregisterApi {
  public AccountUnregisterMWSApi() {
    super(AccountUnregisterResponse.class, Service.class);
  }

  public AccountUnregisterResponse unregister(final AccountRegisterRequest arr) {
    // The anonymous subclass captures arr and overrides call, since the class's own call only
    // defers to the parent.
    AccountUnregisterMWSApi api = new AccountUnregisterMWSApi() {
      @Override
      protected AccountUnregisterResponse call(Service service) throws Exception {
        return service.unregister(arr);
      }
    };

    CallableResult<AccountUnregisterResponse> callableResult = api.executeSync();
    AccountUnregisterResponse response;

    // Both checks matter: a successful call whose data is null also takes the failure branch.
    if (callableResult.isSuccess() && callableResult.getData() != null) {
      response = callableResult.getData();
      response.getResponse().setStatus(ApiBuilder.StatusMessageBuilder.formatStatusMessage(this, "unregister",
              response.getResponse().getStatus()));
    } else {
      response = new AccountUnregisterResponse(new AccountUnregisterResponse().new Response(
              ApiBuilder.StatusMessageBuilder.formatStatusMessage(this, "unregister",
                      new BaseResponse().new Status(BaseResponse.StatusCode.FAILURE.toString()), callableResult.getException())));
    }

    return response;
  }

  @Override
  protected AccountUnregisterResponse call(Service api) throws Exception {
    return super.call();
  }

  @Override
  public String getApiFriendlyName() {
    return "Account Unregister MWS Api";
  }

  /**
   * Retrofit binds unregister to a POST on the deleteDevice path, with the request serialized as
   * the body.
   */
  interface Service {
    @POST("/notification/registration/member/deleteDevice")
    AccountUnregisterResponse unregister(@Body AccountRegisterRequest request);
  }
}
