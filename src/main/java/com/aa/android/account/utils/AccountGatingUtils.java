/*
 * Installs an override provider on the shared Gating instance so that the promotions badge toggle
 * key resolves to the passed gate.
 */
package com.aa.android.account.utils;

import com.aa.android.toggles.FeatureToggle;
import com.aa.android.toggles.Gate;
import com.aa.android.toggles.Gating;

import kotlin.jvm.functions.Function1;

public class AccountGatingUtils {
    public static void togglePromotionsBadgeFeature(final Gate gate) {
        Gating gating = Gating.getInstance();
        gating.getOverrideProvider();
        gating.setOverrideProvider(new Function1<String, Gate>() {
            @Override
            public Gate invoke(String s) {
                if (FeatureToggle.PROMOTIONS_BADGE.getKey().equals(s)) {
                    return gate;
                }
                // Every other key gets null from this provider.
                return null;
            }
        });
    }
}
