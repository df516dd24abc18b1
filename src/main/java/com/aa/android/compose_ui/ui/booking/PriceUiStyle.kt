package com.aa.android.compose_ui.ui.booking

/** How a price card shows its price (normal, not for sale, web special fare, or still loading). */
enum class PriceUiStyle {
    Standard,
    Unavailable,
    WebSpecial,
    Loading
}
