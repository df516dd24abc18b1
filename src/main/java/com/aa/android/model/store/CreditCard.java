/*
 * Read-only description of an accepted card type. It gives the image name and type label, plus
 * separate validators for the number, expiry date and CVV, all non-null.
 */
package com.aa.android.model.store;

import org.jetbrains.annotations.NotNull;

public interface CreditCard {
    @NotNull()
    public java.lang.String getImageName();

    @NotNull()
    public java.lang.String getCardType();

    @NotNull()
    public com.aa.android.model.store.CCNumber getCardNumber();

    @NotNull()
    public com.aa.android.model.store.Validator getExpDateValidator();

    @NotNull()
    public com.aa.android.model.store.Validator getCvvNumberValidator();
}
