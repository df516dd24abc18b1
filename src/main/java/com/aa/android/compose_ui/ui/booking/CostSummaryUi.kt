/*
 * Holds preformatted text for a booking cost summary: a heading, a total price, optional
 * taxes-and-fees text, optional line items and an optional remaining trip credit; deprecated
 * fields stay with default values.
 */
package com.aa.android.compose_ui.ui.booking

import androidx.compose.ui.text.font.FontWeight

import com.aa.android.compose_ui.ui.theme.AileronColorType

/**
 * Unlike the nullable text fields, totalPrice defaults to an empty string, and the prices are
 * strings, so no arithmetic happens here.
 */
data class CostSummaryUi(
    val title: String? = null,
    val subtitle: String? = null,
    val totalPrice: String = "",
    val totalTaxesAndFees: String? = null,
    @Deprecated("Based on latest designs, [totalCostFooter] was removed")
    val totalCostFooter: String? = null,
    @Deprecated("Based on latest designs, [priceAndTaxInfoLabel] was moved to costDetails")
    val priceAndTaxInfoLabel: String? = null,
    @Deprecated("webSpecial fares were removed")
    val isWebSpecial: Boolean = false,
    @Deprecated("webSpecial fares were removed")
    val webSpecialTitle: String? = null,
    @Deprecated("webSpecial fares were removed")
    val webSpecialMessage: String? = null,
    val costDetails: List<CostDetail>? = null,
    val remainingTripCredit: CostDetail? = null
) {
    /**
     * One labeled row whose value may be null; canShowDivider stays false unless set.
     */
    data class CostDetail(
        val title: String,
        val value: String?,
        val icon: Icon? = null,
        val style: Style? = null,
        val canShowDivider: Boolean = false
    ) {
        /**
         * Both properties are nullable and have no defaults, so they must be passed explicitly.
         */
        data class Style(
            val fontWeight: FontWeight?,
            val color: AileronColorType?
        )

        /**
         * The icon's type is an AileronColorType, and destination is optional.
         */
        data class Icon(
            val type: AileronColorType,
            val destination: String? = null
        )
    }
}
