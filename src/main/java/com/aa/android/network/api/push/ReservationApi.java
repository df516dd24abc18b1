/*
 * Reservation push contract in which register and unregister both answer with a
 * ReservationRegistrationResponse; ApiBuilder supplies its debug or live implementation.
 */
package com.aa.android.network.api.push;

import com.aa.android.network.api.push.model.ReservationRegisterRequest;
import com.aa.android.network.api.push.model.ReservationRegistrationResponse;
import com.aa.android.network.api.push.model.ReservationUnregisterRequest;

public interface ReservationApi extends ApiBase {

    ReservationRegistrationResponse register(ReservationRegisterRequest rrr);

    ReservationRegistrationResponse unregister(ReservationUnregisterRequest rur);
}
