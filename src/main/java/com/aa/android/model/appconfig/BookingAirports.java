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
public class BookingAirports {
	@SerializedName("airportLookup") private final Inner mAirportLookup;

	/**
	 * Transient, so Gson skips these caches. Each is filled from the airport list the first time
	 * its getter runs.
	 */
	private transient volatile TreeMap<String, BookingAirport> mAirportCodesMap;
	private transient volatile TreeMultiMap<BookingAirport> mCitiesMap;
	private transient volatile TreeMultiMap<BookingAirport> mCountryStateMap;
	private transient List<String> mFullNames;

	@SuppressWarnings("unused")//used by serialization
	public BookingAirports() {
		// Gson uses this constructor and then assigns mAirportLookup. If "airportLookup" is
		// absent, the list stays null and getAirports falls back to an empty list.
		this(null);
	}

	@VisibleForTesting
	public BookingAirports(List<BookingAirport> airports) {
		this.mAirportLookup = new Inner(airports);
	}

	/**
	 * Get a list of airports that are contained within this containing objects.
	 */
	public List<BookingAirport> getAirports() {
		return mAirportLookup == null ? Collections.<BookingAirport>emptyList() : mAirportLookup.getAirports();
	}

	/**
	 * Get a map of airport codes.
	 */
	@NonNull
	public TreeMap<String, BookingAirport> getAirportCodesMap() {
		if (mAirportCodesMap == null) {
			synchronized (this) {
				// Checked again inside the lock so a thread that waited while another built the
				// map returns that map rather than building a second one.
				if (mAirportCodesMap != null) {
					return mAirportCodesMap;
				}
				TreeMap<String, BookingAirport> codesMap = new TreeMap<>();
				for (BookingAirport airport : getAirports()) {
					// One entry per code; an airport later in the list replaces an earlier one
					// with the same code.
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
	public TreeMultiMap<BookingAirport> getCitiesMap() {
		if (mCitiesMap == null) {
			synchronized (this) {
				if (mCitiesMap != null) {
					return mCitiesMap;
				}
				TreeMultiMap<BookingAirport> citiesMap = new TreeMultiMap<>();
				for (BookingAirport airport : getAirports()) {
					// Airports are added under their city, so a city with several airports keeps
					// all of them.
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
	public TreeMultiMap<BookingAirport> getCountryStateMap() {
		if (mCountryStateMap == null) {
			synchronized (this) {
				if (mCountryStateMap != null) {
					return mCountryStateMap;
				}
				TreeMultiMap<BookingAirport> countryStateMap = new TreeMultiMap<>();
				for (BookingAirport airport : getAirports()) {
					// An airport can appear under its state code, country code and country name.
					// Null or empty values are skipped so blank keys never enter the map.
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
				List<BookingAirport> airports = getAirports();
				// Same order and count as the airport list, including duplicates.
				mFullNames = new ArrayList<>(airports.size());
				for (BookingAirport airport : airports) {
					mFullNames.add(airport.getFullName());
				}
			}
		}
		return mFullNames;
	}

	/**
	 * Save all the airports associated with this class to a local DB.
	 */
	public boolean saveAirportsToDb() {
		return DbUtils.booleanWorkOnDb(BookingAirport.class, new DbUtils.DaoHelper<BookingAirport, Boolean>() {
			@Override
			public Boolean doWorkOnDao(final Dao<BookingAirport, ?> dao) throws Exception {
				final List<BookingAirport> airports = getAirports();
				// With no airports, false is returned and nothing is written.
				if (airports.size() == 0) {
					return false;
				}
				// All airports are written in one batch. createOrUpdate overwrites a row with a
				// matching id, so repeated saves do not duplicate rows.
				Boolean result = dao.callBatchTasks(new Callable<Boolean>() {
					@Override
					public Boolean call() throws Exception {
						for (BookingAirport airport : airports) {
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
		return "BookingAirports{" +
				"mAirportLookup=" + mAirportLookup +
				'}';
	}

	private static final class Inner {

		@SerializedName("airportList") private final List<BookingAirport> mAirports;

		private Inner() {
			this(new ArrayList<BookingAirport>());
		}

		private Inner(List<BookingAirport> bookingAirports) {
			mAirports = bookingAirports;
		}

		private List<BookingAirport> getAirports() {
			return mAirports == null
					? Collections.<BookingAirport>emptyList()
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
