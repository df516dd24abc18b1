package com.aa.android.relevancy;

import androidx.annotation.Nullable;

import com.aa.android.model.reservation.SegmentData;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Relevancy of a segment that departs from a European Union member state: 90 when it does (the
 * hazmat screens then show the EU rules), 0 otherwise or when the segment or its origin country is
 * unknown.
 */
public class EUOriginRelevancy {

	private static final Set<String> EU_COUNTRY_CODES = new HashSet<>(Arrays.asList(
			"AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE",
			"IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE"));

	public static EUOriginRelevancy getNativeInstance() {
		return new EUOriginRelevancy();
	}

	public int getRelevancy(@Nullable SegmentData segment) {
		String countryCode = segment != null ? segment.getOriginCountryCode() : null;
		if (countryCode != null && EU_COUNTRY_CODES.contains(countryCode.toUpperCase(Locale.US))) {
			return 90;
		}
		return 0;
	}
}
