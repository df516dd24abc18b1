package com.aa.android.booking.search.summary

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/**
 * Kept in an object so every use shares one lambda instance.
 */
internal object ComposableSingletonsBookingSummaryScreen {
    // Animated content that shows the trip summary loading screen.
    internal var lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
        BookingTripSummaryLoadingScreen()
    }
}
