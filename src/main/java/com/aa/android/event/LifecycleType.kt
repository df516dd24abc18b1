package com.aa.android.event

/**
 * Lifecycle moments of activities and the app (Event.Lifecycle).
 */
enum class LifecycleType {
    CREATE,
    DESTROY,
    PAUSE,
    RESUME,
    START,
    STOP
}
