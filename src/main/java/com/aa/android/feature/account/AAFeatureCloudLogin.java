/*
 * Abstract gate for cloud login. Its static helper turns the native relevancy score into a yes/no
 * answer for callers.
 */
package com.aa.android.feature.account;

import com.aa.android.feature.AAFeature;
import com.aa.android.feature.account.local.AAFeatureCloudLoginNative;

import org.apache.commons.lang3.NotImplementedException;

public abstract class AAFeatureCloudLogin extends AAFeature {

    public static AAFeatureCloudLogin getNativeInstance() {
        return new AAFeatureCloudLoginNative();
    }

    public static AAFeatureCloudLogin getJavaScriptInstance() {
        throw new NotImplementedException("JavaScript feature not implemented");
    }
    
    public abstract int getRelevancy();

	/**
	 * Builds a new native instance per call, so the result follows the toggle's current state; a
	 * score of 90 gives true and 0 gives false.
	 */
	public static boolean useCloudLoginService() {
		return getNativeInstance().getRelevancy() > 0;
	}
}
