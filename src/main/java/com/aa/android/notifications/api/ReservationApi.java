/*
 * Declares register and unregister calls for reservation notifications. Both return
 * ReservationRegisterResponse, so callers read the results of either action the same way.
 */
package com.aa.android.notifications.api;

import com.aa.android.notifications.api.model.ReservationRegisterRequest;
import com.aa.android.notifications.api.model.ReservationRegisterResponse;
import com.aa.android.notifications.api.model.ReservationUnregisterRequest;

public interface ReservationApi extends ApiBase {
  ReservationRegisterResponse register(ReservationRegisterRequest rrr);
  ReservationRegisterResponse unregister(ReservationUnregisterRequest rur);
}
