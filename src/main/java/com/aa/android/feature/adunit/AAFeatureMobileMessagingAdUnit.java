/*
 * Abstract scoring for a messaging ad unit, not derived from AAFeature. Callers choose the
 * per-screen method that fits their context.
 */
package com.aa.android.feature.adunit;

import com.aa.android.model.Reservation;
import com.aa.android.model.user.AAUser;

public abstract class AAFeatureMobileMessagingAdUnit {

    public abstract int getRelevancy();

    public static AAFeatureMobileMessagingAdUnit getNativeInstance() {
        return new AAFeatureMobileMessagingAdUnitNative();
    }

    /**
     * Reservation and user may be null; the native implementation handles both.
     */
    public abstract int getRelevancyForHomeScreen(Reservation reservation, AAUser user);

    public abstract int getRelevancyForMyAccountScreen(AAUser user);
}
