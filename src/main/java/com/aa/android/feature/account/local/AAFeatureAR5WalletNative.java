/*
 * Scores the AR5 wallet as 90 while its native toggle is enabled and 0 otherwise.
 */
package com.aa.android.feature.account.local;

import com.aa.android.feature.account.AAFeatureAR5Wallet;
import com.aa.android.toggles.FeatureToggle;

public class AAFeatureAR5WalletNative extends AAFeatureAR5Wallet {

	@Override
	public int getRelevancy() {
		return FeatureToggle.AR5_WALLET_NATIVE.isEnabled() ? 90 : 0;
	}
}
