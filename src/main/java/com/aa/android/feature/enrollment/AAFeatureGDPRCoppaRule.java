/*
 * Defines the abstract GDPR/COPPA rule feature: getNativeInstance returns a new native subclass,
 * while getJavaScriptInstance always throws NotImplementedException, so only the native path can
 * be used.
 */
package com.aa.android.feature.enrollment;

import com.aa.android.feature.AAFeature;

import org.apache.commons.lang3.NotImplementedException;

public abstract class AAFeatureGDPRCoppaRule extends AAFeature {
    public static AAFeatureGDPRCoppaRuleNative getNativeInstance() {
        return new AAFeatureGDPRCoppaRuleNative();
    }
    public static AAFeatureGDPRCoppaRule getJavaScriptInstance() {
        throw new NotImplementedException("JavaScript feature not implemented");
    }
    public abstract int getGDPRCoppaRuleRelevancy();
}
