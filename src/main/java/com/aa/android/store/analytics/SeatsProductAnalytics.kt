/*
 * Changes only review-and-pay output for seats, writing ;<productType>CI or
 * VR;;;event69=<quantity> per product with event69 as the sole event code.
 */
package com.aa.android.store.analytics

import com.aa.android.store.ui.model.AncillaryProduct

/**
 * Analytics provider for Seats.
 * Set of product types is taken from [ProductType]
 */
class SeatsProductAnalytics : ProductAnalytics() {
    override fun getPaymentReviewProductString(isCheckin: Boolean, productList: List<AncillaryProduct>): String {
        var productString = ""

        for (product in productList) {
            productString += ','
            productString += StringBuilder()
                .append(";")
                .append(product.productType)
                .append(if(isCheckin) "CI" else "VR")
                .toString()
                .plus(";;;")
                .plus("event69=")
                .plus(product.quantity).toString()
        }

        // Every item was prefixed with a comma, so removing the first gives "a,b" from ",a,b"; an
        // empty list stays "".
        return productString.replaceFirst(",".toRegex(), "")
    }

    /**
     *Returns event69 as Post_Events for reviewAndPay
     */
    override fun getPaymentReviewEventStrings(): List<String> {
        return listOf("event69")
    }
}
