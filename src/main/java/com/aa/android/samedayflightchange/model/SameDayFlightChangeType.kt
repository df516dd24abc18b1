/*
 * Routes a same-day flight change to a native screen or a bridged web view.
 */
package com.aa.android.samedayflightchange.model

enum class SameDayFlightChangeType {
    SDFC_WEB,
    SDFC
}
