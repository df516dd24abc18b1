package com.aa.android.model.payment.manager

/**
 * The payment providers (one per product type). The same enum as the store's: this name is kept
 * for the payment manager's callers.
 */
typealias PaymentProviderId = com.aa.android.store.PaymentProviderId
