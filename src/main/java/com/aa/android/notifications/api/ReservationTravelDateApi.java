/*
 * Declares one call that sends a ReservationTravelDateRequest to update last travel dates and
 * returns a ReservationTravelDateResponse.
 */
package com.aa.android.notifications.api;

import com.aa.android.notifications.api.model.ReservationTravelDateRequest;
import com.aa.android.notifications.api.model.ReservationTravelDateResponse;

public interface ReservationTravelDateApi extends ApiBase {
  ReservationTravelDateResponse updateLastTravelDate(ReservationTravelDateRequest ltdr);
}
