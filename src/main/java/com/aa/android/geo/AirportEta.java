/*
 * EtaData that also records the airport code the estimate was requested for; the route figures and
 * timing all come from EtaData.
 */
package com.aa.android.geo;

import com.aa.android.model.GoogleDistance;
import com.google.android.gms.maps.model.LatLng;

public class AirportEta extends EtaData {

    private final String airportCode;

    public AirportEta(String airportCode,
                      LatLng origin,
                      LatLng destination,
                      GoogleDistance googleDistance) {
        super(origin, destination, googleDistance);
        this.airportCode = airportCode;
    }

    public String getAirportCode() {
        return airportCode;
    }

    @Override
    public String toString() {
        // The parent's text is appended straight after the code, with no separator.
        return "AirportEta{" +
                "airportCode='" + airportCode + '\'' +
                super.toString() +
                '}';
    }
}
