/*
 * Updates last travel dates for reservation registrations with a blocking PUT built on
 * RetrofitCallable. updateLastTravelDate runs a one-off subclass that sends the request. It then
 * either relabels each returned per-registration status with StatusMessageBuilder, or, when the
 * call fails or returns no body, builds a response with one FAILURE entry per requested travel
 * date. Each such entry is keyed by its registration id and carries the exception.
 */
package com.aa.android.notifications.apiMWS;

import androidx.annotation.Nullable;

import com.aa.android.network.api.callable.CallableResult;
import com.aa.android.network.api.callable.RetrofitCallable;
import com.aa.android.notifications.api.ApiBuilder;
import com.aa.android.notifications.api.ReservationTravelDateApi;
import com.aa.android.notifications.api.model.BaseResponse;
import com.aa.android.notifications.api.model.ReservationTravelDateRequest;
import com.aa.android.notifications.api.model.ReservationTravelDateResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit.http.Body;
import retrofit.http.PUT;

/**
 * Make an MWS call to update a reservation's last travel date.
 */
public class ReservationTravelDateMWSApi extends RetrofitCallable<ReservationTravelDateResponse, ReservationTravelDateMWSApi.Service> implements ReservationTravelDateApi {
  public ReservationTravelDateMWSApi() {
    super(ReservationTravelDateResponse.class, Service.class);
  }

  /**
   * Defers to the parent. The anonymous subclass in updateLastTravelDate issues the request.
   */
  @Override
  protected ReservationTravelDateResponse call(Service api) throws Exception {
    return super.call();
  }

  @Override
  @Nullable
  public ReservationTravelDateResponse updateLastTravelDate(final ReservationTravelDateRequest ltdr) {
    ReservationTravelDateMWSApi api = new ReservationTravelDateMWSApi() {
      @Override
      protected ReservationTravelDateResponse call(Service service) throws Exception {
        return service.updateLastTravelDate(ltdr);
      }
    };

    CallableResult<ReservationTravelDateResponse> callableResult = api.executeSync();
    ReservationTravelDateResponse response;

    if (callableResult.isSuccess() && callableResult.getData() != null) {
      response = callableResult.getData();

      // Results sit two levels deep, under TravelDateResponses and then its list, and each entry's
      // status is relabelled in place.
      for (ReservationTravelDateResponse.TravelDateResponse travelDateResponse: response.getTravelDateResponses().getTravelDateResponse()) {
        travelDateResponse.setStatus(ApiBuilder.StatusMessageBuilder.formatStatusMessage(this, "update last travel date",
                travelDateResponse.getStatus()));
      }
    } else {
      // Worked case: a request with three travel dates and a failed call yields three entries,
      // each with its date's registration id and a FAILURE status holding that exception.
      response = new ReservationTravelDateResponse();

      // The wrapper and the entries are inner classes, so each is created through a fresh outer
      // instance.
      ReservationTravelDateResponse.TravelDateResponses travelDateResponses = new ReservationTravelDateResponse().new TravelDateResponses();
      List<ReservationTravelDateResponse.TravelDateResponse> travelDateResponseList = new ArrayList<>();

      for (ReservationTravelDateRequest.TravelDate travelDate: ltdr.getTravelDates()) {
        ReservationTravelDateResponse.TravelDateResponse travelDateResponse = new ReservationTravelDateResponse().new TravelDateResponse(
                travelDate.getRegistrationId(),
                ApiBuilder.StatusMessageBuilder.formatStatusMessage(this, "update last travel date",
                        new BaseResponse().new Status(BaseResponse.StatusCode.FAILURE.toString()),
                        callableResult.getException()));

        travelDateResponseList.add(travelDateResponse);
      }

      // Attaches the list to the wrapper, then the wrapper to the response, matching the nesting
      // that the success branch reads.
      travelDateResponses.setTravelDateResponse(travelDateResponseList);
      response.setTravelDateResponses(travelDateResponses);
    }

    return response;
  }

  @Override
  public String getApiFriendlyName() {
    return "Reservation Travel Date API";
  }

  interface Service {
    @PUT("/notification/registration/reservation/lastTravelDate")
    ReservationTravelDateResponse updateLastTravelDate(@Body ReservationTravelDateRequest request);
  }
}
