package com.aa.android.model.payment.data

import com.aa.android.model.shoppingcart.AncillaryProduct

/**
 * A product specifically for discounts
 */
interface ProductDiscount : Product {
    /**
     * A discount doesn't add any AncillaryProducts, so the list will be empty
     */
    override fun toAncillaryProducts(): List<AncillaryProduct> {
        // A new list is built on each call, so no instance is shared between callers.
        return ArrayList()
    }
}
