/*
 * Registers an account with a blocking POST built on RetrofitCallable. register wraps the request
 * in a one-off subclass whose call hits the Service endpoint and runs it with executeSync. A
 * successful reply with a body keeps the server data, with its status relabelled through
 * StatusMessageBuilder. When the call failed or returned no body, it builds a FAILURE response
 * that holds the exception.
 */
package com.aa.android.notifications.apiMWS;

import com.aa.android.network.api.callable.CallableResult;
import com.aa.android.network.api.callable.RetrofitCallable;
import com.aa.android.notifications.api.AccountRegisterApi;
import com.aa.android.notifications.api.ApiBuilder;
import com.aa.android.notifications.api.model.AccountRegisterRequest;
import com.aa.android.notifications.api.model.AccountRegisterResponse;
import com.aa.android.notifications.api.model.BaseResponse;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Make an MWS call to register an account
 */
public class AccountRegisterMWSApi extends RetrofitCallable<AccountRegisterResponse, AccountRegisterMWSApi.Service> implements AccountRegisterApi {
  public AccountRegisterMWSApi() {
    super(AccountRegisterResponse.class, Service.class);
  }

  /**
   * Just defers to the parent. The anonymous subclass in register supplies the actual endpoint
   * call.
   */
  @Override
  protected AccountRegisterResponse call(Service api) throws Exception {
    return super.call();
  }

  public AccountRegisterResponse register(final AccountRegisterRequest arr) {
    AccountRegisterMWSApi api = new AccountRegisterMWSApi() {
      @Override
      protected AccountRegisterResponse call(Service service) throws Exception {
        return service.register(arr);
      }
    };

    CallableResult<AccountRegisterResponse> callableResult = api.executeSync();
    AccountRegisterResponse response;

    if (callableResult.isSuccess() && callableResult.getData() != null) {
      response = callableResult.getData();
      response.getResponse().setStatus(ApiBuilder.StatusMessageBuilder.formatStatusMessage(this, "register",
              response.getResponse().getStatus()));
    } else {
      // The fallback also passes an empty string as the Response's second argument, so that field
      // is blank rather than null on failure.
      response = new AccountRegisterResponse(new AccountRegisterResponse().new Response(
              ApiBuilder.StatusMessageBuilder.formatStatusMessage(this, "register",
                      new BaseResponse().new Status(BaseResponse.StatusCode.FAILURE.toString()),
                      callableResult.getException()), ""));
    }

    return response;
  }

  @Override
  public String getApiFriendlyName() {
    return "Account Register MWS API";
  }

  interface Service {
    @POST("/notification/registration/member")
    AccountRegisterResponse register(@Body AccountRegisterRequest request);
  }
}
