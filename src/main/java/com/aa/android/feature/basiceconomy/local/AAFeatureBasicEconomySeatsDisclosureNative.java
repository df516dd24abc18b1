/*
 * Seats disclosure relevancy is 90 when its toggle is enabled and 0 otherwise, read fresh on each
 * call.
 */
package com.aa.android.feature.basiceconomy.local;

import com.aa.android.feature.basiceconomy.AAFeatureBasicEconomySeatsDisclosure;
import com.aa.android.toggles.FeatureToggle;

public class AAFeatureBasicEconomySeatsDisclosureNative extends AAFeatureBasicEconomySeatsDisclosure {

	@Override
	public int getBasicEconomySeatsDisclosureRelevancy() {
		return FeatureToggle.BASIC_ECONOMY_SEATS_DISCLOSURE.isEnabled() ? 90 : 0;
	}
}
