/*
 * Result of a captive portal check; only Reachable carries the portal URL.
 */
package com.aa.android.entertainment

sealed class InflightEntertainmentReachability() {
    class Unreachable : InflightEntertainmentReachability()
    data class Reachable(val url: String) : InflightEntertainmentReachability()
}
