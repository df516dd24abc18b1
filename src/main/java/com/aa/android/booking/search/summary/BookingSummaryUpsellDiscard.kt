/*
 * Upsell callback that ignores its argument, null or not, and does nothing.
 */
package com.aa.android.booking.search.summary

import com.aa.data2.booking.model.SummaryResponse

internal object BookingSummaryUpsellDiscard : (SummaryResponse.ProductUpsell?) -> Unit {
    override fun invoke(upsell: SummaryResponse.ProductUpsell?) = Unit
}
