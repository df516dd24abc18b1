/*
 * Answers last-location requests by delegating straight to the static location service lookup.
 */
package com.aa.android.util;

import android.location.Location;

import com.aa.android.services.LocationService;

/**
 * Implementation of RelevancyBridgeInterface
 */
public class RelevancyBridgeManager implements RelevancyBridgeInterface {

    @Override
    public Location getLastLocation() {
        return LocationService.getLastLocation();
    }
}
