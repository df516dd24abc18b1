/*
 * Does nothing with the upsell it receives, exactly like BookingSummaryUpsellDiscard.
 */
package com.aa.android.booking.search.summary

import com.aa.data2.booking.model.SummaryResponse

internal object BookingSummaryUpsellNoOp : (SummaryResponse.ProductUpsell?) -> Unit {
    override fun invoke(upsell: SummaryResponse.ProductUpsell?) = Unit
}
