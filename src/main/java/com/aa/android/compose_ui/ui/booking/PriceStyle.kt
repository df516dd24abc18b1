package com.aa.android.compose_ui.ui.booking

/** How a price is labelled (a standard fare or a refund). */
enum class PriceStyle {
    Standard,
    Refund
}
