/*
 * Registers and unregisters reservation passengers for notifications with blocking POSTs through
 * RetrofitCallable. Both public methods follow one path: a one-off subclass captures the request
 * and calls the matching Service endpoint, and executeSync runs it. The result is always a
 * ReservationRegisterResponse whose passengers each carry a status relabelled by
 * StatusMessageBuilder. When the call fails or returns no body, the response is rebuilt from the
 * request itself, with one FAILURE passenger per requested passenger or registration id.
 */
package com.aa.android.notifications.apiMWS;

import com.aa.android.network.api.callable.CallableResult;
import com.aa.android.network.api.callable.RetrofitCallable;
import com.aa.android.notifications.api.ApiBuilder;
import com.aa.android.notifications.api.ReservationApi;
import com.aa.android.notifications.api.model.BaseResponse;
import com.aa.android.notifications.api.model.ReservationRegisterRequest;
import com.aa.android.notifications.api.model.ReservationRegisterResponse;
import com.aa.android.notifications.api.model.ReservationUnregisterRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * Make an MWS call to register for a reservation.
 */
public class ReservationMWSApi extends RetrofitCallable<ReservationRegisterResponse, ReservationMWSApi.Service> implements ReservationApi {
  public ReservationMWSApi() {
    super(ReservationRegisterResponse.class, Service.class);
  }

  /**
   * Defers to the parent. The anonymous subclasses in register and unregister choose the endpoint.
   */
  @Override
  protected ReservationRegisterResponse call(Service api) throws Exception {
    return super.call();
  }

  public ReservationRegisterResponse register(final ReservationRegisterRequest rrr) {
    ReservationMWSApi api = new ReservationMWSApi() {
      @Override
      protected ReservationRegisterResponse call(Service service) throws Exception {
        return service.register(rrr);
      }
    };

    CallableResult<ReservationRegisterResponse> callableResult = api.executeSync();
    ReservationRegisterResponse response;

    if (callableResult.isSuccess() && callableResult.getData() != null) {
      response = callableResult.getData();

      // Each returned passenger's status is relabelled with the register action and this outer
      // object.
      for (ReservationRegisterResponse.Passenger passenger: response.getPassengers()) {
        passenger.setRegistrationStatus(ApiBuilder.StatusMessageBuilder.formatStatusMessage(this,
                "register", passenger.getRegistrationStatus()));
      }
    } else {
      // Rebuilds the reply from the request. With two requested passengers, two failure entries
      // come back, one per passenger, each holding the exception.
      response = new ReservationRegisterResponse();
      List<ReservationRegisterResponse.Passenger> passengersList = new ArrayList<>();

      for (ReservationRegisterRequest.NotifRegResPassenger passenger: rrr.getPassengers()) {
        // Name and record locator are copied from the request. The registration id is a new random
        // UUID, so each failed entry gets its own id.
        ReservationRegisterResponse.Passenger registerPassenger = new ReservationRegisterResponse().new Passenger(
                passenger.getFirstName(), passenger.getLastName(), passenger.getRecordLocator(), UUID.randomUUID().toString(),
                ApiBuilder.StatusMessageBuilder.formatStatusMessage(this, "register",
                        new BaseResponse().new Status(BaseResponse.StatusCode.FAILURE.toString()),
                        callableResult.getException()));

        passengersList.add(registerPassenger);
      }

      // The list is wrapped in a Passengers object, built through a fresh outer instance because
      // it is an inner class.
      response.setPassengers(new ReservationRegisterResponse().new Passengers(passengersList));
    }

    return response;
  }

  public ReservationRegisterResponse unregister(final ReservationUnregisterRequest rur) {
    ReservationMWSApi api = new ReservationMWSApi() {
      @Override
      protected ReservationRegisterResponse call(Service service) throws Exception {
        return service.unregister(rur);
      }
    };

    CallableResult<ReservationRegisterResponse> callableResult = api.executeSync();
    ReservationRegisterResponse response;

    if (callableResult.isSuccess() && callableResult.getData() != null) {
      response = callableResult.getData();

      // Same relabelling as in register, but tagged with the unregister action.
      for (ReservationRegisterResponse.Passenger passenger: response.getPassengers()) {
        passenger.setRegistrationStatus(ApiBuilder.StatusMessageBuilder.formatStatusMessage(this,
                "unregister", passenger.getRegistrationStatus()));
      }
    } else {
      response = new ReservationRegisterResponse();
      List<ReservationRegisterResponse.Passenger> passengersList = new ArrayList<>();

      // One failure entry per registration id. For ids A and B, two passengers come back with null
      // names and locator and those same ids.
      for (String registrationId : rur.getRegistrationIds()) {
        ReservationRegisterResponse.Passenger unregisterPassenger = new ReservationRegisterResponse().new Passenger(
                null, null, null, registrationId,
                ApiBuilder.StatusMessageBuilder.formatStatusMessage(this, "unregister",
                        new BaseResponse().new Status(BaseResponse.StatusCode.FAILURE.toString()),
                        callableResult.getException()));

        passengersList.add(unregisterPassenger);
      }

      response.setPassengers(new ReservationRegisterResponse().new Passengers(passengersList));
    }

    return response;
  }

  @Override
  public String getApiFriendlyName() {
    return "Reservation MWS API";
  }

  /**
   * Both endpoints return ReservationRegisterResponse, which is why unregister's results are also
   * read as passengers.
   */
  interface Service {
    @POST("/notification/registration/reservation")
    ReservationRegisterResponse register(@Body ReservationRegisterRequest request);

    @POST("/notification/registration/reservation/deleteReg")
    ReservationRegisterResponse unregister(@Body ReservationUnregisterRequest request);
  }
}
