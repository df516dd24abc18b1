/*
 * Returns a new random type-4 UUID as a string on each call.
 */
package com.aa.android.shopping.viewmodel

import java.util.UUID

private object PaymentReviewViewModelPurchaseSessionId : () -> String {
    override fun invoke(): String {
        return UUID.randomUUID().toString()
    }
}
