package com.aa.android.compose_ui.ui.booking

/**
 * UI model for a refundable trip item
 */
data class TripRefundableUiModel(
    // title for the refundable card
    val cardTitle: String,
    // the price difference once the refundable option is selected
    val priceDifference: String,
    // the descriptive label for the price difference
    val priceDifferenceLabel: String,
    // the disclosure about the benefit of the selected refundable option
    val disclosure: String,
    // mark as checked if it is the currently selected refundable option
    val checked: Boolean = false,
    // the underlying model behind this option
    val model: Any? = null
)
