/*
 * Mutable record of a saved payment card. It holds a non-null id, type and last four digits, an
 * optional nickname, and flags for whether the card is primary and whether a CVV is required.
 */
package com.aa.android.model.store;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface StoredCard {
    @NotNull()
    public java.lang.String getId();

    public void setId(@NotNull()
    java.lang.String id);

    @NotNull()
    public java.lang.String getType();

    public void setType(@NotNull()
    java.lang.String type);

    @NotNull()
    public java.lang.String getLast4();

    public void setLast4(@NotNull()
    java.lang.String last4);

    @Nullable()
    public java.lang.String getNickname();

    public void setNickname(@Nullable()
    java.lang.String nickname);

    public boolean isPrimary();

    public void setPrimary(boolean primary);

    public boolean isCvvRequired();

    public void setCvvRequired(boolean cvvRequired);
}
