package com.aa.android.shopping.util

import com.aa.android.store.ui.model.PaymentInfo

/**
 * Exposes stored payment info and a call to retrieve it.
 */
interface StoredFormsOfPaymentListener {
    val storedFormsOfPaymentInfo: PaymentInfo

    /**
     * Retrieves the stored forms of payment info
     */
    fun retrieveStoredFormsOfPaymentInfo()
}
