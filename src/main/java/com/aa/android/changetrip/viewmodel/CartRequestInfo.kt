package com.aa.android.changetrip.viewmodel

/**
 * Represents information for a cart request
 */
data class CartRequestInfo(
    val bookingDetailsKey: String,
    val cacheKey: String,
    val solutionId: Int
)
