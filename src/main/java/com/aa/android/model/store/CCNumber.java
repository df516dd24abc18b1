/*
 * Extends Validator with card-number rules. It adds a format string, a flag for Luhn checksum
 * validation, a card-type regex and the required digit count, which is held as a string rather
 * than a number.
 */
package com.aa.android.model.store;

import org.jetbrains.annotations.NotNull;

public interface CCNumber extends com.aa.android.model.store.Validator {
    @NotNull()
    public java.lang.String getFormatString();

    public void setFormatString(@NotNull()
    java.lang.String formatString);

    public boolean getLuhnValidate();

    public void setLuhnValidate(boolean luhnValidate);

    @NotNull()
    public java.lang.String getTypeRegex();

    public void setTypeRegex(@NotNull()
    java.lang.String typeRegex);

    @NotNull()
    public java.lang.String getTypeDigitsRequired();

    public void setTypeDigitsRequired(@NotNull()
    java.lang.String typeDigitsRequired);
}
