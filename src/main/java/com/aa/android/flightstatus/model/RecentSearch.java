/*
 * Stores flight-status searches as rows of the recent_searches table, each with a unique key built
 * from a flight number or an airport pair plus an optional date. cleanUpRecentSearches prunes the
 * table in three passes: it deletes rows last updated more than 28 days ago, turns rows whose
 * searched-for date is out of range into dateless searches, and then trims the table to the ten
 * most recently updated rows. Each helper that calls AADatabaseHelper.getInstance calls release in
 * a finally block. Database errors are logged, not thrown.
 */
package com.aa.android.flightstatus.model;

import com.aa.android.StringUtils;
import com.aa.android.network.database.AADatabaseHelper;
import com.aa.android.network.model.AADbObject;
import com.aa.android.util.CommonUtils;
import com.aa.android.util.Logger;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import junit.framework.Assert;

@DatabaseTable(tableName = "recent_searches")
public class RecentSearch extends AADbObject<RecentSearch> {
	private static final String TAG = RecentSearch.class.getSimpleName();

	/**
	 * Row limit used by cleanUpRecentSearches; the rows kept are the newest by last_updated_date.
	 */
	public static final int MAX_RECENT_SEARCHES = 10;

	@DatabaseField(columnName = "_id", generatedId = true)
	private int id;

	/**
	 * The unique constraint means two rows can never share a key, which is why a dateless
	 * duplicate must be deleted before a row is rewritten to a dateless key.
	 */
	@DatabaseField(columnName = "key", canBeNull = false, unique = true, uniqueIndex = true)
	private String key;

	/**
	 * Set to the current time by the constructor; it drives both the 28-day expiry and the
	 * newest-first order used for trimming.
	 */
	@DatabaseField(columnName = "last_updated_date")
	private Date lastUpdatedDate;

	@DatabaseField(columnName = "flight_number")
	private String flightNumber;

	@DatabaseField(columnName = "from_airport_description")
	private String fromAirportDescription;

	@DatabaseField(columnName = "from_airport_code")
	private String fromAirportCode;

	@DatabaseField(columnName = "to_airport_description")
	private String toAirportDescription;

	@DatabaseField(columnName = "to_airport_code")
	private String toAirportCode;

	/**
	 * Null marks a search saved without a date, which getRecentSearchKey turns into a key with no
	 * date part.
	 */
	@DatabaseField(columnName = "searched_for_date")
	private Date searchedForDate;

	// Following variable is introduced to distinguish between multiple searches on same date.
	@DatabaseField(columnName = "searched_for_time")
	private int searchedForTime;

	public RecentSearch() {
	}

	/**
	 * searchedForDate must not be null here, because Calendar.setTime dereferences it. The key is
	 * not derived from the other arguments, so callers must pass one that matches them, as
	 * getRecentSearchKey builds.
	 */
	public RecentSearch(String key, String flightNumber, String fromAirportDescription, String fromAirportCode,
						String toAirportDescription, String toAirportCode, Date searchedForDate, int searchedForTime) {

		this.key = key;

		this.lastUpdatedDate = new Date();

		this.flightNumber = flightNumber;

		this.fromAirportDescription = fromAirportDescription;
		this.fromAirportCode = fromAirportCode;

		this.toAirportDescription = toAirportDescription;
		this.toAirportCode = toAirportCode;

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(searchedForDate);
		this.searchedForDate = CommonUtils.getStartOfDay(calendar);

		this.searchedForTime = searchedForTime;
	}

	/**
	 * The unique key column means at most one row can match.
	 */
	public static RecentSearch queryWithRecentSearchKey(String recentSearchKey) {
		return queryForFirstEq(RecentSearch.class, "key", recentSearchKey);
	}

