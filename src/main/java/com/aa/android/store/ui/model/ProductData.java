package com.aa.android.store.ui.model;

/**
 * Wraps the provider-specific payload of a {@link Product}; providers read it back through
 * getData() and check its type.
 */
public abstract class ProductData<T> {
    public abstract T getData();
}
