/*
 * Creates a new InstantUpsellService on each call, exposed as a no-argument factory function.
 */
package com.aa.android.shopping.viewmodel

import com.aa.android.instantupsell.api.InstantUpsellService

private object PaymentReviewViewModelInstantUpsellService : () -> InstantUpsellService {
    override fun invoke(): InstantUpsellService {
        return InstantUpsellService()
    }
}