	/**
	 * Month is Calendar.MONTH + 1 because that field is zero-based. For example, flight "100" on 5
	 * March 2024 gives "100_3_5_2024", and searchTime is ignored. The airport pair DFW to LAX on
	 * the same date with searchTime 2 gives "DFW_LAX_3_5_2024_2". A null date gives just "100" or
	 * "DFW_LAX".
	 */
	public static String getRecentSearchKey(String flightNumber, String fromAirportCode, String toAirportCode,
											Date searchDate, int searchTime) {
		String searchKey = null;
		Calendar cal = Calendar.getInstance();
		StringBuilder key;

		// Only null is tested here, so an empty flight number still takes the flight-number
		// branch.
		if (flightNumber != null) {
			key = new StringBuilder(flightNumber);
			if (searchDate != null) {
				cal.setTime(searchDate);
				key.append("_" + (cal.get(Calendar.MONTH) + 1) + "_" + cal.get(Calendar.DAY_OF_MONTH) + "_"
						+ cal.get(Calendar.YEAR));
			}
		} else {
			key = new StringBuilder(fromAirportCode + "_" + toAirportCode);
			if (searchDate != null) {
				cal.setTime(searchDate);
				key.append("_" + (cal.get(Calendar.MONTH) + 1) + "_" + cal.get(Calendar.DAY_OF_MONTH) + "_"
						+ cal.get(Calendar.YEAR) + "_" + searchTime);
			}
		}
		searchKey = key.toString();

		return searchKey;
	}

	/**
	 * Trimming runs last so that the limit of ten counts only the rows left after the earlier
	 * deletions.
	 */
	public static void cleanUpRecentSearches() {
		deleteRecentSearchesOlderThanFourWeeks();
		handleInvalidFlightDates();
		trimRecentSearchesToMaximumNumber(MAX_RECENT_SEARCHES);
	}

	/**
	 * The cutoff keeps the current time of day, so a row updated 28 days ago is kept only if its
	 * time of day is not earlier than now. A failed delete is logged, and the loop moves on to the
	 * next row.
	 */
	private static void deleteRecentSearchesOlderThanFourWeeks() {
		AADatabaseHelper databaseHelper = AADatabaseHelper.getInstance();
		try {
			List<RecentSearch> recentSearches = databaseHelper.queryAll(RecentSearch.class);

			Calendar todayCal = Calendar.getInstance();
			todayCal.add(Calendar.DAY_OF_YEAR, -28);

			for (RecentSearch recentSearch : recentSearches) {
				Date lastUpdatedDate = recentSearch.getLastUpdatedDate();
				Calendar logicalDateCal = Calendar.getInstance();
				logicalDateCal.setTime(lastUpdatedDate);
				if (logicalDateCal.before(todayCal)) {
					try {
						databaseHelper.deleteItem(recentSearch, RecentSearch.class);
					} catch (Exception e) {
						Logger.error(TAG, "Unable to delete old recent search " + e);
					}
				}
			}
		} catch (SQLException e) {
			Logger.error(TAG, "Error occured while fetching recent searches " + e);
		} finally {
			AADatabaseHelper.release();
		}
	}

	/**
	 * The list is newest-first, so walking it from the end handles the oldest rows first. A row
	 * becomes invalid when its flight-number date is not yesterday, today or tomorrow, or when its
	 * airport-search date is beyond the search window. Such a row keeps its flight or airports but
	 * loses its date and time, so its key shrinks, for example from "100_3_5_2024" to "100". Rows
	 * already without a date are skipped. A null list, meaning the query failed, leaves everything
	 * unchanged.
	 */
	private static void handleInvalidFlightDates() {
		final List<RecentSearch> recentSearches = getRecentSearchesSortedWithUpdatedDate();
		if (recentSearches != null) {
			for (int i = recentSearches.size(); i > 0; i--) {
				final RecentSearch recentSearch = recentSearches.get(i - 1);
				final Date date = recentSearch.getSearchedForDate();
				if (date != null) {
					boolean isDateValid;
					if (!StringUtils.isEmpty(recentSearch.getFlightNumber())) {
						isDateValid = isValidDateForFlightNumberSearch(date);
					} else {
						isDateValid = isValidDateForAirportSearch(date);
					}

					if (!isDateValid) {
						// This must run before the update. Otherwise the shortened key would
						// collide with an existing dateless row on the unique key column.
						deleteDuplicateEntryIfExistsWithoutDate(recentSearch);

						recentSearch.setSearchedForDate(null);
						recentSearch.setSearchedForTime(0);
						recentSearch.setKey(getRecentSearchKey(recentSearch.getFlightNumber(),
								recentSearch.getFromAirportCode(), recentSearch.getToAirportCode(),
								recentSearch.getSearchedForDate(), recentSearch.getSearchedForTime()));
						try {
							recentSearch.update();
						} catch (SQLException e) {
							Logger.error(TAG, "handleInvalidFlightDates()::Unable to update recent search " + e);
						}
					}
				}
			}
		}
	}

