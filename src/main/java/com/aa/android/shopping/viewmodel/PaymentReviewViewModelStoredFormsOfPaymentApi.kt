/*
 * No-argument factory function that constructs a new StoredFormsOfPaymentApi instance on every
 * invocation.
 */
package com.aa.android.shopping.viewmodel

import com.aa.android.shopping.network.StoredFormsOfPaymentApi

private object PaymentReviewViewModelStoredFormsOfPaymentApi : () -> StoredFormsOfPaymentApi {
    override fun invoke(): StoredFormsOfPaymentApi {
        return StoredFormsOfPaymentApi()
    }
}
