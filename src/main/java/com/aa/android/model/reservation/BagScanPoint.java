/*
 * Records one scan of a checked bag: scan type, time, city, airline and flight number. The static
 * populate method merges fields from a shared scan-data object with those of a single scan point.
 * The nested ScanType maps raw scan codes to display strings and to the arrived and
 * hide-flight-number flags.
 */
package com.aa.android.model.reservation;

import androidx.annotation.StringRes;

import com.aa.android.aabase.AALibUtils;
import com.aa.android.aabase.model.AADateTime;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.business.R;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to contain data that applies to a single bag scan event on a single bag
 */
public class BagScanPoint {
	private ScanType scanType = ScanType.NONE;
	private AADateTime scanTime = null;
	private String scanCity = null;
	private String airlineCode = null;
	private String flightNumber = null;

	/**
	 * City, airline and flight number come from scanData, which is shared by every point in that
	 * scan group. Type and time come from the individual scanPoint. Absent or null keys leave the
	 * defaults of null or NONE.
	 */
	public static void populateBagScanPointFromData(BagScanPoint point, JSONObject scanPoint,
	                                                JSONObject scanData) throws JSONException {
		if (!scanData.isNull("scanCity"))
			point.setScanCity(scanData.optString("scanCity"));
		if (!scanData.isNull("airlineCode"))
			point.setAirlineCode(scanData.optString("airlineCode"));
		if (!scanData.isNull("flightNumber"))
			point.setFlightNumber(scanData.optString("flightNumber"));
		if (!scanPoint.isNull("scanType"))
			point.setScanType(scanPoint.optString("scanType"));
		if (!scanPoint.isNull("scanTime"))
			point.setScanTime(AADateTimeUtils.parseDateFromAA(scanPoint.optString("scanTime")));
	}

	public void setScanType(String scanType) {
		// A blank or whitespace-only code maps to NONE. A null code throws NullPointerException at
		// trim.
		if (scanType.trim().length() == 0) {
			this.scanType = ScanType.NONE;
		} else {
			this.scanType = ScanType.fromString(scanType);
		}
	}

	public ScanType getScanType() {
		return scanType;
	}

	public void setScanTime(DateTime scanTime) {
		this.scanTime = new AADateTime(scanTime);
	}

	public AADateTime getScanTime() {
		return scanTime;
	}

	public void setScanCity(String scanCity) {
		this.scanCity = scanCity;
	}

	public String getScanCity() {
		return scanCity;
	}

	public void setAirlineCode(String airlineCode) {
		this.airlineCode = airlineCode;
	}

	public String getAirlineCode() {
		return airlineCode;
	}

	public void setFlightNumber(String flightNumber) {
		this.flightNumber = flightNumber;
	}

	public String getFlightNumber() {
		return flightNumber;
	}

	public enum ScanType {
		CLAIM_SCAN("CLAIMSCAN", R.string.baggage_claim),
		BC_INCORRECT_CITY("BCINCORRECTCITY", R.string.baggage_claim),
		OFFLOAD_FROM_CONTAINER("OFFLD_FRM_CNTNR", R.string.unloaded_from_plane),
		OFFLOAD_FROM_AIRCRAFT("OFFLD_FRM_ACRFT", R.string.unloaded_from_plane),
		LOAD_TO_CONTAINER("LOAD_TO_CNTNR", R.string.loaded_on_plane),
		LOAD_TO_AIRCRAFT("LOAD_TO_ACRFT", R.string.loaded_on_plane),
		ON_HAND("MASSOH", R.string.baggage_service_office),
		BSO_INCORRECT_CITY("BSOINCORRECTCITY", R.string.baggage_service_office),
		FWD_SCAN("FWDSCAN", R.string.en_route_arriving_soon),
		CHECKIN("CHECKIN", R.string.bags_checked_in),
		/**
		 * Fallback for blank or unrecognized codes; its display string uses the empty string
		 * resource.
		 */
		NONE("NONE", R.string.empty);

		private final String scanCode;
		@StringRes
		private final int displayStringResource;

		ScanType(String code, int displayStringResource) {
			this.scanCode = code;
			this.displayStringResource = displayStringResource;
		}

		public String getScanCode() {
			return this.scanCode;
		}

		public String getDisplayString() {
			// The text is looked up from the resource on each call rather than stored in the
			// constant.
			return AALibUtils.get().getString(displayStringResource);
		}

		/**
		 * The contains check is case-sensitive, but the loop that follows is not. For example,
		 * "PRE_CHECKIN" gives CHECKIN through contains, "checkin" gives CHECKIN through the loop,
		 * "offld_frm_acrft" gives OFFLOAD_FROM_AIRCRAFT, and "XYZ" gives NONE.
		 */
		public static ScanType fromString(String scanCode) {
			//Handle anything with "CHECKIN" that we are supposed to get
			if (scanCode.contains("CHECKIN"))
				return CHECKIN;

			for (ScanType t : ScanType.values()) {
				if (scanCode.equalsIgnoreCase(t.getScanCode())) {
					return t;
				}
			}
			return NONE;
		}

		/**
		 * Returns true only for ON_HAND and CLAIM_SCAN. BC_INCORRECT_CITY shares the claim display
		 * text but is not treated as arrived.
		 */
		public boolean isArrived() {
			switch (this) {
				case ON_HAND:
				case CLAIM_SCAN:
					return true;
			}
			return false;
		}

		/**
		 * Returns true for ON_HAND, CHECKIN, FWD_SCAN and BSO_INCORRECT_CITY. Every other type,
		 * including NONE, keeps its flight number.
		 */
		public boolean shouldHideFlightNumber() {
			switch (this) {
				case ON_HAND:
				case CHECKIN:
				case FWD_SCAN:
				case BSO_INCORRECT_CITY:
					return true;
			}
			return false;
		}
	}
}
