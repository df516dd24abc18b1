/*
 * Native variant of the same-day flight change seats feature, reporting the constant relevancy 90.
 */
package com.aa.android.feature.flightcard.local;

import com.aa.android.feature.flightcard.AAFeatureSameDayFlightChangeSeats;

public class AAFeatureSameDayFlightChangeSeatsNative extends AAFeatureSameDayFlightChangeSeats {
	@Override
	public int getSameDayFlightChangeSeatsRelevancy() {
		return 90;
	}
}
