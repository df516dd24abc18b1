/*
 * Updates the device token used for reservation notifications with a blocking PUT on
 * RetrofitCallable. updateDevice runs a one-off subclass that calls updateDeviceToken. It then
 * returns either the server response, with its NotifRegDeviceTokenStatus status relabelled by
 * StatusMessageBuilder, or a built response whose token status is FAILURE with the captured
 * exception. Either branch yields a response object.
 */
package com.aa.android.notifications.apiMWS;

import androidx.annotation.Nullable;

import com.aa.android.network.api.callable.CallableResult;
import com.aa.android.network.api.callable.RetrofitCallable;
import com.aa.android.notifications.api.ApiBuilder;
import com.aa.android.notifications.api.ReservationDeviceApi;
import com.aa.android.notifications.api.model.BaseResponse;
import com.aa.android.notifications.api.model.ReservationDeviceUpdateRequest;
import com.aa.android.notifications.api.model.ReservationDeviceUpdateResponse;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.PUT;
import retrofit.http.Path;

/**
 * Make an MWS call to update a reservation's device.
 */
public class ReservationDeviceMWSApi extends RetrofitCallable<ReservationDeviceUpdateResponse, ReservationDeviceMWSApi.Service> implements ReservationDeviceApi {
  public ReservationDeviceMWSApi() {
    super(ReservationDeviceUpdateResponse.class, Service.class);
  }

  /**
   * Defers to the parent. The anonymous subclass in updateDevice chooses which Service method
   * runs.
   */
  @Override
  protected ReservationDeviceUpdateResponse call(Service api) throws Exception {
    return super.call();
  }

  @Override
  @Nullable
  public ReservationDeviceUpdateResponse updateDevice(final ReservationDeviceUpdateRequest tr) {
    // Capturing tr in a fresh instance keeps each update's request on its own callable.
    ReservationDeviceMWSApi api = new ReservationDeviceMWSApi() {
      @Override
      protected ReservationDeviceUpdateResponse call(Service service) throws Exception {
        return service.updateDeviceToken(tr);
      }
    };

    CallableResult<ReservationDeviceUpdateResponse> callableResult = api.executeSync();
    ReservationDeviceUpdateResponse response;

    // A success with a null body falls through to the failure branch.
    if (callableResult.isSuccess() && callableResult.getData() != null) {
      response = callableResult.getData();
      response.getNotifRegDeviceTokenStatus().setStatus(ApiBuilder.StatusMessageBuilder.formatStatusMessage(this,
              "update device token", response.getNotifRegDeviceTokenStatus().getStatus()));
    } else {
      // Built from fresh outer instances because the nested types are inner classes and need an
      // enclosing object.
      response = new ReservationDeviceUpdateResponse(
              new ReservationDeviceUpdateResponse().new NotifRegDeviceTokenStatus(
                      ApiBuilder.StatusMessageBuilder.formatStatusMessage(this, "update device token",
                              new BaseResponse().new Status(BaseResponse.StatusCode.FAILURE.toString()),
                              callableResult.getException())));
    }

    return response;
  }

  @Override
  public String getApiFriendlyName() {
    return "Reservation Device MWS API";
  }

  /**
   * Retrofit maps each method to its HTTP verb and path. The DELETE variant puts token into the
   * {token} path segment.
   */
  interface Service {
    @PUT("/notification/registration/reservation/deviceToken")
    ReservationDeviceUpdateResponse updateDeviceToken(@Body ReservationDeviceUpdateRequest request);

    @DELETE("/notification/registration/reservation/deviceToken/{token}")
    ReservationDeviceUpdateResponse deleteDeviceToken(@Path("token") String token);
  }
}