	private static boolean isValidDateForAirportSearch(Date date) {
		return !CommonUtils.isBeyondSearchWindow(date);
	}

	private static boolean isValidDateForFlightNumberSearch(Date date) {
		return CommonUtils.isToday(date) || CommonUtils.isTomorrow(date) || CommonUtils.isYesterday(date);
	}

	/**
	 * ORMLite's queryForMatching filters only on template fields that are not at their default
	 * value, so a match is any row with the same flight number, or else the same from and to
	 * codes. The row being processed also matches, but it still has a date, so it is not deleted.
	 * Any dateless match shares the rewritten key, and the unique column allows only one such row,
	 * so stopping after the first delete is enough.
	 */
	private static void deleteDuplicateEntryIfExistsWithoutDate(RecentSearch recentSearch) {
		AADatabaseHelper databaseHelper = AADatabaseHelper.getInstance();
		try {
			final Dao<RecentSearch, Integer> recentSearchesDao = databaseHelper.getDao(RecentSearch.class);

			final String flightNumber = recentSearch.getFlightNumber();
			List<RecentSearch> duplicateRecentSearches = null;
			if (!StringUtils.isEmpty(flightNumber)) {
				RecentSearch item = new RecentSearch();
				item.setFlightNumber(flightNumber);
				duplicateRecentSearches = recentSearchesDao.queryForMatching(item);
			} else {
				RecentSearch item = new RecentSearch();
				item.setFromAirportCode(recentSearch.getFromAirportCode());
				item.setToAirportCode(recentSearch.getToAirportCode());
				duplicateRecentSearches = recentSearchesDao.queryForMatching(item);
			}

			if (duplicateRecentSearches != null) {
				for (RecentSearch duplicateRecentSearch : duplicateRecentSearches) {
					if (duplicateRecentSearch.getSearchedForDate() == null) {
						databaseHelper.deleteItem(duplicateRecentSearch, RecentSearch.class);
						break;
					}
				}
			}
		} catch (SQLException e) {
			Logger.error(TAG, "Error occured in isDuplicateEntryExistsWithoutDate() " + e.getMessage());
		} finally {
			AADatabaseHelper.release();
		}
	}

	/**
	 * The list is newest-first, so deleting from the end removes the oldest rows. For example,
	 * with 13 rows and a limit of 10, i takes the values 13, 12 and 11, which deletes indexes 12,
	 * 11 and 10. With 10 or fewer rows, nothing is deleted.
	 */
	private static void trimRecentSearchesToMaximumNumber(int maximumNumber) {
		final List<RecentSearch> recentSearches = getRecentSearchesSortedWithUpdatedDate();
		if (recentSearches != null) {
			for (int i = recentSearches.size(); i > maximumNumber; i--) {
				try {
					recentSearches.get(i - 1).delete();
				} catch (SQLException e) {
					Logger.warn(TAG, "trimRecentSearchesToMaximumNumber()::Could not delete recent search " + e);
				}
			}
		}
	}

	/**
	 * Returns null if the query fails, and both callers check for that before looping.
	 */
	private static List<RecentSearch> getRecentSearchesSortedWithUpdatedDate() {
		List<RecentSearch> recentSearches = null;
		AADatabaseHelper databaseHelper = AADatabaseHelper.getInstance();

		try {
			Dao<RecentSearch, Integer> recentSearchesDao = databaseHelper.getDao(RecentSearch.class);
			QueryBuilder<RecentSearch, Integer> queryBuilder = recentSearchesDao.queryBuilder();
			// false selects descending order, so the most recently updated row comes first.
			queryBuilder.orderBy("last_updated_date", false);
			recentSearches = recentSearchesDao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			Logger.error(TAG, "Error occured in getRecentSearchesSortedWithUpdatedDate() " + e);
		} finally {
			AADatabaseHelper.release();
		}

		return recentSearches;
	}

