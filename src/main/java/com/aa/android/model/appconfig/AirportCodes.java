/*
 * Builds an airport lookup from a JSON document. parse walks the airportLookup.airportList array
 * of key/value entries and splits each full name into a city and a state or country. It files each
 * entry three ways: by code in a TreeMap, and by full name under its city and under its state or
 * country in two TreeMultiMaps. The indexes are filled only by parse, through the private
 * constructor, and the getters return them without copying.
 */
package com.aa.android.model.appconfig;

import com.aa.android.util.TreeMultiMap;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AirportCodes {
	/**
	 * Keyed by airport code, so toList comes out in ascending code order; a later entry with a
	 * code already seen replaces the earlier Airport.
	 */
	private final TreeMap<String, Airport> mAirports;
	private final TreeMultiMap mCities;
	private final TreeMultiMap mStatesOrCountries;

	private AirportCodes(final TreeMap<String, Airport> airports, TreeMultiMap cities,
			TreeMultiMap statesOrCountries) {
		super();
		mAirports = airports;
		mCities = cities;
		mStatesOrCountries = statesOrCountries;
	}

	public static AirportCodes parse(String json) throws JSONException {
		final JSONObject jsonObject = new JSONObject(json);
		// getJSONObject, getJSONArray and getString throw JSONException when a key is missing, so
		// parse fails as a whole rather than returning a partial result.
		final JSONArray airportList = jsonObject.getJSONObject("airportLookup").getJSONArray("airportList");
		TreeMap<String, Airport> tmpAirports = new TreeMap<>();
		TreeMultiMap tmpCities = new TreeMultiMap();
		TreeMultiMap tmpStatesOrCountries = new TreeMultiMap();
		for (int i = 0; i < airportList.length(); i++) {
			String airportCode = airportList.getJSONObject(i).getString("key");
			String airportFullName = airportList.getJSONObject(i).getString("value");
			// The state or country follows the last ", "; the city runs from index 6 up to that comma
			int commaLastSpaceIndex = airportFullName.lastIndexOf(",");
			// For a value such as "ABC - Springfield, IL" the comma is at 17, giving "IL" here and
			// "Springfield" below. The comma must sit at index 6 or later with at least one
			// character after it; otherwise substring throws StringIndexOutOfBoundsException.
			String stateOrCountry = airportFullName.substring(commaLastSpaceIndex + 2);
			String city = airportFullName.substring(6, commaLastSpaceIndex);
			tmpAirports.put(airportCode, new Airport(airportCode, airportFullName, stateOrCountry, city));
			tmpCities.addValue(city, airportFullName);
			tmpStatesOrCountries.addValue(stateOrCountry, airportFullName);
		}
		return new AirportCodes(tmpAirports, tmpCities, tmpStatesOrCountries);
	}

	/**
	 * Falls back to a new empty map only when the field is null; otherwise callers receive the
	 * stored map itself.
	 */
	public TreeMap<String, Airport> getAirports() {
		return (mAirports != null) ? mAirports : new TreeMap<String, Airport>();
	}

	public TreeMultiMap getCities() {
		return (mCities != null) ? mCities : new TreeMultiMap();
	}

	public TreeMultiMap getStatesOrCountries() {
		return (mStatesOrCountries != null) ? mStatesOrCountries : new TreeMultiMap();
	}

	public List<Airport> toList() {
		return new ArrayList<>(getAirports().values());
	}

	public List<String> toNames() {
		int size = toList().size();
		List<String> names = new ArrayList<>(size);
		return names;
	}

	/**
	 * Immutable record of one entry, with the city and state or country that parse cut out of the
	 * full name.
	 */
	public static final class Airport {
		private final String mCode;
		private final String mFullName;
		private final String mStateOrCountry;
		private final String mCity;

		public Airport(String code, String fullName, String stateOrCountry, String city) {
			super();
			mCode = code;
			mFullName = fullName;
			mStateOrCountry = stateOrCountry;
			mCity = city;
		}

		public String getCode() {
			return mCode;
		}

		public String getFullName() {
			return mFullName;
		}

		public String getStateOrCountry() {
			return mStateOrCountry;
		}

		public String getCity() {
			return mCity;
		}

		@Override
		public String toString() {
			return "Airport{" + "mCode='" + mCode + '\'' + ", mFullName='" + mFullName + '\'' + ", mStateOrCountry='"
					+ mStateOrCountry + '\'' + ", mCity='" + mCity + '\'' + '}';
		}
	}
}
