/*
 * Abstract gate for the basic economy seats disclosure. Its native factory returns the concrete
 * type, and relevancy there depends only on a toggle.
 */
package com.aa.android.feature.basiceconomy;

import com.aa.android.feature.AAFeature;
import com.aa.android.feature.basiceconomy.local.AAFeatureBasicEconomySeatsDisclosureNative;

import org.apache.commons.lang3.NotImplementedException;

public abstract class AAFeatureBasicEconomySeatsDisclosure extends AAFeature {

    public static AAFeatureBasicEconomySeatsDisclosureNative getNativeInstance() {
        return new AAFeatureBasicEconomySeatsDisclosureNative();
    }

    /**
     * Always throws; callers must use getNativeInstance.
     */
    public static AAFeatureBasicEconomySeatsDisclosure getJavaScriptInstance() {
        throw new NotImplementedException("JavaScript feature not implemented");
    }

    public abstract int getBasicEconomySeatsDisclosureRelevancy();
}
