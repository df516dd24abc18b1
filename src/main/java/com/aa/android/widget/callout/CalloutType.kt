package com.aa.android.widget.callout

/** Kind of a callout, which picks its colors and icon. */
enum class CalloutType {
    GENERAL,
    SUCCESS,
    ALERT,
    ERROR,
    CUSTOM
}
