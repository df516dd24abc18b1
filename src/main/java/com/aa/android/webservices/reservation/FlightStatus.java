/*
 * Maps status strings from the services onto five flight states, each tied to a display string
 * resource. Matching ignores case through Locale.US upper-casing, and fromString falls back to
 * ON_TIME when nothing matches.
 */
package com.aa.android.webservices.reservation;

import android.content.Context;

import com.aa.android.R;
import com.aa.android.util.Logger;

import java.util.Locale;

public enum FlightStatus {

	ON_TIME(R.string.on_time),
	DELAYED(R.string.delayed),
	CANCELLED(R.string.Cancelled),
	DIVERTED(R.string.diverted),
	ARRIVED(R.string.arrived);

	private static final String TAG = FlightStatus.class.getSimpleName();

	private final int resourceId;

	private FlightStatus(int resourceId) {
		this.resourceId = resourceId;
	}

	/**
	 * For example, "Delayed 20 min" gives DELAYED through the substring test, while null or
	 * "Boarding" gives ON_TIME.
	 */
	public static FlightStatus fromString(String status) {
		FlightStatus ret = fromStringOrNull(status);
		if (ret == null) {
			ret = ON_TIME;
		}
		return ret;
	}

	private static FlightStatus fromStringOrNull(String status) {
		if (status != null) {
			status = status.toUpperCase(Locale.US);
			if ("ON TIME".equals(status) || "ONTIME".equals(status)) {
				return ON_TIME;
			} else if (status.contains("DELAYED")) {
				return DELAYED;
			} else if ("CANCELLED".equals(status)) {
				return CANCELLED;
			} else if ("ARRIVED".equals(status)) {
				return ARRIVED;
			} else if ("DIVERTED".equals(status)) {
				return DIVERTED;
			}
		}
		Logger.debugFormat(TAG, "Could not parse flight status: %s", status);
		return null;
	}

	public int getResourceId() {
		return this.resourceId;
	}

	/**
	 * Only ARRIVED changes: it shows the Departed string when the flag is true, and every other
	 * state returns its own resource.
	 */
	public int getResourceId(boolean departedOtherwiseArrived) {
		if (this == ARRIVED) {
			return departedOtherwiseArrived ? R.string.Departed : getResourceId();
		} else {
			return getResourceId();
		}
	}

	public String getDisplayName(Context context) {
		return context.getString(this.resourceId);
	}

	public String toDisplayName(Context context, boolean departedOtherwiseArrived) {
		return context.getString(getResourceId(departedOtherwiseArrived));
	}

}
