package com.aa.android.store.ui.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A product that lowers the price of another product of the same provider (e.g. seat coupons).
 */
public interface ProductDiscount extends Product {
    /**
     * A discount adds no cart lines of its own.
     */
    @Override
    default List<AncillaryProduct> toAncillaryProducts() {
        return new ArrayList<>();
    }
}
