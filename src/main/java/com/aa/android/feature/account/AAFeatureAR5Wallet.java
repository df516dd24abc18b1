/*
 * Abstract gate for the AR5 wallet feature. getNativeInstance returns a new native subclass each
 * time, and that subclass derives getRelevancy from a feature toggle.
 */
package com.aa.android.feature.account;

import com.aa.android.feature.AAFeature;
import com.aa.android.feature.account.local.AAFeatureAR5WalletNative;

import org.apache.commons.lang3.NotImplementedException;

public abstract class AAFeatureAR5Wallet extends AAFeature {

	public static AAFeatureAR5Wallet getNativeInstance() {
		return new AAFeatureAR5WalletNative();
	}

	/**
	 * Always throws, so callers must use getNativeInstance.
	 */
	public static AAFeatureAR5Wallet getJavaScriptInstance() {
		throw new NotImplementedException("JavaScript feature not implemented");
	}

	public abstract int getRelevancy();
}
