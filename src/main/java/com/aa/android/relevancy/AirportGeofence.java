package com.aa.android.relevancy;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.model.appconfig.Airport;
import com.google.android.gms.location.Geofence;

import java.util.Date;

/**
 * A circular geofence around the departure (type 0) or arrival (type 1) airport of the relevant
 * segment, valid until its expiry time. The request id names airport, type and expiry, so a fence
 * with a new expiry is requested under a new id and the old one can be removed without touching it.
 */
public final class AirportGeofence {

	private static final float RADIUS_METERS = 3000f;
	private static final int LOITERING_DELAY_MILLIS = 60 * 1000;
	private static final String SEPARATOR = "|";

	@NonNull
	private final Airport airport;
	private final int type;
	private final long expiryMillis;

	private AirportGeofence(@NonNull Airport airport, int type, long expiryMillis) {
		this.airport = airport;
		this.type = type;
		this.expiryMillis = expiryMillis;
	}

	/**
	 * Null when the airport code is unknown (no stored airport) or the expiry time has passed.
	 */
	@Nullable
	public static AirportGeofence create(@Nullable String airportCode, int type, @Nullable Date expiry) {
		if (airportCode == null || expiry == null || expiry.getTime() <= System.currentTimeMillis()) {
			return null;
		}
		Airport airport = Airport.queryByAirportCode(airportCode);
		return airport != null ? new AirportGeofence(airport, type, expiry.getTime()) : null;
	}

	/**
	 * Reads a fence written by toPersistentString; null when the text can't be read or the fence
	 * has expired.
	 */
	@Nullable
	public static AirportGeofence fromString(@Nullable String persisted) {
		if (persisted == null) {
			return null;
		}
		String[] parts = persisted.split("\\" + SEPARATOR);
		if (parts.length != 3) {
			return null;
		}
		try {
			return create(parts[0], Integer.parseInt(parts[1]), new Date(Long.parseLong(parts[2])));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	@NonNull
	public String toPersistentString() {
		return airport.getCode() + SEPARATOR + type + SEPARATOR + expiryMillis;
	}

	@NonNull
	public Airport getAirport() {
		return airport;
	}

	public int getType() {
		return type;
	}

	@NonNull
	public String getRequestId() {
		return toPersistentString();
	}

	public boolean containsLocation(@Nullable Location location) {
		if (location == null) {
			return false;
		}
		float[] distance = new float[1];
		Location.distanceBetween(location.getLatitude(), location.getLongitude(),
				airport.getLatitude(), airport.getLongitude(), distance);
		return distance[0] <= RADIUS_METERS;
	}

	@NonNull
	public Geofence createGeofence() {
		return new Geofence.Builder()
				.setRequestId(getRequestId())
				.setCircularRegion(airport.getLatitude(), airport.getLongitude(), RADIUS_METERS)
				.setExpirationDuration(Math.max(1L, expiryMillis - System.currentTimeMillis()))
				.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT
						| Geofence.GEOFENCE_TRANSITION_DWELL)
				.setLoiteringDelay(LOITERING_DELAY_MILLIS)
				.build();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof AirportGeofence)) {
			return false;
		}
		AirportGeofence other = (AirportGeofence) o;
		return type == other.type && expiryMillis == other.expiryMillis
				&& airport.getCode().equals(other.airport.getCode());
	}

	@Override
	public int hashCode() {
		int result = airport.getCode().hashCode();
		result = 31 * result + type;
		result = 31 * result + (int) (expiryMillis ^ (expiryMillis >>> 32));
		return result;
	}

	@NonNull
	@Override
	public String toString() {
		return "AirportGeofence{" + toPersistentString() + "}";
	}
}
