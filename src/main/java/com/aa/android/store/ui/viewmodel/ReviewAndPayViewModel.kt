/*
 * Adds up the totals of every Product in the store's catalog items and returns the sum as the
 * store currency symbol followed by the store number format's text.
 */
package com.aa.android.store.ui.viewmodel

import androidx.lifecycle.ViewModel

import com.aa.android.store.AAStore
import com.aa.android.store.product.Product

import java.math.BigDecimal
import java.text.NumberFormat

import javax.inject.Inject

class ReviewAndPayViewModel @Inject constructor() : ViewModel() {

    fun cartTotalFormatted(): String {
        var cartTotal = BigDecimal.ZERO
        // Items that are not a Product are skipped, and an empty cart formats zero.
        for (item in AAStore.catalogItems) {
            (item.itemPurchase as? Product<*>)?.apply {
                cartTotal = cartTotal.add(getTotal())
            }
        }
        val storeCurrencySymbol: String = AAStore.currency.symbol
        val priceFormat: NumberFormat = AAStore.currencyNumberFormat
        val f = priceFormat.format(cartTotal)
        return storeCurrencySymbol + f
    }
}
