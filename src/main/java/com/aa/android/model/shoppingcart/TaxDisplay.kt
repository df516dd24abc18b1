/*
 * Builds the rows of a tax breakdown for a shopping-cart summary. Each TaxDisplay holds a row
 * type, a label and an amount that is already formatted. Being Parcelable lets lists of rows
 * travel between Android components. The companion formats doubles as US dollar strings, and the
 * two toTaxBreakdownList overloads put the header, optional tax and subtotal rows in display
 * order.
 */
package com.aa.android.model.shoppingcart

import android.os.Parcelable
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlinx.android.parcel.Parcelize

@Parcelize
class TaxDisplay(
    val type: Type,
    val description: String?,
    val amount: String,
    val secondaryDescription: String? = null
) : Parcelable {

    /**
     * Tells the view how to style a row: the product line, a line item such as tax, or the closing
     * subtotal.
     */
    enum class Type {
        HEADER,
        ITEM,
        TOTAL
    }

    companion object {

        /**
         * Builds a new formatter on each call. US grouping is used, and the minimum and maximum
         * fraction digits are both set to the US dollar's default, so 1234.5 becomes "1,234.50".
         */
        private fun getNumberFormatter(): NumberFormat {
            val currency = Currency.getInstance(Locale.US)
            val formatter = NumberFormat.getInstance(Locale.US)
            formatter.maximumFractionDigits = currency.defaultFractionDigits
            formatter.minimumFractionDigits = currency.defaultFractionDigits

            return formatter
        }

        /**
         * Adds a literal "$" to the number text rather than using a currency-style formatter, so
         * 12.3 gives "$12.30".
         */
        fun formatDoubleAmountForCurrency(amount: Double): String {
            val amountFormatter = getNumberFormatter()

            return "$" + amountFormatter.format(amount)
        }

        /**
         * Returns three rows in order: HEADER with the product and its price, ITEM for tax, and
         * TOTAL. The subtotal shows the total that was passed in; it is not worked out from price
         * plus tax.
         */
        fun toTaxBreakdownList(
            productLabel: String,
            productPrice: Double,
            tax: Double,
            total: Double
        ): List<TaxDisplay> {
            val taxDisplayItems = ArrayList<TaxDisplay>()

            // A zero or negative tax shows "N/A" instead of a formatted "$0.00".
            val formattedTax = if (tax > 0) {
                formatDoubleAmountForCurrency(tax)
            } else {
                "N/A"
            }

            taxDisplayItems.add(
                TaxDisplay(
                    Type.HEADER,
                    productLabel,
                    formatDoubleAmountForCurrency(productPrice)
                )
            )
            taxDisplayItems.add(
                TaxDisplay(
                    Type.ITEM,
                    "Tax",
                    formattedTax
                )
            )
            taxDisplayItems.add(
                TaxDisplay(
                    Type.TOTAL,
                    "Subtotal",
                    formatDoubleAmountForCurrency(total)
                )
            )

            return taxDisplayItems
        }

        /**
         * Variant without tax that gives two rows, and its subtotal repeats productPrice.
         */
        fun toTaxBreakdownList(
            productLabel: String,
            productPrice: Double
        ): List<TaxDisplay> {
            val taxDisplayItems = ArrayList<TaxDisplay>()
            taxDisplayItems.add(
                TaxDisplay(
                    Type.HEADER,
                    productLabel,
                    formatDoubleAmountForCurrency(productPrice)
                )
            )
            taxDisplayItems.add(
                TaxDisplay(
                    Type.TOTAL,
                    "Subtotal",
                    formatDoubleAmountForCurrency(productPrice)
                )
            )

            return taxDisplayItems
        }
    }
}
