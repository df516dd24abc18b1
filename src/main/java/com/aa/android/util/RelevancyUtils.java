package com.aa.android.util;

import com.aa.android.aabase.model.AADateTime;
import com.aa.android.feature.flightcard.AAFeatureFlightStatusCheck;
import com.aa.android.listeners.SimpleCacheInterface;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.model.reservation.FlightStatus;
import com.aa.android.model.reservation.SegmentData;

public class RelevancyUtils {
    private static final String TAG = RelevancyUtils.class.getSimpleName();
    private static final RelevancyUtils INSTANCE = new RelevancyUtils();
    /**
     * Static, so every caller shares the same cache; null until setCacheInterface runs.
     */
    private static SimpleCacheInterface sCacheInterface;
    private RelevancyBridgeInterface mRelevancyBridgeInterface;

    private RelevancyUtils() {}

    public static synchronized RelevancyUtils get() {
        return INSTANCE;
    }

    /**
     * Sets cache interface used by relevancy
     *
     * @param cacheInterface to use
     */
    public void setCacheInterface(SimpleCacheInterface cacheInterface) {
        sCacheInterface = cacheInterface;
    }

    /**
     * Returns cache interface used by relevancy. Returns null if unset.
     *
     * @return cache interface for relevancy to use
     */
    public SimpleCacheInterface getCacheInterface() {
        return sCacheInterface;
    }

    /**
     * Sets bridge interface for getting methods from main app.
     *
     * @param relevancyBridgeInterface interface for getting last location
     */
    public void setRelevancyBridge(RelevancyBridgeInterface relevancyBridgeInterface) {
        mRelevancyBridgeInterface = relevancyBridgeInterface;
    }

    /**
     * Returns bridge for accessing methods in main app.
     *
     * @return RelevancyBridgeInterface being used
     */
    public RelevancyBridgeInterface getRelevancyBridge() {
        return mRelevancyBridgeInterface;
    }

    /**
     * Returns the first segment in list order that is not arrived, cancelled or otherwise past,
     * and whose scheduled departure is less than thresholdMillis away; null if there is none.
     */
    public static SegmentData getSegmentWithScheduledDepartureWithin(FlightData flightData, long thresholdMillis) {
        int departureSegmentIndex = getSegmentIndexWithScheduledDepartureWithin(flightData, thresholdMillis);
        return departureSegmentIndex >= 0 ? flightData.getSegments().get(departureSegmentIndex) : null;
    }

    private static int getSegmentIndexWithScheduledDepartureWithin(FlightData flight, long thresholdMillis) {
        long currentTime = System.currentTimeMillis();
        // Counted for every segment, skipped or not, so it stays the list position the caller
        // indexes with.
        int segmentIndex = 0;
        AAFeatureFlightStatusCheck flightStatusDecoder = AAFeatureFlightStatusCheck.getNativeInstance();
        for (SegmentData segment : flight.getSegments()) {
            FlightStatus status = segment.getDepartStatus();
            int departureTimeLabelStatus = flightStatusDecoder.getTimeLabelStatus(status, segment, false, true);
            // time label statuses 50 and 25 also mark a segment as no longer upcoming
            boolean isFlightRecent = (status == FlightStatus.ARRIVED || status == FlightStatus.CANCELLED ||
                    departureTimeLabelStatus == 50 || departureTimeLabelStatus == 25);

            if (!isFlightRecent) {
                AADateTime scheduledDeparture = segment.getRawDepartScheduledTime();
                // Segments with no scheduled time are skipped, never matched.
                if (scheduledDeparture != null) {
                    // Negative once the scheduled time has passed, which still passes the check.
                    // Example: departure 2 h away, threshold 3 h: 7,200,000 < 10,800,000, so this
                    // segment matches.
                    long delta = scheduledDeparture.getTime() - currentTime;
                    if (delta < thresholdMillis) {
                        return segmentIndex;
                    }
                }
            }
            segmentIndex++;
        }
        return -1;
    }
}
