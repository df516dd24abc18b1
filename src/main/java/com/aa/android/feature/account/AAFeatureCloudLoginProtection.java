/*
 * Abstract gate for cloud login protection. It offers a static yes/no helper over the native
 * relevancy score, which depends on more than one toggle.
 */
package com.aa.android.feature.account;

import com.aa.android.feature.AAFeature;
import com.aa.android.feature.account.local.AAFeatureCloudLoginProtectionNative;

import org.apache.commons.lang3.NotImplementedException;

public abstract class AAFeatureCloudLoginProtection extends AAFeature {

    public static AAFeatureCloudLoginProtection getNativeInstance() {
        return new AAFeatureCloudLoginProtectionNative();
    }

    public static AAFeatureCloudLoginProtection getJavaScriptInstance() {
        throw new NotImplementedException("JavaScript feature not implemented");
    }
    
    public abstract int getRelevancy();

	/**
	 * Creates a new native instance per call and returns true only for a positive score, which the
	 * native class grants only when both the cloud login and guard toggles are enabled.
	 */
	public static boolean useCloudLoginProtectionService() {
		return getNativeInstance().getRelevancy() > 0;
	}
}
