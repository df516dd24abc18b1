/*
 * Returns the Currency for the US locale, that is, US dollars.
 */
package com.aa.android.store.ui.viewmodel

import java.util.Currency
import java.util.Locale

internal object UsCurrencyProvider : () -> Currency {
    override fun invoke(): Currency = Currency.getInstance(Locale.US)
}
