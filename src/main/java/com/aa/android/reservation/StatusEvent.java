/*
 * Progress states for a refresh; the two finished states, from cache or not, both count as
 * finished.
 */
package com.aa.android.reservation;

public enum StatusEvent {
    STALE_REFRESHING, START_REFRESHING, IN_PROGRESS, FINISHED_FROM_CACHE, FINISHED;

    public boolean isFinished() {
        return this == FINISHED || this == FINISHED_FROM_CACHE;
    }
}
