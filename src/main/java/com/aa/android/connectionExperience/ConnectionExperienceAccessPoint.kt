package com.aa.android.connectionExperience

/**
 * Screen from which the connection experience directions are opened; [pageName] is sent as the
 * analytics page name.
 */
enum class ConnectionExperienceAccessPoint(val pageName: String) {
    TRAVEL_CUE("Home"),
    FLIGHT_CARD("Flight Card"),
    PUSH_NOTIFICATION("Push Notification")
}
