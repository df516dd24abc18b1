package com.aa.android.changetrip.model

import com.aa.android.compose_ui.ui.booking.PriceUiItem

/**
 * tabTitle, cacheKey and priceList are required; emptyCabinMessage may be null, and
 * cheapestCabinPrice (the "from" price under the tab title) is null when not given.
 */
data class CabinsGroupUiModel(
    val tabTitle: String,
    val cacheKey: String,
    val priceList: List<PriceUiItem>,
    val emptyCabinMessage: String?,
    val cheapestCabinPrice: String? = null,
)
