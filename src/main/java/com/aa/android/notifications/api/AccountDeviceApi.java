/*
 * Declares one call that sends an AccountDeviceUpdateRequest and returns an
 * AccountDeviceUpdateResponse, alongside the ApiBase members.
 */
package com.aa.android.notifications.api;

import com.aa.android.notifications.api.model.AccountDeviceUpdateRequest;
import com.aa.android.notifications.api.model.AccountDeviceUpdateResponse;

public interface AccountDeviceApi extends ApiBase {
  AccountDeviceUpdateResponse updateDevice(AccountDeviceUpdateRequest arr);
}
