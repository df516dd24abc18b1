/*
 * Answers last-travel-date updates locally, returning one response entry per travel date in the
 * request. updateLastTravelDate builds a TravelDateResponses holder with an empty list, formats
 * the held status through ApiBuilder.StatusMessageBuilder.formatStatusMessage once per date, pairs
 * each result with that date's registration id, and sets the holder on a new response.
 */
package com.aa.android.notifications.apiTest;

import com.aa.android.notifications.api.ApiBuilder;
import com.aa.android.notifications.api.ReservationTravelDateApi;
import com.aa.android.notifications.api.model.BaseResponse;
import com.aa.android.notifications.api.model.ReservationTravelDateRequest;
import com.aa.android.notifications.api.model.ReservationTravelDateResponse;

import java.util.ArrayList;

public class ReservationTravelDateDebugApi implements ReservationTravelDateApi {

    private BaseResponse.Status status = new BaseResponse().new Status(BaseResponse.StatusCode.SUCCESS.toString(), null);

    public ReservationTravelDateDebugApi() {
    }

    public ReservationTravelDateDebugApi(BaseResponse.Status status) {
        this.status = status;
    }

    @Override
    public ReservationTravelDateResponse updateLastTravelDate(ReservationTravelDateRequest request) {

        ReservationTravelDateResponse.TravelDateResponses travelResponses = new ReservationTravelDateResponse().new TravelDateResponses();
        // The list is set before the loop appends to it through getTravelDateResponse(), so an
        // empty request still yields an empty list.
        travelResponses.setTravelDateResponse(new ArrayList<ReservationTravelDateResponse.TravelDateResponse>());

        for (ReservationTravelDateRequest.TravelDate date : request.getTravelDates()) {
            // The formatted result replaces the field, so each date's status builds on the one
            // before it.
            status = ApiBuilder.StatusMessageBuilder.formatStatusMessage(this, "update last travel date", status);
            travelResponses.getTravelDateResponse().add(
                    new ReservationTravelDateResponse().new TravelDateResponse(date.getRegistrationId(), status)
            );

        }

        ReservationTravelDateResponse resp = new ReservationTravelDateResponse();
        resp.setTravelDateResponses(travelResponses);
        return resp;
    }

    @Override
    public String getApiFriendlyName() {
        return "Reservation Travel Date Debug API";
    }
}
