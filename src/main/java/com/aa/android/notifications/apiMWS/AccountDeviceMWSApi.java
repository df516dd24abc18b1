/*
 * Updates an account's device with a blocking PUT built on RetrofitCallable. updateDevice builds a
 * one-off subclass whose call invokes the Service endpoint, runs it with executeSync, and always
 * hands back a response. On success the server's status is relabelled through
 * StatusMessageBuilder. On failure or an empty body, a FAILURE status carrying the exception is
 * built instead, so the method returns no null.
 */
package com.aa.android.notifications.apiMWS;

import com.aa.android.network.api.callable.CallableResult;
import com.aa.android.network.api.callable.RetrofitCallable;
import com.aa.android.notifications.api.AccountDeviceApi;
import com.aa.android.notifications.api.ApiBuilder;
import com.aa.android.notifications.api.model.AccountDeviceUpdateRequest;
import com.aa.android.notifications.api.model.AccountDeviceUpdateResponse;
import com.aa.android.notifications.api.model.BaseResponse;

import retrofit.http.Body;
import retrofit.http.PUT;

/**
 * Make an MWS call to update an account's device
 */
public class AccountDeviceMWSApi extends RetrofitCallable<AccountDeviceUpdateResponse, AccountDeviceMWSApi.Service> implements AccountDeviceApi {
  public AccountDeviceMWSApi() {
    super(AccountDeviceUpdateResponse.class, Service.class);
  }

  /**
   * Only defers to the parent. The actual request is issued by the anonymous subclass inside
   * updateDevice.
   */
  @Override
  protected AccountDeviceUpdateResponse call(Service api) throws Exception {
    return super.call();
  }

  public AccountDeviceUpdateResponse updateDevice(final AccountDeviceUpdateRequest arr) {
    // A new instance per call captures arr, so each call carries its own request.
    AccountDeviceMWSApi api = new AccountDeviceMWSApi() {
      @Override
      protected AccountDeviceUpdateResponse call(Service service) throws Exception {
        return service.updateDevice(arr);
      }
    };

    CallableResult<AccountDeviceUpdateResponse> callableResult = api.executeSync();
    AccountDeviceUpdateResponse response;

    if (callableResult.isSuccess() && callableResult.getData() != null) {
      response = callableResult.getData();
      // Passes this outer object, not api, together with the action name when the status label is
      // formatted.
      response.getResponse().setStatus(ApiBuilder.StatusMessageBuilder.formatStatusMessage(this, "update device",
              response.getResponse().getStatus()));
    } else {
      response = new AccountDeviceUpdateResponse(new AccountDeviceUpdateResponse().new Response(
              ApiBuilder.StatusMessageBuilder.formatStatusMessage(this, "update device",
                      new BaseResponse().new Status(BaseResponse.StatusCode.FAILURE.toString()), callableResult.getException())));
    }

    return response;
  }

  @Override
  public String getApiFriendlyName() {
    return "Account Device MWS API";
  }

  interface Service {
    @PUT("/notification/registration/member/device")
    AccountDeviceUpdateResponse updateDevice(@Body AccountDeviceUpdateRequest request);
  }
}
