/*
 * Supplies the US-locale Currency each time this function object is invoked.
 */
package com.aa.android.shopping.viewmodel

import java.util.Currency
import java.util.Locale

private object PaymentReviewViewModelCurrency : () -> Currency {
    override fun invoke(): Currency {
        return Currency.getInstance(Locale.US)
    }
}
