/*
 * Builds the arguments that open the basic economy restrictions screen through SliderActivity,
 * with a close button and the selected flight parcelled under a fixed key.
 */
package com.aa.android.basiceconomyrestrictions.util;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.aa.android.model.reservation.FlightData;
import com.aa.android.ui.american.slider.view.SliderActivity;

public class RestrictionsUtils {

	@NonNull
	public static Bundle getBasicEconomyRestrictionsBundle(FlightData selectedFlight) {
		Bundle bundle = new SliderActivity.BundleBuilder().setIsCloseButtonPresent(true)
			.setAction("com.aa.android.action.basic_economy_restrictions").build();
		bundle.putParcelable("com.aa.android.flight_data", selectedFlight);
		return bundle;
	}

}
