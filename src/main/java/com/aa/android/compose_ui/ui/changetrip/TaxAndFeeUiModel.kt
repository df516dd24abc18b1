/*
 * Carries fare type and tax-and-fee string pairs with a mutable total.
 */
package com.aa.android.compose_ui.ui.changetrip

data class TaxAndFeeUiModel(
    val fareTypes: List<Pair<String, String>>,
    val taxNameAndFees: List<Pair<String, String>>,
    var total: String,
    var totalLabel: String?,
    val title: String?
)
