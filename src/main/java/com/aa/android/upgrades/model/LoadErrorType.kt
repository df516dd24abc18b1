package com.aa.android.upgrades.model

/**
 * Which load of a list failed, so the screen can pick how to show it: NONE when the load worked,
 * INITIAL_LOAD when nothing could be shown yet, REFRESH when a shown list failed to refresh.
 */
enum class LoadErrorType {
    NONE,
    INITIAL_LOAD,
    REFRESH
}
