/*
 * Choices for the entertainment entry point; every constant leaves url null.
 */
package com.aa.android.entertainment

enum class InflightAction(val url: String? = null) {
    EntertainmentDefaultInfo,
    CoachingScreen,
    CaptivePortalNavigation
}
