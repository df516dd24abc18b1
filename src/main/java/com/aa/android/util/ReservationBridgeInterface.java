package com.aa.android.util;

/**
 * Bridge interface for getting Reservation class based methods.
 */
public interface ReservationBridgeInterface {
    /**
     * Returns a boxed Long, so a null result is possible.
     */
    Long getLastUpdatedTime(String recordLocator);
}
