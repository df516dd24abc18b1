package com.aa.android.shopping.analytics

import com.aa.android.model.shoppingcart.AncillaryProduct

/**
 * A class that can be used as analytics for a PurchasableItem.
 *
 * IMPORTANT: The product number is 1-based, and each product entry takes the following form:
 *
 * ";" + ProductType + ProductIndex + ";;;" + eventId + "=" + quantity + "|" + eventId + "=" + unitAmount
 */
open class ProductAnalytics {

    /**
     * Gets the product string used for payment review. Can be adapted for AncillaryProducts.
     *
     * @param isCheckin       True if from checkin, false if from view res.
     * @param productList     Products, expected to be of the particular type.
     * @return The product string for this type of product.
     */
    open fun getPaymentReviewProductString(isCheckin: Boolean, productList: List<AncillaryProduct>): String {
        // Entries are joined with commas; the isNotEmpty check keeps a comma off the front of the
        // first entry. An empty list returns "".
        var productString = ""
        // Numbering restarts at 1 on every call, so each product type's entries are numbered on
        // their own. Two products give entries ending in 1 and 2.
        var productId = 1
        for (ancillaryProduct in productList) {
            if (productString.isNotEmpty()) {
                productString += ","
            }
            // Each entry counts as one (event69=1) whatever its quantity; the unit amount goes in
            // event107.
            productString +=
                ";" + ancillaryProduct.productType +
                        productId +
                        ";;;" +
                        "event69=1" +
                        "|event107=" + ancillaryProduct.unitAmount
            productId++
        }
        return productString
    }

    /**
     * Gets the event strings used on the review screen.
     *
     * @return A list of event strings.
     */
    open fun getPaymentReviewEventStrings(): List<String> {
        return listOf(
                "event105",
                "event69",
                "event107"
        )
    }

    /**
     * Gets the product string used for payment success. Can be adapted for AncillaryProducts.
     *
     * @param isCheckin       True if from checkin, false if from view res.
     * @param productList     Products, expected to be of the particular type.
     * @return The product string for this type of product.
     */
    open fun getPaymentSuccessProductString(isCheckin: Boolean, productList: List<AncillaryProduct>): String {
        var productString = ""
        var productId = 1
        for (ancillaryProduct in productList) {
            if (productString.isNotEmpty()) {
                productString += ","
            }
            // Same layout as the review string, with event8 as the count and event9 as the unit
            // amount.
            productString +=
                    ";" + ancillaryProduct.productType +
                            productId +
                            ";;;" +
                            "event8=1" +
                            "|event9=" + ancillaryProduct.unitAmount
            productId++
        }
        return productString
    }

    /**
     * Gets the event strings used on the success screen.
     *
     * @return A list of event strings.
     */
    open fun getPaymentSuccessEventStrings(): List<String> {
        // event7 and event119 are listed as events, but no product entry carries a value for them.
        return listOf(
                "event7",
                "event8",
                "event9",
                "event119"
        )
    }
}
