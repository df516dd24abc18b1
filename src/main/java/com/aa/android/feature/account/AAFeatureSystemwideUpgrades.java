package com.aa.android.feature.account;

import com.aa.android.feature.AAFeature;
import com.aa.android.feature.account.local.AAFeatureSystemwideUpgradesNative;
import com.aa.android.model.user.EliteStatus;

import org.apache.commons.lang3.NotImplementedException;

public abstract class AAFeatureSystemwideUpgrades extends AAFeature {

	/**
	 * Each call builds a fresh native instance.
	 */
	public static AAFeatureSystemwideUpgrades getNativeInstance() {
		return new AAFeatureSystemwideUpgradesNative();
	}

	public static AAFeatureSystemwideUpgrades getJavaScriptInstance() {
		throw new NotImplementedException("JavaScript feature not implemented");
	}

	/**
	 * How relevant systemwide upgrades are for a member of the given elite status (0 = not shown).
	 */
	public abstract int getSystemWideUpgradesRelevancy(EliteStatus eliteStatus);
}
