/*
 * Declares the device update operation for push notification accounts, taking an update request
 * and returning its response.
 */
package com.aa.android.network.api.push;

import com.aa.android.network.api.push.model.AccountDeviceUpdateRequest;
import com.aa.android.network.api.push.model.AccountDeviceUpdateResponse;

public interface AccountDeviceApi extends ApiBase{

    AccountDeviceUpdateResponse updateDevice(AccountDeviceUpdateRequest request);

}
