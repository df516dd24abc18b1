/*
 * Builds the rows of a tax-and-fees breakdown, formatting every amount as a dollar string with
 * exactly two decimals in US style; for example, 1234.5 becomes "$1,234.50".
 */
package com.aa.android.store.ui.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * A model for one line of the tax and fees display
 */
@StabilityInferred(parameters = 0)
@Parcelize
class TaxDisplay(
    val type: Type,
    val description: String?,
    val amount: String,
    val secondaryDescription: String? = null
) : Parcelable {
    enum class Type {
        HEADER,
        ITEM,
        TOTAL
    }

    companion object {
        /**
         * Minimum and maximum fraction digits both come from the US currency's default of two, so
         * amounts are rounded or padded to two places.
         */
        private fun getNumberFormatter() : NumberFormat {
            val us = Locale.US
            val currency = Currency.getInstance(us)
            val formatter = NumberFormat.getInstance(us)
            formatter.maximumFractionDigits = currency.defaultFractionDigits
            formatter.minimumFractionDigits = currency.defaultFractionDigits
            return formatter
        }

        fun formatDoubleAmountForCurrency(amount: Double): String {
            val formatter = getNumberFormatter()
            // The dollar sign is hard-coded, whatever the cart currency.
            return "${'$'}${formatter.format(amount)}"
        }

        fun toTaxBreakdownList(productLabel: String, unitAmount: Double, unitTax: Double, totalPrice: Double): List<TaxDisplay> {
            val breakdownList = mutableListOf<TaxDisplay>()
            // Zero or negative tax shows as N/A rather than as a formatted amount.
            val tax = if(unitTax > 0) {
                formatDoubleAmountForCurrency(unitTax)
            } else "N/A"
            // Rows are header, tax and subtotal; for example, inputs of 20.0, 1.5 and 21.5 give
            // $20.00, $1.50 and $21.50.
            breakdownList.add(TaxDisplay(Type.HEADER, productLabel, formatDoubleAmountForCurrency(unitAmount)))
            breakdownList.add(TaxDisplay(Type.ITEM, "Tax", tax))
            breakdownList.add(TaxDisplay(Type.TOTAL, "Subtotal", formatDoubleAmountForCurrency(totalPrice)))
            return breakdownList
        }

        /**
         * For items without separate tax, the header and subtotal rows both show the same total
         * price.
         */
        fun toTaxBreakdownList(productLabel: String, totalPrice: Double): List<TaxDisplay> {
            val breakdownList = mutableListOf<TaxDisplay>()
            breakdownList.add(TaxDisplay(Type.HEADER, productLabel, formatDoubleAmountForCurrency(totalPrice)))
            breakdownList.add(TaxDisplay(Type.TOTAL, "Subtotal", formatDoubleAmountForCurrency(totalPrice)))
            return breakdownList
        }

    }
}
