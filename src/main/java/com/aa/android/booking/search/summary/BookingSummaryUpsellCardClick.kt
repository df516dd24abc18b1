/*
 * Adapts an untyped click value for onUpsellCardClicked: a ProductUpsell is passed through, and
 * anything else, null included, arrives as null.
 */
package com.aa.android.booking.search.summary

import com.aa.data2.booking.model.SummaryResponse

internal class BookingSummaryUpsellCardClick(
        private val onUpsellCardClicked: (SummaryResponse.ProductUpsell?) -> Unit
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        (value as? SummaryResponse.ProductUpsell).let(onUpsellCardClicked)
    }
}
