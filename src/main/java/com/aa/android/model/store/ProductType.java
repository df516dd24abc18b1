/*
 * Product kinds, each paired with the string written when serialized. That string usually matches
 * the constant name, but InstantUpsell serializes as "Trip upgrade", so name() cannot stand in for
 * getSerializedName().
 */
package com.aa.android.model.store;

import org.jetbrains.annotations.NotNull;

public enum ProductType {
    Bag("Bag"),
    InstantUpsell("Trip upgrade"),
    LoadFactorBasedUpgrade("LoadFactorBasedUpgrade"),
    SameDayFlightChange("SameDayFlightChange"),
    Seat("Seat"),;

    @NotNull()
    private final java.lang.String serializedName;

    ProductType(java.lang.String serializedName) {
        this.serializedName = serializedName;
    }

    /**
     * Get the string value to serialize for this enum.
     */
    @NotNull()
    public final java.lang.String getSerializedName() {
        return serializedName;
    }
}
