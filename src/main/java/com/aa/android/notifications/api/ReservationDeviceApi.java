/*
 * Declares one call that sends a ReservationDeviceUpdateRequest and returns a
 * ReservationDeviceUpdateResponse, beside the ApiBase members.
 */
package com.aa.android.notifications.api;

import com.aa.android.notifications.api.model.ReservationDeviceUpdateRequest;
import com.aa.android.notifications.api.model.ReservationDeviceUpdateResponse;

public interface ReservationDeviceApi extends ApiBase {
  ReservationDeviceUpdateResponse updateDevice(ReservationDeviceUpdateRequest tr);
}
