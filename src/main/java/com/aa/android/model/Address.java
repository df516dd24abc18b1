/*
 * Mutable postal address contract. Line1 and city are declared non-null, while line2, state and
 * zip code may be null, so callers must null-check those three before using them.
 */
package com.aa.android.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base address
 */
public interface Address {
    @NotNull()
    public String getLine1();

    public void setLine1(@NotNull()
    String line1);

    @Nullable()
    public String getLine2();

    public void setLine2(@Nullable()
    String line2);

    @NotNull()
    public String getCity();

    public void setCity(@NotNull()
    String city);

    @Nullable()
    public String getState();

    public void setState(@Nullable()
    String state);

    @Nullable()
    public String getZipCode();

    public void setZipCode(@Nullable()
    String zipCode);
}