	// region Setters and Getters

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Date getLastUpdatedDate() {
		return lastUpdatedDate;
	}

	public void setLastUpdatedDate(Date lastUpdatedDate) {
		this.lastUpdatedDate = lastUpdatedDate;
	}

	public String getFlightNumber() {
		return flightNumber;
	}

	public void setFlightNumber(String flightNumber) {
		this.flightNumber = flightNumber;
	}

	public String getFromAirportDescription() {
		return fromAirportDescription;
	}

	public void setFromAirportDescription(String fromAirportDescription) {
		this.fromAirportDescription = fromAirportDescription;
	}

	public String getFromAirportCode() {
		return fromAirportCode;
	}

	public void setFromAirportCode(String fromAirportCode) {
		this.fromAirportCode = fromAirportCode;
	}

	public String getToAirportDescription() {
		return toAirportDescription;
	}

	public void setToAirportDescription(String toAirportDescription) {
		this.toAirportDescription = toAirportDescription;
	}

	public String getToAirportCode() {
		return toAirportCode;
	}

	public void setToAirportCode(String toAirportCode) {
		this.toAirportCode = toAirportCode;
	}

	public Date getSearchedForDate() {
		return searchedForDate;
	}

	public void setSearchedForDate(Date searchedForDate) {
		this.searchedForDate = searchedForDate;
	}

	public int getSearchedForTime() {
		return searchedForTime;
	}

	public void setSearchedForTime(int searchedForTime) {
		this.searchedForTime = searchedForTime;
	}

	// endregion Setters and Getters
	public String toDebugString() {
		return "RecentSearch{" +
				" id = " + id +
				" key = " + key +
				" lastUpdatedDate = " + lastUpdatedDate +
				" flightNumber = " + flightNumber +
				" fromAirportDescription = " + fromAirportDescription +
				" fromAirportCode = " + fromAirportCode +
				" toAirportDescription = " + toAirportDescription +
				" toAirportCode = " + toAirportCode +
				" searchedForDate = " + searchedForDate +
				" searchedForTime = " + searchedForTime +
				" }";
	}

	// region Helpers
	// AADbObject
	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setId(int id) {
		this.id = id;
	}

	@Override
	public Class<RecentSearch> getHandledClass() {
		return RecentSearch.class;
	}

	/**
	 * A row can be saved if it has a non-empty flight number, or if both airport codes and both
	 * descriptions are non-empty. For example, two codes with a missing description give false.
	 */
	@Override
	public boolean canSave() {
		if (!StringUtils.isEmpty(flightNumber)
				|| (!StringUtils.isEmpty(fromAirportCode) && !StringUtils.isEmpty(fromAirportDescription)
				&& !StringUtils.isEmpty(toAirportCode) && !StringUtils.isEmpty(toAirportDescription))) {
			return true;
		}
		return false;
	}

	/**
	 * Compares every persisted field, including id and lastUpdatedDate, and fails on the first
	 * field that differs.
	 */
	@Override
	public void assertEquals(RecentSearch expected) {
		Assert.assertEquals(this.id, expected.id);
		Assert.assertEquals(this.key, expected.key);
		Assert.assertEquals(this.lastUpdatedDate, expected.lastUpdatedDate);
		Assert.assertEquals(this.flightNumber, expected.flightNumber);
		Assert.assertEquals(this.fromAirportDescription, expected.fromAirportDescription);
		Assert.assertEquals(this.fromAirportCode, expected.fromAirportCode);
		Assert.assertEquals(this.toAirportDescription, expected.toAirportDescription);
		Assert.assertEquals(this.toAirportCode, expected.toAirportCode);
		Assert.assertEquals(this.searchedForDate, expected.searchedForDate);
		Assert.assertEquals(this.searchedForTime, expected.searchedForTime);
	}

	// endregion Helpers
}
