package com.aa.android.model.reservation;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.aa.android.aabase.util.DebugLog;
import com.aa.android.business.R;

import java.util.Locale;

/**
 * Status of a flight at the segment level.
 */
public enum FlightStatus {
	/** The status could not be determined. */
	UNKNOWN(R.string.blank, 0),

	/** This flight is on time. */
	ON_TIME(R.string.on_time, R.color.flight_status_on_time),

	/** This flight is delayed. */
	DELAYED(R.string.delayed, R.color.flight_status_delayed),

	/** This flight has been canceled. */
	CANCELLED(R.string.Cancelled, R.color.flight_status_canceled),

	/** This flight has been diverted. */
	DIVERTED(R.string.diverted, R.color.flight_status_delayed),

	/** This flight has arrived. */
	ARRIVED(R.string.arrived, R.color.flight_status_on_time),

	/** This flight has departed or is in flight. */
	DEPARTED(R.string.Departed, 0);

	/**
	 * Used only to log status strings that could not be parsed.
	 */
	private static final String TAG = FlightStatus.class.getSimpleName();

	private final int resourceId;
	/**
	 * 0 means no color resource; UNKNOWN and DEPARTED carry it, so check the status before
	 * resolving a color.
	 */
	private final int colorResourceId;

	/**
	 * Create a flight status object that wraps a resource id.
	 *
	 * @param resourceId The string resource id of the message.
	 * @param colorResourceId The color resource id for the text.
	 */
	FlightStatus(int resourceId, int colorResourceId) {

		this.resourceId = resourceId;
		this.colorResourceId = colorResourceId;
	}

	/**
	 * Converts a status string to an instance of FlightStatus.
	 *
	 * @param status String that represents FlightStatus
	 * @return FlightStatus value for given string, or Unknown if not found
	 */
	@NonNull
	public static FlightStatus fromString(String status) {
		if (status != null) {
			// Locale.US upper-casing makes matching ignore case the same way on every device
			// locale.
			status = status.toUpperCase(Locale.US);
			// Each status accepts several spellings, for example "on time", "OnTime" and "ON_TIME"
			// all give ON_TIME.
			if ("ON TIME".equals(status) || "ONTIME".equals(status) || "ON_TIME".equals(status)) {
				return ON_TIME;
			} else if ("DELAYED".equals(status) || "DELAYED ARRIVAL".equals(status)
			           || "DELAYED DEPARTURE".equals(status)) {
				return DELAYED;
			} else if ("CANCELLED".equals(status) || "CANCELED".equals(status)) {
				return CANCELLED;
			} else if ("ARRIVED".equals(status) || "ARRIVED AT GATE".equals(status)) {
				return ARRIVED;
			} else if ("DIVERTED".equals(status)) {
				return DIVERTED;
			} else if ("DEPARTED".equals(status) || "IN FLIGHT".equals(status)) {
				return DEPARTED;
			}
		}
		// Reached for null or unmatched input; the method never returns null.
		DebugLog.d(TAG, "Could not parse flight status: %s", status);

		return UNKNOWN;
	}

	/**
	 * Get the resource id string that represents this value.
	 *
	 * @return resource id of this value.
	 */
	public int getResourceId() {
		return resourceId;
	}

	/**
	 * Get the resource id string that represents this value.
	 *
	 * @param actualArrivedFromLastGate whether an arrived flight should be shown as departed
	 * @return resource id of this value.
	 */
	public int getResourceId(boolean actualArrivedFromLastGate) {
		// The flag only affects ARRIVED, which is then shown with the Departed string; all other
		// statuses ignore it.
		if (this == ARRIVED) {
			return actualArrivedFromLastGate ? R.string.Departed : getResourceId();
		}
		return getResourceId();
	}

	/**
	 * Get the display name based on given string resources.
	 *
	 * @param context The context to get the resource string.
	 * @return The display name based on the resource string.
	 */
	public String getDisplayName(Context context) {
		return context.getString(resourceId);
	}

	/**
	 * Gets the text color that represents this flight status
	 *
	 * @param resources resources to determine the text color for this status
	 * @return color to be used as text color for this status
	 */
	public int getTextColor(Resources resources) {
		return resources.getColor(colorResourceId);
	}

	/**
	 * Same flag rule as getResourceId(boolean), resolved to text.
	 */
	public String toDisplayName(Context context, boolean actualArrivedFromLastGate) {
		return context.getString(getResourceId(actualArrivedFromLastGate));
	}
}
