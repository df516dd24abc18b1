package com.aa.android.booking.search.summary

// No-op callback used by the trip summary loading screen.
internal object BookingTripSummaryLoadingScreenAction : () -> Unit by {}
