package com.aa.android.feature.flightcard;

import com.aa.android.feature.AAFeature;
import com.aa.android.feature.flightcard.local.AAFeatureSameDayFlightChangeSeatsNative;

public abstract class AAFeatureSameDayFlightChangeSeats extends AAFeature {

	/**
	 * @return feature instance that works with native.
	 */
	public static AAFeatureSameDayFlightChangeSeats getNativeInstance() {
		// Each call returns a new AAFeatureSameDayFlightChangeSeatsNative; no instance is shared.
		return new AAFeatureSameDayFlightChangeSeatsNative();
	}

	/**
	 * Returns the relevancy of this feature.
	 * @return int relevancy
	 */
	public abstract int getSameDayFlightChangeSeatsRelevancy();
}
