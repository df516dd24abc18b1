package com.aa.android.changetrip.model

import com.aa.android.compose_ui.ui.booking.PriceUiItem

/**
 * Every field is required; only emptyCabinMessage may be null.
 */
data class CabinsGroupUiModel(
    val tabTitle: String,
    val cacheKey: String,
    val priceList: List<PriceUiItem>,
    val emptyCabinMessage: String?,
)
