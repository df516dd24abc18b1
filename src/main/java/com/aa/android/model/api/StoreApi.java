/*
 * Store operations that each return a DataReply. The two purchase variants take the same product
 * list and payment and yield a PurchaseResponse. The two lookups fetch the stored payment info and
 * the valid credit card types.
 */
package com.aa.android.model.api;

import org.jetbrains.annotations.NotNull;

public interface StoreApi {
    @NotNull()
    public com.aa.android.model.api.DataReply<com.aa.android.model.store.PurchaseResponse> purchase(@NotNull()
    java.util.ArrayList<com.aa.android.model.store.Product<?>> products, @NotNull()
    com.aa.android.model.store.Payment payment);

    @NotNull()
    public com.aa.android.model.api.DataReply<com.aa.android.model.store.PurchaseResponse> purchaseLegacy(@NotNull()
    java.util.ArrayList<com.aa.android.model.store.Product<?>> products, @NotNull()
    com.aa.android.model.store.Payment payment);

    @NotNull()
    public com.aa.android.model.api.DataReply<com.aa.android.model.store.StoredPaymentInfo> storedPayments();

    @NotNull()
    public com.aa.android.model.api.DataReply<java.util.List<com.aa.data2.store.model.CreditCard>> validPaymentTypes();
}
