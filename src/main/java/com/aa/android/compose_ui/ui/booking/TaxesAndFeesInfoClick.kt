/*
 * Binds a listener to a summary; each click passes the title, or an empty string when the title is
 * null.
 */
package com.aa.android.compose_ui.ui.booking

class TaxesAndFeesInfoClick(
    private val onTaxesAndFeesInfoClickListener: (String) -> Unit,
    private val costSummaryUi: CostSummaryUi
) : () -> Unit{
    override fun invoke() {
        onTaxesAndFeesInfoClickListener.invoke(costSummaryUi.title ?: "")
    }
}
