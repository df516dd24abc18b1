/*
 * Overrides the review-screen product and event strings for seat products; payment-success strings
 * still come from the base class.
 */
package com.aa.android.shopping.analytics

import com.aa.android.model.shoppingcart.AncillaryProduct

/**
 * An analytics provider for AncillaryProducts of the seat type.
 */
class SeatsProductAnalytics : ProductAnalytics() {
    /**
     * Unlike the base class, entries carry no running index but a CI or VR suffix chosen by
     * isCheckin, and they report quantity instead of unit amount. Each entry is built with a
     * leading comma, which the first-comma replace then strips. Where Type is the product type's
     * string, two check-in products with quantities 1 and 2 give
     * ;TypeCI;;;event69=1,;TypeCI;;;event69=2. An empty list returns an empty string.
     */
    override fun getPaymentReviewProductString(isCheckin: Boolean, productList: List<AncillaryProduct>): String {
        var productString = ""
        for (ancillaryProduct: AncillaryProduct in productList) {
            productString += "," + ";" + ancillaryProduct.productType + (if (isCheckin) {
                "CI"
            } else {
                "VR"
            }) + ";;;" +
                    "event69" + "=" + ancillaryProduct.quantity
        }
        val regex = ",".toRegex()
        productString = productString.replaceFirst(regex, "")
        return productString
    }

    override fun getPaymentReviewEventStrings(): List<String> {
        return listOf("event69")
    }
}
