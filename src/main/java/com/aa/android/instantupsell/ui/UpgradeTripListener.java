/*
 * Single callback that receives a total both as an int and as a formatted string.
 */
package com.aa.android.instantupsell.ui;

import org.jetbrains.annotations.NotNull;

@kotlin.Deprecated(message = "Remove this when IU1 is no longer supported")
public interface UpgradeTripListener {
    void onUpdateTotal(int total, @NotNull String formattedTotal);
}
