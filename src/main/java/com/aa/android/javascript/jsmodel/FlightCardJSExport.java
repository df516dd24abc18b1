/*
 * Holds a flight card state and two flags taken from flight data. buildFromData treats a null
 * flightData as no upgrade purchase and no standby, and isStandByFlight is true only when the
 * flight has at least one standby segment.
 */
package com.aa.android.javascript.jsmodel;

import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;

import java.util.List;

public class FlightCardJSExport {

    public Integer flightCardState = null;

    public boolean isStandByFlight;
    public boolean requireUpgradePurchase = false;

    public void buildFromData (SegmentData segmentData, FlightData flightData, Integer flightCardState){
        this.flightCardState = flightCardState;
        requireUpgradePurchase = flightData != null && flightData.requireUpgradePurchase();
        final List<SegmentData> standby = flightData != null ? flightData.getStandbySegments() : null;
        isStandByFlight = standby != null && standby.size() > 0;
    }
}
