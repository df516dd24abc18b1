package com.aa.android.model.appconfig;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AAListUtils;
import com.aa.android.aabase.util.TreeMultiMap;
import com.aa.android.database.DbUtils;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

/**
 * Class that contains a list of airports and some convenience methods for accessing them from maps
 */
public class Airports {
	@SerializedName("airportLookup") private final Inner mAirportLookup;

	/**
	 * These are transient, so Gson neither reads nor writes these caches. Each one is built from
	 * the airport list on first use.
	 */
	private transient volatile TreeMap<String, Airport> mAirportCodesMap;
	private transient volatile TreeMultiMap<Airport> mCitiesMap;
	private transient volatile TreeMultiMap<Airport> mCountryStateMap;
	private transient volatile List<String> mFullNames;

	@SuppressWarnings("unused")//used by serialization
	public Airports() {
		// Gson calls this and then sets mAirportLookup from the JSON. With no "airportLookup", the
		// Inner holds a null list and getAirports returns an empty list.
		this(null);
	}

	@VisibleForTesting
	public Airports(List<Airport> airports) {
		this.mAirportLookup = new Inner(airports);
	}

	/**
	 * Get a list of airports that are contained within this containing objects.
	 */
	public List<Airport> getAirports() {
		return mAirportLookup == null ? Collections.<Airport>emptyList() : mAirportLookup.getAirports();
	}

	/**
	 * Get a map of airport codes.
	 */
	@NonNull
	public TreeMap<String, Airport> getAirportCodesMap() {
		if (mAirportCodesMap == null) {
			synchronized (this) {
				// This re-check under the lock means a caller that waited while another thread
				// built the map returns that map instead of rebuilding it.
				if (mAirportCodesMap != null) {
					return mAirportCodesMap;
				}
				TreeMap<String, Airport> codesMap = new TreeMap<>();
				for (Airport airport : getAirports()) {
					// Keyed by airport code; if two airports share a code, the later one in the
					// list wins.
					codesMap.put(airport.getCode(), airport);
				}
				mAirportCodesMap = codesMap;
			}
		}
		return mAirportCodesMap;
	}

	/**
	 * Get a map between cities, and their airports (a city can have multiple airports
	 * associated with it).
	 */
	public TreeMultiMap<Airport> getCitiesMap() {
		if (mCitiesMap == null) {
			synchronized (this) {
				if (mCitiesMap != null) {
					return mCitiesMap;
				}
				TreeMultiMap<Airport> citiesMap = new TreeMultiMap<>();
				for (Airport airport : getAirports()) {
					// A city may map to several airports, so each airport is added under its city
					// rather than replacing the previous one.
					citiesMap.addValue(airport.getCity(), airport);
				}
				mCitiesMap = citiesMap;
			}
		}
		return mCitiesMap;
	}

	/**
	 * Get a map between state and country values to airports associated with those values.
	 *
	 * For example: given the city of "Los Angeles" if one searched the map by the key values
	 * such as "CA" (State), "USA" (Country Code) or "United States" (Full Country name) they should
	 * receive a list of airports (ex. "LAX", "LUR", "LGB", "HHR", "CNO", etc.)
	 */
	public TreeMultiMap<Airport> getCountryStateMap() {
		if (mCountryStateMap == null) {
			synchronized (this) {
				if (mCountryStateMap != null) {
					return mCountryStateMap;
				}
				TreeMultiMap<Airport> countryStateMap = new TreeMultiMap<>();
				for (Airport airport : getAirports()) {
					// Each airport goes in under up to three keys. A null or empty state, country
					// code or country name is left out, so no blank key is added.
					String stateCode = Objects.emptyToNull(airport.getStateCode());
					if (stateCode != null) {
						countryStateMap.addValue(stateCode, airport);
					}
					String countryCode = Objects.emptyToNull(airport.getCountryCode());
					if (countryCode != null) {
						countryStateMap.addValue(countryCode, airport);
					}
					String countryName = Objects.emptyToNull(airport.getCountryName());
					if (countryName != null) {
						countryStateMap.addValue(countryName, airport);
					}
				}
				mCountryStateMap = countryStateMap;
			}
		}
		return mCountryStateMap;
	}

	/**
	 * Get the full names of <em>all</em> the airports.
	 */
	public List<String> toFullNames() {
		if (mFullNames == null) {
			synchronized (this) {
				if (mFullNames != null) {
					return mFullNames;
				}
				List<Airport> airports = getAirports();
				// One name per airport, in list order, duplicates included.
				List<String> fullNames = new ArrayList<>(airports.size());
				for (Airport airport : airports) {
					fullNames.add(airport.getFullName());
				}
				mFullNames = fullNames;
			}
		}
		return mFullNames;
	}

	/**
	 * Save all the airports associated with this class to a local DB.
	 */
	public boolean saveAirportsToDb() {
		return DbUtils.booleanWorkOnDb(Airport.class, new DbUtils.DaoHelper<Airport, Boolean>() {
			@Override
			public Boolean doWorkOnDao(final Dao<Airport, ?> dao) throws Exception {
				final List<Airport> airports = getAirports();
				// An empty list returns false without touching the table.
				if (airports.size() == 0) {
					return false;
				}
				// createOrUpdate replaces a row with the same id, so saving the same list again
				// does not add rows.
				Boolean result = dao.callBatchTasks(new Callable<Boolean>() {
					@Override
					public Boolean call() throws Exception {
						for (Airport airport : airports) {
							dao.createOrUpdate(airport);
						}
						return true;
					}
				});
				//assume that if at least one item was put in, it succeeded
				dao.createOrUpdate(airports.get(0));
				return result;
			}
		});
	}

	@Override
	public String toString() {
		return "Airports{" +
				"mAirportLookup=" + mAirportLookup +
				'}';
	}

	private static final class Inner {

		@SerializedName("airportList") private final List<Airport> mAirports;

		private Inner() {
			this(new ArrayList<Airport>());
		}

		private Inner(List<Airport> airports) {
			mAirports = airports;
		}

		private List<Airport> getAirports() {
			return mAirports == null
					? Collections.<Airport>emptyList()
					: mAirports;
		}

		@Override
		public String toString() {
			return "Inner{" +
					"mAirports=" + AAListUtils.toString(mAirports) +
					'}';
		}
	}
}
