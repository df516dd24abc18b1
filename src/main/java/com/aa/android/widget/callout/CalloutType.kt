package com.aa.android.widget.callout

/**
 * Kind of a callout, which picks its colors and icon. [type] is the value the server's messaging
 * configuration names the kind by (the same words as the push callouts: info, success, warn, error).
 */
enum class CalloutType(val type: String) {
    GENERAL("info"),
    SUCCESS("success"),
    ALERT("warn"),
    ERROR("error"),
    CUSTOM("custom")
}
