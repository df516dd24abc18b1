package com.aa.android.compose_ui.ui.booking

/** Whether a slice shows its on-time performance, and as a warning when the flight is often late or canceled. */
enum class PerformanceState {
    SHOW,
    HIDE,
    WARNING
}
