/*
 * Immutable snapshot of where the user is, pairing a presence value with the current and previous
 * locations. Each update returns a new object instead of changing this one. Equality covers the
 * value and both locations, which is what PresenceMonitor relies on to decide whether to notify
 * listeners.
 */
package com.aa.android.relevancy;

import android.location.Location;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.util.RelevancyUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class PresenceState {
	/**
	 * Presence values; PresenceMonitor's getCurrentPresenceValue produces only UNKNOWN,
	 * AWAY_FROM_AIRPORT, AT_DEPARTURE_AIRPORT, AT_ARRIVAL_AIRPORT and ON_PLANE.
	 */
	public static final int UNKNOWN = 0;
	public static final int NOT_INITIALIZED = 1;
	public static final int UNAVAILABLE = 2;
	public static final int ACCESS_DENIED = 3;
	public static final int AWAY_FROM_AIRPORT = 4;
	public static final int AT_DEPARTURE_AIRPORT = 5;
	public static final int AT_ARRIVAL_AIRPORT = 6;
	public static final int ON_PLANE = 7;
	public static final int NEAR_CORRECT_GATE = 8;
	public static final int NEAR_LOUNGE = 9;
	private final Location lastLocation;
	private final Location currentLocation;
	private final int value;

	private PresenceState(Location lastLocation, Location currentLocation, int value) {
		this.lastLocation = lastLocation;
		this.currentLocation = currentLocation;
		this.value = value;
	}

	@NonNull
	static PresenceState getDefault() {
		Location presentLocation = RelevancyUtils.get().getRelevancyBridge().getLastLocation();
		return new PresenceState(null, presentLocation, UNKNOWN);
	}

	@NonNull
	PresenceState update(Location location, int presenceState) {
		return new PresenceState(currentLocation, location, presenceState);
	}

	@NonNull
	PresenceState update(int presenceState) {
		return new PresenceState(lastLocation, currentLocation, presenceState);
	}

	@Nullable
	public Location getLastLocation() {
		return lastLocation;
	}

	@Nullable
	public Location getCurrentLocation() {
		return currentLocation;
	}

	public int getValue() {
		return value;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (other == null || getClass() != other.getClass()) return false;

		PresenceState that = (PresenceState) other;

		if (value != that.value) return false;
		if (currentLocation != null ? !currentLocation.equals(that.currentLocation) : that.currentLocation != null)
			return false;
		return !(lastLocation != null ? !lastLocation.equals(that.lastLocation) : that.lastLocation != null);

	}

	@Override
	public int hashCode() {
		int result = lastLocation != null ? lastLocation.hashCode() : 0;
		result = 31 * result + (currentLocation != null ? currentLocation.hashCode() : 0);
		result = 31 * result + value;
		return result;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("PresenceState{");
		sb.append(" value='").append(valueToString(value)).append('\'');
		sb.append('}');
		return sb.toString();
	}

	/**
	 * Unlisted numbers, including UNKNOWN itself, fall through to "Unknown".
	 */
	public static String valueToString(int value) {
		String name = "Unknown";
		switch (value) {
			case NOT_INITIALIZED:
				name = "Not initialized";
				break;
			case UNAVAILABLE:
				name = "Unavailable";
				break;
			case ACCESS_DENIED:
				name = "Access denied";
				break;
			case AWAY_FROM_AIRPORT:
				name = "Away from airport";
				break;
			case AT_DEPARTURE_AIRPORT:
				name = "At departure airport";
				break;
			case AT_ARRIVAL_AIRPORT:
				name = "At arrival airport";
				break;
			case ON_PLANE:
				name = "On plane";
				break;
			case NEAR_CORRECT_GATE:
				name = "Near correct gate";
				break;
			case NEAR_LOUNGE:
				name = "Near lounge";
				break;
		}
		return name;
	}

	/**
	 * Source-only annotation restricting int parameters to the constants above.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@IntDef({
			UNKNOWN,
			NOT_INITIALIZED,
			UNAVAILABLE,
			ACCESS_DENIED,
			AWAY_FROM_AIRPORT,
			AT_DEPARTURE_AIRPORT,
			AT_ARRIVAL_AIRPORT,
			ON_PLANE,
			NEAR_CORRECT_GATE,
			NEAR_LOUNGE,
	})
	public @interface Value {
	}
}
