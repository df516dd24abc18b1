package com.aa.android.feature.flightcard.local;

import com.aa.android.aabase.Objects;
import com.aa.android.feature.flightcard.AAFeatureOACheck;

import java.util.Locale;

/**
 * Compares the marketing and the operating carrier of a flight:
 * 0 when no other carrier operates it (no operator named, or the marketing carrier itself),
 * 20 when it is operated under another name ("X AS Y", a carrier flying as a brand),
 * 60 when another carrier operates it.
 * (40, which hides the aircraft type, and 80 are not given by this native check.)
 */
public class AAFeatureOACheckNative extends AAFeatureOACheck {

    private static final String DOING_BUSINESS_AS = " AS ";

    @Override
    public int getOAStatus(String marketingCarrier, String operatingCarrier) {
        if (Objects.isNullOrEmpty(operatingCarrier) || operatingCarrier.trim().isEmpty()) {
            return 0;
        }
        if (marketingCarrier != null && marketingCarrier.trim().equalsIgnoreCase(operatingCarrier.trim())) {
            return 0;
        }
        if (operatingCarrier.toUpperCase(Locale.US).contains(DOING_BUSINESS_AS)) {
            return 20;
        }
        return 60;
    }
}
