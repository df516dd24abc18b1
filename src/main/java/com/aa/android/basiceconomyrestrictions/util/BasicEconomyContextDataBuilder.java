/*
 * Builds a map of boolean flags describing a reservation's flight, keyed by com.aa.android.data
 * names; a singleton INSTANCE exposes the single build method.
 */
package com.aa.android.basiceconomyrestrictions.util;

import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.SegmentData;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BasicEconomyContextDataBuilder {

    @NotNull
    public static final BasicEconomyContextDataBuilder INSTANCE = new BasicEconomyContextDataBuilder();

    private BasicEconomyContextDataBuilder() {
    }

    @NotNull
    public final Map<String, Object> build(@Nullable FlightData flightData) {
        Map<String, Object> contextData = new HashMap<>();
        if (flightData != null) {
            // True whenever any schedule-change info object exists, whatever its contents.
            contextData.put("com.aa.android.data.is_schedule_change", flightData.getScheduleChangeInfo() != null);
            contextData.put("com.aa.android.data.is_travel_alert", flightData.hasTravelAlert());
            contextData.put("com.aa.android.data.is_reaccom", flightData.isEligibleForDR());
            SegmentData nextRelevantSegment = flightData.getNextRelevantSegment();
            // With no next relevant segment the flag is false, so the key is still present.
            contextData.put("com.aa.android.data.is_checkin_eligible", nextRelevantSegment != null ? nextRelevantSegment.canCheckIn() : false);
        }
        return contextData;
    }
}
