/*
 * Abstract gate for basic economy restrictions, scored per flight rather than globally. The native
 * factory is typed to the concrete native class, so callers get it without a cast.
 */
package com.aa.android.feature.basiceconomy;

import com.aa.android.feature.AAFeature;
import com.aa.android.feature.basiceconomy.local.AAFeatureBasicEconomyRestrictionsNative;
import com.aa.android.model.reservation.FlightData;

import org.apache.commons.lang3.NotImplementedException;

public abstract class AAFeatureBasicEconomyRestrictions extends AAFeature {

    public static AAFeatureBasicEconomyRestrictionsNative getNativeInstance() {
        return new AAFeatureBasicEconomyRestrictionsNative();
    }

    /**
     * Always throws; only the native instance is available.
     */
    public static AAFeatureBasicEconomyRestrictions getJavaScriptInstance() {
        throw new NotImplementedException("JavaScript feature not implemented");
    }

    /**
     * The native version returns 0 when the flight has no basic economy info.
     */
    public abstract int getBasicEconomyRestrictionsRelevancy(FlightData flightData);
}
