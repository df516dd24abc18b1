package com.aa.android.view.homeactivitycallouts

/**
 * Identifies the home screen's callout providers; None stands for any provider the hierarchies
 * don't rank.
 */
enum class HomeActivityCalloutProviderId {
    Airship,
    Auction,
    Reaccom,
    None
}
