/*
 * Holds one airport both as a record read from JSON by Gson and as an ORMLite row in the airports
 * table, keyed by its code. Static helpers read that table through DbUtils: one looks up a row by
 * code and one counts rows. The map position and the display label are built from the stored
 * fields on first request and cached in transient fields, which neither Gson nor ORMLite stores.
 * Identity is the code alone, so two instances with the same code are equal whatever their other
 * fields hold.
 */
package com.aa.android.model.appconfig;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aa.android.aabase.Objects;
import com.aa.android.database.DbConstants;
import com.aa.android.database.DbUtils;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "airports")
public final class Airport implements DbConstants {

	/**
	 * Country code for which getFullName prefers the state code over the country name.
	 */
	public static final String US = "US";

	/**
	 * The code is the primary key, so there is at most one row per code, and queryByAirportCode
	 * looks rows up by it.
	 */
	@DatabaseField(id = true, canBeNull = false, index = true, columnName = "code")
	@SerializedName("code")
	private final String code;

	@DatabaseField(columnName = "name")
	@SerializedName("name")
	private final String name;

	@DatabaseField(columnName = "city")
	@SerializedName("city")
	private final String city;

	@SuppressWarnings("FieldCanBeLocal")
	@DatabaseField(columnName = "country_name")
	@SerializedName("countryName")
	private final String countryName;

	@DatabaseField(columnName = "country_code")
	@SerializedName("countryCode")
	private final String countryCode;

	@DatabaseField(columnName = "state_code")
	@SerializedName("stateCode")
	private final String stateCode;

	@DatabaseField(columnName = "latitude")
	@SerializedName("latitude")
	private final double latitude;

	@DatabaseField(columnName = "longitude")
	@SerializedName("longitude")
	private final double longitude;

	@DatabaseField(columnName = "admirals_club_url")
	@SerializedName("admiralsClubUrl")
	private final String admiralsClubUrl;

	@DatabaseField(columnName = "hide_country_name")
	@SerializedName("hideCountryName")
	private final boolean hideCountryName;

	/**
	 * Built by getLatLng on its first call; transient keeps it out of Gson, and having no
	 * DatabaseField keeps it out of the table.
	 */
	private transient LatLng latLng;

	/**
	 * Cached label from getFullName, never recomputed, which holds because every field it reads is
	 * final.
	 */
	private transient String fullName;

	/**
	 * Neither stored nor deserialized; it starts true and changes only through
	 * setIsFlightStatusAirport.
	 */
	private transient boolean isFlightStatusAirport = true;

	/**
	 * Sets empty strings, zero coordinates and hideCountryName false; ORMLite requires a
	 * no-argument constructor, and it and Gson then fill the final fields by reflection.
	 */
	@SuppressWarnings("MagicNumber")
	public Airport() {
		this("", "", "", "", "", "", 0.00, 0.00, "", false);
	}

	public Airport(String name, String code, String city, String countryName, String countryCode, String stateCode, double latitude, double longitude, String admiralsClubUrl, boolean hideCountryName) {
		this.name = name;
		this.city = city;
		this.code = code;
		this.countryName = countryName;
		this.countryCode = countryCode;
		this.stateCode = stateCode;
		this.latitude = latitude;
		this.longitude = longitude;
		this.admiralsClubUrl = admiralsClubUrl;
		this.hideCountryName = hideCountryName;
	}

	/**
	 * Returns the row whose code equals airportCode, or null when airportCode is null despite the
	 * annotation.
	 */
	@Nullable
	public static Airport queryByAirportCode(@NonNull final String airportCode) {

		if (airportCode == null) {
			return null;
		}

		return DbUtils.workOnDb(Airport.class, new DbUtils.DaoHelper<Airport, Airport>() {

			@Override
			public Airport doWorkOnDao(Dao<Airport, ?> dao) throws Exception {

				// The cast is needed because queryForId takes the id type, and this table's id
				// column is the String code.
				return ((Dao<Airport, String>) dao).queryForId(airportCode);
			}

		});
	}

	public static long countOf() {

		// Row count of the airports table, obtained through DbUtils.longWorkOnDb.
		return DbUtils.longWorkOnDb(Airport.class, new DbUtils.DaoHelper<Airport, Long>() {

			@Override
			public Long doWorkOnDao(Dao<Airport, ?> dao) throws Exception {

				return dao.countOf();
			}

		});
	}

	/**
	 * IATA code
	 */
	public String getCode() {
		return this.code;
	}

	/**
	 * airport name
	 */
	public String getName() {
		return this.name;
	}

	public String getCity() {
		return this.city;
	}

	/**
	 * country name e.g. United States
	 */
	public String getCountryName() {
		return this.countryName;
	}

	/**
	 * IATA country code e.g. US
	 */
	public String getCountryCode() {
		return this.countryCode;
	}

	/**
	 * IATA state code e.g. NC
	 */
	public String getStateCode() {
		return this.stateCode;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/**
	 * Created once from the stored coordinates and reused on later calls.
	 */
	public LatLng getLatLng() {
		if (this.latLng == null) {
			this.latLng = new LatLng(this.latitude, this.longitude);
		}

		return this.latLng;
	}

	/**
	 * Builds the label once and caches it. Example: CLT with countryCode US and stateCode NC gives
	 * "CLT - Charlotte Douglas International, NC"; LHR with countryCode GB gives "LHR - Heathrow,
	 * United Kingdom"; with hideCountryName true, CLT gives only "CLT - Charlotte Douglas
	 * International".
	 */
	public String getFullName() {
		if (this.fullName == null) {
			// A US airport with a null or empty state code falls back to the country name, as does
			// every non-US airport.
			String stateOrCountry = US.equals(this.countryCode) && !Objects.isNullOrEmpty(this.stateCode) ? this.stateCode : this.countryName;

			if (hideCountryName) {
				this.fullName = String.format("%s - %s", this.code, this.name);
			} else {
				this.fullName = String.format("%s - %s, %s", this.code, this.name, stateOrCountry);
			}
		}

		return this.fullName;
	}

	public void setIsFlightStatusAirport(boolean isFlightStatusAirport) {
		this.isFlightStatusAirport = isFlightStatusAirport;
	}

	public boolean isFlightStatusAirport() {
		return this.isFlightStatusAirport;
	}

	@NonNull
	public String getAdmiralsClubUrl() {
		// A null URL from the table or the JSON is returned as an empty string, so callers can
		// test isEmpty without a null check.
		return admiralsClubUrl == null ? "" : admiralsClubUrl;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Airport)) return false;

		Airport airport = (Airport) o;

		// Only the code decides equality, matching hashCode, so a HashSet or HashMap keeps one
		// airport per code even if names or coordinates differ.
		return (code != null ? code.equals(airport.code) : airport.code == null);
	}

	@Override
	public int hashCode() {
		return code != null ? code.hashCode() : 0;
	}

	/**
	 * admiralsClubUrl, hideCountryName and the cached fields are left out of this text.
	 */
	@Override
	public String toString() {
		return "Airport{" +
				"code='" + code + '\'' +
				", name='" + name + '\'' +
				", city='" + city + '\'' +
				", countryName='" + countryName + '\'' +
				", countryCode='" + countryCode + '\'' +
				", stateCode='" + stateCode + '\'' +
				", latitude=" + latitude +
				", longitude=" + longitude +
				'}';
	}
}
