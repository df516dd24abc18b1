/*
 * Overrides one feature gate on the shared Gating instance. It installs an override provider that
 * returns the given Gate for one feature key and null for every other key.
 */
package com.aa.android.util;

import com.aa.android.toggles.FeatureToggle;
import com.aa.android.toggles.Gate;
import com.aa.android.toggles.Gating;

import kotlin.jvm.functions.Function1;

public class GatingUtils {

    //override the DBA_AUCTION gate with the given one
    public static void toggleAuctionFeature(final Gate gates) {
        final Gating gating = Gating.getInstance();
        gating.getOverrideProvider();

        // Installing a provider replaces whichever one was set before, so calling the other method
        // here afterwards drops this override.
        gating.setOverrideProvider(new Function1<String, Gate>() {
            @Override
            public Gate invoke(String key) {
                if (FeatureToggle.DBA_AUCTION.getKey().equals(key)) {
                    return gates;
                }
                return null;
            }
        });

    }

    //override the SCHEDULE_CHANGE gate with the given one
    public static void toggleScheduleChange(final Gate gates) {
        final Gating gating = Gating.getInstance();
        gating.getOverrideProvider();
        gating.setOverrideProvider(new Function1<String, Gate>() {
            @Override
            public Gate invoke(String key) {
                if (FeatureToggle.SCHEDULE_CHANGE.getKey().equals(key)) {
                    return gates;
                }
                return null;
            }
        });
    }

}
