package aero.panasonic.inflight.services.data.listener;

import aero.panasonic.inflight.services.flightdata.v2.FlightDataV2Info;

/**
 * Receives flight data updates: the kind of value and its new value as text.
 */
public interface FlightDataEventListener {

    void onFlightDataInfoUpdate(FlightDataV2Info info, String value);
}
