package com.aa.android.util;

import android.location.Location;

/**
 * Bridge interface for gaining access to app methods needed for performing Relevancy calculations.
 */
public interface RelevancyBridgeInterface {
    /**
     * Supplies the latest known location from the main app.
     */
    Location getLastLocation();
}
