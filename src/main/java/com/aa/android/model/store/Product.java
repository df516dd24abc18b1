/*
 * Purchasable item with a non-null id, a BigDecimal total cost and type-specific details of
 * parameter T. The details carry no nullness annotation.
 */
package com.aa.android.model.store;

import org.jetbrains.annotations.NotNull;

public interface Product<T extends java.lang.Object> {
    @NotNull()
    public java.lang.String getProductId();

    public void setProductId(@NotNull()
    java.lang.String productId);

    @NotNull()
    public java.math.BigDecimal getTotalCost();

    public void setTotalCost(@NotNull()
    java.math.BigDecimal totalCost);

    public T getProductDetails();

    public void setProductDetails(T productDetails);
}
