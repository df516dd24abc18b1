/*
 * Answers reservation device token updates locally: updateDevice ignores the request, runs the
 * held status through ApiBuilder.StatusMessageBuilder.formatStatusMessage labelled "update device
 * token", stores the result back in the field and returns it inside a NotifRegDeviceTokenStatus.
 */
package com.aa.android.notifications.apiTest;

import com.aa.android.notifications.api.ApiBuilder;
import com.aa.android.notifications.api.ReservationDeviceApi;
import com.aa.android.notifications.api.model.BaseResponse;
import com.aa.android.notifications.api.model.ReservationDeviceUpdateRequest;
import com.aa.android.notifications.api.model.ReservationDeviceUpdateResponse;

public class ReservationDeviceDebugApi implements ReservationDeviceApi {

    private BaseResponse.Status status = new BaseResponse().new Status(BaseResponse.StatusCode.SUCCESS.toString(), null);

    /**
     * The no-argument form keeps the success status set by the field initializer.
     */
    public ReservationDeviceDebugApi() {
    }

    public ReservationDeviceDebugApi(BaseResponse.Status status) {
        this.status = status;
    }

    @Override
    public ReservationDeviceUpdateResponse updateDevice(ReservationDeviceUpdateRequest request) {
        // Because the field is reassigned, repeated calls format the previous result.
        status = ApiBuilder.StatusMessageBuilder.formatStatusMessage(this, "update device token", status);
        return new ReservationDeviceUpdateResponse(new ReservationDeviceUpdateResponse().new NotifRegDeviceTokenStatus(status));
    }

    @Override
    public String getApiFriendlyName() {
        return "Reservation Device Debug API";
    }

}
