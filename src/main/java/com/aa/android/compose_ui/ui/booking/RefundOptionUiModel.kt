/*
 * Carries one refund option's display fields: indicator, title, optional price difference and
 * solution id.
 */
package com.aa.android.compose_ui.ui.booking

data class RefundOptionUiModel(
    val indicator: OptionsIndicators?,
    val title: String,
    val priceDifference: String? = null,
    val solutionId: String = "",
    val isFlagshipRiskyConnection: Boolean = false
)
