/*
 * Wraps a loaded Venue for Locus listeners and passes each query straight to it. getAirport and
 * getVenue return the same object, and getDefaultBuilding looks up the building whose id the venue
 * reports as its default, which can be null.
 */
package com.aa.android.model.dorvomex;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvomex.sdk.maps.model.Building;
import com.dorvomex.sdk.maps.model.Venue;

import java.util.List;

public final class LocusAirport {

	@NonNull
	private final Venue venue;
	@NonNull
	private final Locus locus;

	LocusAirport(@NonNull Locus locus, @NonNull Venue venue) {
		this.locus = locus;
		this.venue = venue;
	}

	public Venue getVenue() {
		return venue;
	}

	@NonNull
	public String getAirportId() {
		return venue.getId();
	}

	@NonNull
	public String getDefaultBuildingId() {
		return venue.getDefaultBuildingId();
	}

	@NonNull
	public Venue getAirport() {
		return venue;
	}

	@Nullable
	public Building getDefaultBuilding() {
		return getBuilding(getDefaultBuildingId());
	}

	@Nullable
	public List<Building> getBuildings() {
		return venue.getBuildings();
	}

	@Nullable
	public Building getBuilding(@NonNull String buildingId) {
		return venue.getBuilding(buildingId);
	}
}
