package com.aa.android.feature.flightcard.local;

import com.aa.android.feature.flightcard.AAFeatureFlightWifi;
import com.aa.android.model.reservation.SegmentData;

/**
 * Wi-Fi is relevant (90) on a segment whose aircraft offers it; otherwise, or without a segment, 0.
 */
public class AAFeatureFlightWifiNative extends AAFeatureFlightWifi {

    @Override
    public int getWifiRelevancy(SegmentData segmentData) {
        return segmentData != null && segmentData.isWifiAvailable() ? 90 : 0;
    }
}
