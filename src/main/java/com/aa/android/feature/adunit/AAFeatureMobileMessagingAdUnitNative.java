/*
 * Scores the messaging ad unit per screen. Each screen score first requires the toggle-based base
 * relevancy to be positive.
 */
package com.aa.android.feature.adunit;

import com.aa.android.model.Reservation;
import com.aa.android.model.user.AAUser;
import com.aa.android.toggles.FeatureToggle;

public class AAFeatureMobileMessagingAdUnitNative extends AAFeatureMobileMessagingAdUnit {

    @Override
    public int getRelevancy() {
        return FeatureToggle.MOBILE_MESSAGING_AD_UNIT.isEnabled() ? 90 : 0;
    }

	@Override
	public int getRelevancyForHomeScreen(Reservation reservation, AAUser user) {
		// A null user counts as not cobranded, so anonymous users can still see the unit.
		boolean isCobrandedMember = user != null && user.isCobrandedCardMember();
		// Example: toggle on, no reservation, non-cobranded user gives 90; any reservation or a
		// cobranded card gives 0.
		return reservation == null && !isCobrandedMember && getRelevancy() > 0 ? 90 : 0;
	}

	@Override
	public int getRelevancyForMyAccountScreen(AAUser user) {
		boolean isCobrandedMember = user != null && user.isCobrandedCardMember();
		// Same as the home screen rule but ignores reservations.
		return !isCobrandedMember && getRelevancy() > 0 ? 90 : 0;
	}
}
