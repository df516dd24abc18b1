/*
 * Lists the stages of a refresh; isFinished counts both FINISHED and FINISHED_FROM_CACHE as done.
 */
package com.aa.android.network.model.reservation;

public enum StatusEvent {
    STALE_REFRESHING, START_REFRESHING, IN_PROGRESS, FINISHED_FROM_CACHE, FINISHED;
    public boolean isFinished() {
        return this == FINISHED || this == FINISHED_FROM_CACHE;
    }
}
