package com.aa.android.model.util;

/**
 * Tells when a screen's data was last fetched (epoch millis; 0 or less when unknown).
 */
public interface UpdateTimeProvider {
    long getLastUpdateTime();
}
