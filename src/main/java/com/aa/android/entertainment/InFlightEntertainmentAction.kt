/*
 * A closed set of in-flight entertainment actions; only captive-portal navigation carries data, a
 * mutable URL.
 */
package com.aa.android.entertainment

sealed class InFlightEntertainmentAction {
    object EntertainmentDefaultInfo : InFlightEntertainmentAction()


    class CaptivePortalNavigation(var url: String) : InFlightEntertainmentAction()

    object CoachingScreen: InFlightEntertainmentAction()
}
