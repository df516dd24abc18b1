/*
 * Answers last-updated-time requests for a record locator by delegating unchanged to the static
 * lookup.
 */
package com.aa.android.util;

import com.aa.android.model.util.LastUpdatedTimeManager;

/**
 * Implementation of ReservationBridgeInterface
 */
public class ReservationBridgeManager implements ReservationBridgeInterface {
    @Override
    public Long getLastUpdatedTime(String recordLocator) {
        return LastUpdatedTimeManager.getLastUpdatedTime(recordLocator);
    }
}
