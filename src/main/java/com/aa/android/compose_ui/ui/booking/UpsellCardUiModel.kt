/*
 * Holds the display strings, optional product bullets and rules, solution id and an untyped
 * backing model for one upsell card.
 */
package com.aa.android.compose_ui.ui.booking

import com.aa.android.compose_ui.ui.booking.models.ProductBulletUi

data class UpsellCardUiModel(
    val title: String = "",
    val priceDifference: String = "",
    val priceDifferenceLabel: String = "",
    val titleDisclosure: String = "",
    val productBulletsUi: List<ProductBulletUi>? = null,
    val upgradeRules: String? = null,
    val solutionId: String = "",
    val model: Any?,
)
