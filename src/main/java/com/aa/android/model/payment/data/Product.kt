package com.aa.android.model.payment.data

import com.aa.android.model.payment.manager.PaymentProviderId
import com.aa.android.model.shoppingcart.AncillaryProduct
import java.math.BigDecimal

/**
 * cost defaults to zero and productLabel to the provider's id string, so implementers override
 * only what differs.
 */
interface Product {
    /**
     * Because this is star-projected, reading data.data yields Any? and needs a cast to the
     * concrete type.
     */
    val data: ProductData<*>

    val count: Int

    val numberOfPax: Int

    /**
     * A product label for downstream analytics
     */
    val productLabel: String
        get() = providerId.productIdString

    /**
     * The provider id for downstream analytics
     */
    val providerId: PaymentProviderId

    /**
     * Indicates the money the user would pay for this Product
     */
    val cost: BigDecimal
        get() = BigDecimal.ZERO

    /**
     * Indicates if a card should be added to the user's profile
     */
    fun shouldAddCardToProfile(): Boolean {
        // Off by default; only products that override this ask to save the card.
        return false
    }

    /**
     * Checks if this Product should always be displayed on review
     */
    fun shouldAlwaysDisplayOnReview(): Boolean {
        return false
    }

    /**
     * Checks if a product should show its total on review.
     */
    fun shouldShowTotalOnReview(): Boolean {
        // Unlike the other flags, this defaults to true, so a product hides its total only by
        // overriding it.
        return true
    }

    /**
     * Checks if a given Product has a high priority for display or ordering
     */
    fun isHighPriority(): Boolean {
        return false
    }

    /**
     * Converts Product type to a list of Ancillary Products
     */
    fun toAncillaryProducts(): List<AncillaryProduct>
}
