/*
 * Answers reservation register and unregister calls locally, producing one response passenger per
 * request entry. Both methods loop over the request, format the held status through
 * ApiBuilder.StatusMessageBuilder.formatStatusMessage once per entry and attach the result to that
 * passenger, then wrap the list in a Passengers object on a new ReservationRegisterResponse. The
 * formatted status is stored back in the field, so formatting chains across entries and across
 * calls.
 */
package com.aa.android.notifications.apiTest;

import com.aa.android.notifications.api.ApiBuilder;
import com.aa.android.notifications.api.ReservationApi;
import com.aa.android.notifications.api.model.BaseResponse;
import com.aa.android.notifications.api.model.ReservationRegisterRequest;
import com.aa.android.notifications.api.model.ReservationRegisterResponse;
import com.aa.android.notifications.api.model.ReservationUnregisterRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ReservationDebugApi implements ReservationApi {

    private BaseResponse.Status status = new BaseResponse().new Status(BaseResponse.StatusCode.SUCCESS.toString(), null);

    public ReservationDebugApi() {
    }

    public ReservationDebugApi(BaseResponse.Status status) {
        this.status = status;
    }

    @Override
    public ReservationRegisterResponse register(ReservationRegisterRequest request) {
        List<ReservationRegisterResponse.Passenger> passengers = new ArrayList<>();
        for (ReservationRegisterRequest.NotifRegResPassenger pass : request.getPassengers()) {
            // Formatted inside the loop: with three passengers the status passes through
            // formatting three times, and each passenger gets the value returned by its own pass;
            // with no passengers nothing is formatted and the list stays empty.
            status = ApiBuilder.StatusMessageBuilder.formatStatusMessage(this, "register", status);
            // Name and record locator are copied from the request passenger, and the registration
            // id is a new random UUID.
            passengers.add(new ReservationRegisterResponse().new Passenger(
                    pass.getFirstName(),
                    pass.getLastName(),
                    pass.getRecordLocator(),
                    UUID.randomUUID().toString(),
                    status
            ));
        }
        ReservationRegisterResponse resp = new ReservationRegisterResponse();
        resp.setPassengers(
                new ReservationRegisterResponse().new Passengers(
                        passengers
                ));
        return resp;
    }

    @Override
    public ReservationRegisterResponse unregister(ReservationUnregisterRequest request) {
        List<ReservationRegisterResponse.Passenger> passengers = new ArrayList<>();
        for (String regId : request.getRegistrationIds()) {
            status = ApiBuilder.StatusMessageBuilder.formatStatusMessage(this, "unregister", status);
            // Only the registration id and status are filled; the name and locator fields are null
            // because the unregister request supplies ids alone.
            passengers.add(new ReservationRegisterResponse().new Passenger(
                    null,
                    null,
                    null,
                    regId,
                    status
            ));
        }
        ReservationRegisterResponse resp = new ReservationRegisterResponse();
        resp.setPassengers(
                new ReservationRegisterResponse().new Passengers(
                        passengers
                ));
        return resp;
    }

    @Override
    public String getApiFriendlyName() {
        return "Reservation Debug API";
    }
}
