/*
 * Holds the display data for one fare option in a booking price list. It has two shared
 * placeholder items for the unavailable and loading states, and an expanded flag that Compose
 * observes.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.aa.android.compose_ui.ui.booking.models.ProductBulletUi
import com.aa.android.compose_ui.ui.theme.AileronColorType

data class PriceUiItem(
    val style: PriceUiStyle = PriceUiStyle.Standard,
    val cabinTitle: String,
    val tripTypeTitle: String,
    val productTitle: String,
    val price: String,
    val priceSubtitle: String?,
    val solutionId: String,
    val tags: List<String>? = null,
    val seatsRemaining: Int,
    val priceStyle: PriceStyle = PriceStyle.Standard,
    val cabinTitleColor: AileronColorType? = null,
    val productBulletsUi: List<ProductBulletUi>? = null,
    val disclosure: String? = null,
    val isFlagshipRiskyConnection: Boolean,
    val refundableProducts: List<RefundOptionUiModel>? = null
) {
    companion object {
        /**
         * Positional arguments fill style and then the six strings from cabinTitle to solutionId,
         * so priceSubtitle is empty rather than null.
         */
        val UNAVAILABLE_ITEM = PriceUiItem(PriceUiStyle.Unavailable, "", "", "", "", "", "", seatsRemaining = 0, isFlagshipRiskyConnection = false)
        val LOADING_ITEM = PriceUiItem(PriceUiStyle.Loading, "", "", "", "", "", "", seatsRemaining = 0, isFlagshipRiskyConnection = false)
    }
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it, and a copy starts
     * collapsed. The shared placeholders also share this flag.
     */
    var expanded: Boolean by mutableStateOf(false)
}
