/*
 * Saved payment profile with an optional email, a non-null payment Address and a non-null list of
 * StoredCard entries. The setter accepts a list of any StoredCard subtype, while the getter
 * returns List<StoredCard>.
 */
package com.aa.android.model.store;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StoredPaymentInfo {
    @Nullable()
    public java.lang.String getEmailAddress();

    public void setEmailAddress(@Nullable()
    java.lang.String emailAddress);

    @NotNull()
    public com.aa.android.model.Address getPaymentAddress();

    public void setPaymentAddress(@NotNull()
    com.aa.android.model.Address paymentAddress);

    @NotNull()
    public java.util.List<StoredCard> getStoredCards();

    public void setStoredCards(@NotNull()
    java.util.List<? extends com.aa.android.model.store.StoredCard> storedCards);
}
