/*
 * Holds a private 24-hour cutoff constant for manage-trip key actions.
 */
package com.aa.android.managetrip.businessrules;

public final class ManageTripEligibilityKt {
    private static final long MANAGE_TRIP_KEY_ACTION_CUTOFF_IN_HOURS = 24;
}
