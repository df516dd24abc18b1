/*
 * Sends a device update as a PUT to /notification/registration/member/device and maps the outcome
 * to an AccountDeviceUpdateResponse. updateDevice builds a fresh anonymous instance whose call
 * method makes the request and runs it with executeSync. It then passes either the server's status
 * or a new FAILURE status through ApiBuilder.StatusMessageBuilder, together with this API and the
 * label update device.
 */
package com.aa.android.network.api.push;

import com.aa.android.network.api.callable.CallableResult;
import com.aa.android.network.api.callable.RetrofitCallable;
import com.aa.android.network.api.push.model.AccountDeviceUpdateRequest;
import com.aa.android.network.api.push.model.AccountDeviceUpdateResponse;
import com.aa.android.network.api.push.model.BaseResponse;

import retrofit.http.Body;
import retrofit.http.PUT;

public class AccountDeviceMWSApi extends RetrofitCallable<AccountDeviceUpdateResponse, AccountDeviceMWSApi.Service> implements AccountDeviceApi{

    public AccountDeviceMWSApi() {
        super(AccountDeviceUpdateResponse.class, Service.class);
    }

    @Override
    protected AccountDeviceUpdateResponse call(Service service) throws Exception {
        return super.call();
    }

    @Override
    public AccountDeviceUpdateResponse updateDevice(final AccountDeviceUpdateRequest request) {
        // The returned CallableResult is read below for its success flag, its data and its
        // exception.
        final CallableResult<AccountDeviceUpdateResponse> result = new AccountDeviceMWSApi() {

            @Override
            protected AccountDeviceUpdateResponse call(Service service) throws Exception {
                return service.updateDevice(request);
            }
        }.executeSync();

        final AccountDeviceUpdateResponse response;
        // A success that carries no data is treated as a failure, so the caller gets a response
        // object on both paths and reads the outcome from its status instead of checking for null.
        if(result.isSuccess() && result.getData() != null) {
            response = result.getData();
            response.getResponse().setStatus(ApiBuilder.StatusMessageBuilder.formatStatusMessage(this, "update device", response.getResponse().getStatus()));
        } else {
            // The result's exception is handed to the formatter along with the FAILURE code.
            response = new AccountDeviceUpdateResponse(new AccountDeviceUpdateResponse().new Response(ApiBuilder.StatusMessageBuilder.formatStatusMessage(this,
                    "update device", new BaseResponse().new Status(BaseResponse.StatusCode.FAILURE.toString()), result.getException())));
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
