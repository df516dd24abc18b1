/*
 * Factory function that builds a new AncillaryMerchandisingDetailsApi each time it is invoked,
 * with no arguments.
 */
package com.aa.android.shopping.viewmodel

import com.aa.android.seatcoupons.api.AncillaryMerchandisingDetailsApi

private object PaymentReviewViewModelRepricedProductDetailsApi : () -> AncillaryMerchandisingDetailsApi {
    override fun invoke(): AncillaryMerchandisingDetailsApi {
        return AncillaryMerchandisingDetailsApi()
    }
}
