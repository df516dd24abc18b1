/*
 * Gives one static check for the seat inventory abstraction feature by forwarding to its
 * FeatureToggle on each call. The result always follows the toggle's current state.
 */
package com.aa.android.feature.manage;

import com.aa.android.toggles.FeatureToggle;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class AAFeatureSeatInventoryAbstraction {
    @NotNull
    public static final AAFeatureSeatInventoryAbstraction INSTANCE = new AAFeatureSeatInventoryAbstraction();

    private AAFeatureSeatInventoryAbstraction() {
    }

    @JvmStatic
    public static final boolean isEnabled() {
        return FeatureToggle.SEAT_INVENTORY_ABSTRACTION.isEnabled();
    }
}
