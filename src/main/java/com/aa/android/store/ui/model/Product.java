package com.aa.android.store.ui.model;

import com.aa.android.store.PaymentProviderId;

import java.math.BigDecimal;
import java.util.List;

/**
 * One item of the store cart. cost defaults to zero and the label to the provider's id string, so
 * implementers override only what differs.
 */
public interface Product {

    ProductData<?> getData();

    int getCount();

    int getNumberOfPax();

    /**
     * The provider that pays for this product.
     */
    PaymentProviderId getProviderId();

    /**
     * A product label for display and downstream analytics.
     */
    default String getProductLabel() {
        return getProviderId().getProductIdString();
    }

    /**
     * The money the user pays for this product.
     */
    default BigDecimal getCost() {
        return BigDecimal.ZERO;
    }

    /**
     * Whether the card used should be added to the user's profile.
     */
    default boolean shouldAddCardToProfile() {
        return false;
    }

    /**
     * Whether this product is always shown on review, even when it costs nothing.
     */
    default boolean shouldAlwaysDisplayOnReview() {
        return false;
    }

    default boolean shouldShowTotalOnReview() {
        return true;
    }

    /**
     * High priority products are paid for first; the others only once all of them succeeded.
     */
    default boolean isHighPriority() {
        return false;
    }

    /**
     * The cart lines this product adds.
     */
    List<AncillaryProduct> toAncillaryProducts();
}
