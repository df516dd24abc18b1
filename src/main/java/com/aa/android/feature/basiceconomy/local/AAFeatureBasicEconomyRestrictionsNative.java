/*
 * Scores basic economy restrictions for a single flight: 90 only when the toggle is on and the
 * flight carries basic economy info.
 */
package com.aa.android.feature.basiceconomy.local;

import com.aa.android.feature.basiceconomy.AAFeatureBasicEconomyRestrictions;
import com.aa.android.model.reservation.FlightData;
import com.aa.android.toggles.FeatureToggle;

public class AAFeatureBasicEconomyRestrictionsNative extends AAFeatureBasicEconomyRestrictions {

	@Override
	public int getBasicEconomyRestrictionsRelevancy(FlightData flightData) {
		// The toggle is checked first, so flightData is not read while the toggle is off; once it
		// is on, flightData must be non-null.
		return FeatureToggle.BASIC_ECONOMY_RESTRICTIONS.isEnabled() && flightData.getBEInfo() != null ? 90 : 0;
	}
}
