package com.aa.android.store.analytics

import com.aa.android.store.ui.model.AncillaryProduct
import java.math.RoundingMode

/**
 * Analytics provider for a single product type. Intended to be overridden to provide specific analytics logic
 * for individual product types.
 * Set of product types is taken from [ProductType]
 */
open class ProductAnalytics() {

    /**
     * Returns the payment success product string.
     * format ;<product><index>;;;event8=1|event9=<unit amount>
     * separated by comma if multiple
     */
    open fun getPaymentSuccessProductString(isCheckin: Boolean, productList: List<AncillaryProduct>): String {
        // Numbering starts at 1 for each call, so positions count only within this list, e.g.
        // ";<type>1;;;…" then ";<type>2;;;…".
        var i = 1
        var productString = ""

        for (product in productList) {
            // A comma goes only between entries, so an empty list returns "".
            if (productString.length > 0) {
                productString += ','
            }
            // The unit amount is rounded to 2 places half-up, e.g. 12.345 becomes 12.35; a null
            // amount appends the text "null".
            productString += StringBuilder()
                .append(";")
                .append(product.productType)
                .append(i)
                .toString()
                .plus(";")
                .plus(";")
                .plus(";")
                .plus("event8=1")
                .plus("|event9=").plus(product.unitAmount?.setScale(2, RoundingMode.HALF_UP))
                .toString()
            i++
        }

        return productString
    }

    /**
     * Returns the event codes for payment success
     */
    open fun getPaymentSuccessEventStrings(): List<String> {
        return listOf(
            "event7",
            "event8",
            "event9",
            "event119"
        )
    }

    /**
     * Returns the event codes for reviewAndPay
     */
    open fun getPaymentReviewEventStrings(): List<String> {
        return listOf(
            "event105",
            "event69",
            "event107"
        )
    }

    /**
     * Returns the review product string.
     * format ;<product><index>;;;event69=1|event107=<unit amount>
     * separated by comma if multiple
     */
    open fun getPaymentReviewProductString(isCheckin: Boolean, productList: List<AncillaryProduct>): String {
        var i = 1
        var productString = ""

        for (product in productList) {
            if (productString.length > 0) {
                productString += ','
            }
            // Unlike the success string, the review amount keeps its own scale and is not rounded.
            productString += StringBuilder()
                .append(";")
                .append(product.productType)
                .append(i)
                .toString()
                .plus(";")
                .plus(";")
                .plus(";")
                .plus("event69=1")
                .plus("|event107=").plus(product.unitAmount)
                .toString()
            i++
        }

        return productString
    }
}
