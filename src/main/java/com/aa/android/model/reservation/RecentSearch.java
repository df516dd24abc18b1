/*
 * Stores recent flight-status and flight-search entries as rows of the recent_searches table
 * through ORMLite, and prunes them. Each row is found by a unique string key that
 * getRecentSearchKey builds from the flight number or city pair, the searched day and hour, and
 * the search type name, so the key has to be rebuilt whenever those values change.
 * cleanUpRecentSearches runs three passes in a fixed order: it deletes rows not updated in 28
 * days, strips and re-keys searched dates that are no longer valid, then cuts the city-pair and
 * flight-number lists to their newest rows. Each query method takes the shared database helper and
 * gives it back in a finally block.
 */
package com.aa.android.model.reservation;

import androidx.annotation.Nullable;

import com.aa.android.aabase.Objects;
import com.aa.android.aabase.util.AADateTimeUtils;
import com.aa.android.aabase.util.DebugLog;
import com.aa.android.database.AADatabaseHelper;
import com.aa.android.database.DbConstants;
import com.aa.android.database.DbUtils;
import com.aa.android.model.AADbObject;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;
import com.octo.android.robospice.persistence.ormlite.RoboSpiceDatabaseHelper;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Maps to the recent_searches table; the database generates the row id, and key carries a unique
 * index, so no two rows can share a key.
 */
@DatabaseTable(tableName = "recent_searches")
public class RecentSearch extends AADbObject<RecentSearch> implements DbConstants, Serializable {
    /**
     * Applied separately to the city-pair list and to the flight-number list by
     * trimRecentSearchesToMaximumNumber.
     */
    public static final int MAX_RECENT_SEARCHES = 10;
    private static final String TAG = "RecentSearch";
    @DatabaseField(columnName = "_id", generatedId = true)
    private int id;
    /**
     * Lookup key from getRecentSearchKey. It encodes the searched day, so it must be rebuilt
     * whenever searchedForDate, searchedForTime or the identifying fields change, as
     * handleInvalidFlightDates does.
     */
    @DatabaseField(canBeNull = false, columnName = "key", unique = true, uniqueIndex = true)
    private String key;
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
     * Holds the RecentSearchType name, not the enum; getRecentSearchType maps it back and yields
     * null for a name that matches no constant.
     */
    @DatabaseField(canBeNull = false, columnName = "recent_search_type")
    private String recentSearchType;
    /**
     * Searched day. The first constructor passes it through leaveYearMonthDayOnly, and
     * handleInvalidFlightDates sets it to null once the day is no longer valid.
     */
    @DatabaseField(columnName = "searched_for_date")
    private Date searchedForDate;
    /**
     * Hour of the search, rounded by getHour to the nearest whole hour in the range 0 to 24, and
     * reset to 0 when the date is cleared. City-pair keys include it; flight-number keys do not.
     */
    @DatabaseField(columnName = "searched_for_time")
    private int searchedForTime;

    @DatabaseField(columnName = "arrive_date")
    private Date arriveDate;
    @DatabaseField(columnName = "depart_date")
    private Date departDate;
    @DatabaseField(columnName = "is_round_trip")
    @Deprecated
    private boolean isRoundTrip;
    @DatabaseField(columnName = "fare_class")
    private String fareClass;
    @DatabaseField(columnName = "num_pax")
    private int numPassengers;
    @DatabaseField(columnName = "flexible_only")
    private boolean flexibleOnly;
    @DatabaseField(columnName = "is_award")
    private boolean isAward;
    @DatabaseField(columnName = "is_booking_search")
    private boolean isBookingTypeSearch;


    /**
     * No-argument constructor that ORMLite uses to build rows, and that
     * deleteDuplicateEntryIfExistsWithoutDate uses as an empty query template.
     */
    public RecentSearch() {
    }


    /**
     * Kinds of search a row records; the constant's name is stored in the recent_search_type
     * column and is the last part of each key.
     */
    public enum RecentSearchType {
        STATUS_FLIGHT_NUMBER,
        STATUS_CITY_PAIR,
        FLIGHT_SEARCH_ROUNDTRIP,
        FLIGHT_SEARCH_ONEWAY,
        FLIGHT_SEARCH_MULTICITY;

        /**
         * Maps a stored name back to its constant by exact, case-sensitive comparison; null or an
         * unknown name yields null instead of the exception Enum.valueOf would throw.
         */
        @Nullable
        public static RecentSearchType fromString(String value) {
            if (STATUS_FLIGHT_NUMBER.toString().equals(value)) {
                return STATUS_FLIGHT_NUMBER;
            }
            if (STATUS_CITY_PAIR.toString().equals(value)) {
                return STATUS_CITY_PAIR;
            }

            if (FLIGHT_SEARCH_ROUNDTRIP.toString().equals(value)) {
                return FLIGHT_SEARCH_ROUNDTRIP;
            }

            if (FLIGHT_SEARCH_ONEWAY.toString().equals(value)) {
                return FLIGHT_SEARCH_ONEWAY;
            }

            if (FLIGHT_SEARCH_MULTICITY.toString().equals(value)) {
                return FLIGHT_SEARCH_MULTICITY;
            }

            return null;
        }
    }

    /**
     * Builds a new row whose last-update time is the current time. searchedForDate and
     * recentSearchType must not be null, because the first is handed to Calendar.setTime and the
     * second is turned into its name. The key is stored as given and is not checked against the
     * other fields.
     */
    public RecentSearch(String recentSearchKey, String flightNumber,
                        String fromAirportDescription, String fromAirportCode,
                        String toAirportDescription, String toAirportCode,
                        Date searchedForDate, int searchedForTime, RecentSearchType recentSearchType) {

        this.key = recentSearchKey;
        // Set at creation; the 28-day clean-up and every newest-first ordering read this value.
        this.lastUpdatedDate = new Date();
        this.flightNumber = flightNumber;
        this.fromAirportDescription = fromAirportDescription;
        this.fromAirportCode = fromAirportCode;
        this.toAirportDescription = toAirportDescription;
        this.toAirportCode = toAirportCode;
        this.recentSearchType = recentSearchType.toString();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(searchedForDate);
        // Keeps only the calendar day of the searched date; the hour is stored separately in
        // searchedForTime.
        this.searchedForDate = AADateTimeUtils.leaveYearMonthDayOnly(calendar);
        this.searchedForTime = searchedForTime;
    }

    /**
     * City-pair form. The flight number is null, and getHour rounds the hour from the untrimmed
     * searchedForDate (9:40 gives 10) before the first constructor trims the date to its day.
     */
    public RecentSearch(String recentSearchKey, String fromAirportDescription,
                        String fromAirportCode, String toAirportDescription,
                        String toAirportCode,
                        Date searchedForDate, RecentSearchType recentSearchType) {
        this(recentSearchKey, null, fromAirportDescription, fromAirportCode, toAirportDescription,
                toAirportCode, searchedForDate, getHour(searchedForDate), recentSearchType);
    }

    public Date getArriveDate() {
        return arriveDate;
    }

    public Date getDepartDate() {
        return departDate;
    }

    public String getFareClass() {
        return fareClass;
    }

    public boolean getFlexibleOnly() {
        return flexibleOnly;
    }

    @Nullable
    public String getFlightNumber() {
        return flightNumber;
    }

    public String getFromAirportCode() {
        return fromAirportCode;
    }

    public String getFromAirportDescription() {
        return fromAirportDescription;
    }

    @Override
    public Class<RecentSearch> getHandledClass() {
        return RecentSearch.class;
    }

    @Override
    public int getId() {
        return id;
    }

    public boolean getIsAward() {
        return isAward;
    }

    public String getKey() {
        return key;
    }

    public Date getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public int getNumPassengers() {
        return numPassengers;
    }

    /**
     * Null when the stored name matches no constant.
     */
    @Nullable
    public RecentSearchType getRecentSearchType() {
        return RecentSearchType.fromString(recentSearchType);
    }

    public Date getSearchedForDate() {
        return searchedForDate;
    }

    public int getSearchedForTime() {
        return searchedForTime;
    }

    public String getToAirportCode() {
        return toAirportCode;
    }

    public String getToAirportDescription() {
        return toAirportDescription;
    }

    public boolean isBookingTypeSearch() {
        return isBookingTypeSearch;
    }

    /**
     * Stored flag only; the type column has separate FLIGHT_SEARCH_ROUNDTRIP and
     * FLIGHT_SEARCH_ONEWAY values, and nothing in this class derives either one from this flag.
     */
    public boolean isRoundTrip() {
        return isRoundTrip;
    }

    public void setArriveDate(Date arriveDate) {
        this.arriveDate = arriveDate;
    }

    public void setBookingTypeSearch(boolean bookingTypeSearch) {
        isBookingTypeSearch = bookingTypeSearch;
    }

    public void setDepartDate(Date departDate) {
        this.departDate = departDate;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setFromAirportCode(String fromAirportCode) {
        this.fromAirportCode = fromAirportCode;
    }

    public void setFromAirportDescription(String fromAirportDescription) {
        this.fromAirportDescription = fromAirportDescription;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLastUpdatedDate(Date lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    /**
     * Stores the constant's name; a null argument throws because toString is called on it.
     */
    public void setRecentSearchType(RecentSearchType multicity) {
        recentSearchType = multicity.toString();
    }

    public void setRoundTrip(boolean roundTrip) {
        isRoundTrip = roundTrip;
    }

    public void setSearchedForDate(Date searchedForDate) {
        this.searchedForDate = searchedForDate;
    }

    public void setSearchedForTime(int searchedForTime) {
        this.searchedForTime = searchedForTime;
    }

    public void setToAirportCode(String toAirportCode) {
        this.toAirportCode = toAirportCode;
    }

    public void setToAirportDescription(String toAirportDescription) {
        this.toAirportDescription = toAirportDescription;
    }

    /**
     * Old rows are removed first, so the later passes never re-key or count them. Trimming runs
     * last, so it counts the rows that remain after date clean-up.
     */
    public static void cleanUpRecentSearches() {
        deleteRecentSearchesOlderThanFourWeeks();
        handleInvalidFlightDates();
        trimRecentSearchesToMaximumNumber(MAX_RECENT_SEARCHES);
    }

    /**
     * Clears searched dates that no longer apply. A flight-number search stays valid only for
     * yesterday, today or tomorrow, and a city-pair search for any day not in the past. An invalid
     * row keeps its place but becomes undated, and its key is rebuilt to match, so it replaces any
     * undated row with the same key.
     */
    private static void handleInvalidFlightDates() {
        List<RecentSearch> recentSearches = getRecentSearchesSortedWithUpdatedDate();
        if (recentSearches == null) return;
        RecentSearch recentSearch;
        // The list is newest first, so counting down from the end visits the oldest row first.
        for (int counter = recentSearches.size() -1; counter >= 0; counter--) {
            recentSearch = recentSearches.get(counter);
            Date searchedForDate = recentSearch.getSearchedForDate();
            // Rows that are already undated are skipped, so a second run leaves them untouched.
            if (searchedForDate != null) {
                // A non-empty flight number selects the flight-number rule, even when airport
                // codes are also set.
                boolean isFlightNumberSearch = !Objects.isNullOrEmpty(recentSearch.getFlightNumber());
                boolean searchDateIsValid;
                if (isFlightNumberSearch) {
                    searchDateIsValid = isValidDateForFlightNumberSearch(searchedForDate);
                } else {
                    searchDateIsValid = isValidDateForAirportSearch(searchedForDate);
                }

                if (!searchDateIsValid) {
                    // Must run before the key changes: key is unique, so updating this row to an
                    // undated key that another row already holds would fail.
                    RecentSearch.deleteDuplicateEntryIfExistsWithoutDate(recentSearch);
                    //null out the search date
                    recentSearch.setSearchedForDate(null);
                    recentSearch.setSearchedForTime(0);
                    // Rebuilt with a null date, so a city-pair key such as
                    // XXX_YYY_3_5_<year>_14_STATUS_CITY_PAIR becomes XXX_YYY_STATUS_CITY_PAIR, and
                    // 100_3_5_<year>_STATUS_FLIGHT_NUMBER becomes 100_STATUS_FLIGHT_NUMBER.
                    recentSearch.setKey(
                            RecentSearch.getRecentSearchKey(
                                    recentSearch.getFlightNumber(),
                                    recentSearch.getFromAirportCode(),
                                    recentSearch.getToAirportCode(),
                                    recentSearch.getSearchedForDate(),
                                    recentSearch.getSearchedForTime(),
                                    recentSearch.recentSearchType)
                    );
                    // A failed update is logged, and the loop goes on with the next row.
                    try {
                        recentSearch.update();
                    } catch (SQLException throwable) {
                        DebugLog.e(TAG, "handleInvalidFlightDates()::Unable to update recent search " + throwable);
                    }
                }
            }
        }
    }

    /**
     * Deletes at most one row: the first undated match. A flight-number search matches on flight
     * number, and a city-pair search on origin and destination codes. The match must also have the
     * undated key that the row is re-keyed to.
     */
    private static void deleteDuplicateEntryIfExistsWithoutDate(RecentSearch recentSearch) {
        Dao<RecentSearch, Integer> dao;
        AADatabaseHelper helper = AADatabaseHelper.getHelper();
        List<RecentSearch> duplicateEntries = null;
        try {
            dao = helper.getDao(RecentSearch.class);
            if (!Objects.isNullOrEmpty(recentSearch.getFlightNumber())) {
                RecentSearch queryObj = new RecentSearch();
                queryObj.setFlightNumber(recentSearch.getFlightNumber());
                duplicateEntries = dao.queryForMatching(queryObj);

            } else {
                RecentSearch queryObj = new RecentSearch();
                queryObj.setFromAirportCode(recentSearch.getFromAirportCode());
                queryObj.setToAirportCode(recentSearch.getToAirportCode());
                duplicateEntries = dao.queryForMatching(queryObj);
            }

            if (duplicateEntries != null) {
                // Built the same way handleInvalidFlightDates rebuilds the key, with a null date
                // and hour 0, so a match here is exactly the key that would collide.
                String undatedKey = getRecentSearchKey(recentSearch.getFlightNumber(),
                        recentSearch.getFromAirportCode(), recentSearch.getToAirportCode(),
                        null, 0, recentSearch.recentSearchType);
                for (RecentSearch search : duplicateEntries) {
                    if (search.getSearchedForDate() == null && undatedKey.equals(search.getKey())) {
                        helper.deleteFromDataBase(search, RecentSearch.class);
                        // One deletion is enough, because the unique key lets at most one row hold
                        // undatedKey.
                        return;
                    }
                }
            }
        } catch (SQLException throwable) {
            DebugLog.e(TAG, "Error occured in isDuplicateEntryExistsWithoutDate() " + throwable.getMessage());
        } finally {
            // Released in finally, so the helper taken above is given back even when the query
            // throws.
            AADatabaseHelper.releaseHelper();
        }
    }

    private static boolean isValidDateForAirportSearch(Date date) {
        return !AADateTimeUtils.isPastDate(date);
    }

    private static boolean isValidDateForFlightNumberSearch(Date date) {
        return (AADateTimeUtils.isYesterday(date)
                || AADateTimeUtils.isToday(date)
                || AADateTimeUtils.isTomorrow(date));
    }

    /**
     * Deletes every row last updated more than 28 days before now. The cut-off keeps the current
     * time of day, so a row updated exactly 28 days ago at an earlier hour is removed and one at a
     * later hour stays.
     */
    private static void deleteRecentSearchesOlderThanFourWeeks() {
        RoboSpiceDatabaseHelper helper = AADatabaseHelper.getHelper();
        try {
            List<RecentSearch> allRecentSearches = helper.queryForAllFromDatabase(RecentSearch.class);
            Calendar fourWeeksAgoCal = Calendar.getInstance();
            fourWeeksAgoCal.add(Calendar.DAY_OF_YEAR, -28);
            for (RecentSearch recentSearch : allRecentSearches) {

                Date lastUpdatedDate = recentSearch.getLastUpdatedDate();
                Calendar lastUpdatedCal = Calendar.getInstance();
                lastUpdatedCal.setTime(lastUpdatedDate);

                if (lastUpdatedCal.before(fourWeeksAgoCal)) {
                    // Each delete has its own catch, so one failure is logged without stopping the
                    // loop; the outer catch covers only the initial query.
                    try {
                        helper.deleteFromDataBase(recentSearch, RecentSearch.class);
                    } catch (Exception e) {
                        DebugLog.e(TAG, "Unable to delete old recent search " + e);
                    }
                }
            }
        } catch (SQLException exception) {
            DebugLog.e(TAG, "Error occurred while fetching recent searches " + exception);
        } finally {
            AADatabaseHelper.releaseHelper();
        }
    }

    /**
     * Each list comes back newest first, so counting down from its size deletes from the oldest
     * end until maxRecentSearches rows remain. With 13 city-pair rows and a maximum of 10, indexes
     * 12, 11 and 10 are deleted.
     */
    private static void trimRecentSearchesToMaximumNumber(int maxRecentSearches) {
        List<RecentSearch> cityPairRecentSearches = getCityPairRecentSearchesByUpdatedDate();
        if (cityPairRecentSearches != null) {
            for (int counter = cityPairRecentSearches.size(); counter > maxRecentSearches; counter--) {
                RecentSearch thisRecentSearch = cityPairRecentSearches.get(counter -1);
                try {
                    thisRecentSearch.delete();
                } catch (SQLException throwable) {
                    DebugLog.d(TAG, "trimRecentSearchesToMaximumNumber()::Could not delete recent search " + throwable);
                }
            }
        }

        // Queried after the city-pair pass has finished, so a row deleted there is not seen again
        // here.
        List<RecentSearch> flightNumberRecentSearches = getFlightNumberRecentSearchesByUpdatedDate();
        if (flightNumberRecentSearches != null) {
            for (int counter = flightNumberRecentSearches.size(); counter > maxRecentSearches; counter--) {
                RecentSearch thisRecentSearch = flightNumberRecentSearches.get(counter -1);
                try {
                    thisRecentSearch.delete();
                } catch (SQLException throwable) {
                    DebugLog.d(TAG, "trimRecentSearchesToMaximumNumber()::Could not delete recent search " + throwable);
                }
            }
        }
    }

    /**
     * Rows with a from airport code count as city-pair searches. Returns them newest first, or
     * null when the query fails, which the caller treats as nothing to trim.
     */
    private static List<RecentSearch> getCityPairRecentSearchesByUpdatedDate() {
        Dao<RecentSearch, Integer> dao;
        AADatabaseHelper helper = AADatabaseHelper.getHelper();
        List<RecentSearch> recentSearches = null;
        try {
            dao = helper.getDao(RecentSearch.class);
            QueryBuilder<RecentSearch, Integer> qb = dao.queryBuilder();
            qb.where().isNotNull("from_airport_code");
            qb.orderBy("last_updated_date", false);
            PreparedQuery<RecentSearch> query = qb.prepare();
            recentSearches = dao.query(query);
        } catch (SQLException throwable) {
            DebugLog.e(TAG, "Error occurred in getCityPairRecentSearchesByUpdatedDate() " + throwable);
        } finally {
            AADatabaseHelper.releaseHelper();
        }
        return recentSearches;
    }

    /**
     * Rows with a flight number count as flight-number searches. Returns them newest first, or
     * null when the query fails.
     */
    private static List<RecentSearch> getFlightNumberRecentSearchesByUpdatedDate() {
        Dao<RecentSearch, Integer> dao;
        AADatabaseHelper helper = AADatabaseHelper.getHelper();
        List<RecentSearch> recentSearches = null;
        try {
            dao = helper.getDao(RecentSearch.class);
            QueryBuilder<RecentSearch, Integer> qb = dao.queryBuilder();
            qb.where().isNotNull("flight_number");
            qb.orderBy("last_updated_date", false);
            PreparedQuery<RecentSearch> query = qb.prepare();
            recentSearches = dao.query(query);
        } catch (SQLException throwable) {
            DebugLog.e(TAG, "Error occurred in getFlightNumberRecentSearchesByUpdatedDate() " + throwable);
        } finally {
            AADatabaseHelper.releaseHelper();
        }
        return recentSearches;
    }

    /**
     * Returns all rows newest first by last_updated_date, or null when the query fails.
     */
    private static List<RecentSearch> getRecentSearchesSortedWithUpdatedDate() {
        Dao<RecentSearch, Integer> dao;
        AADatabaseHelper helper = AADatabaseHelper.getHelper();
        List<RecentSearch> recentSearches = null;
        try {
            dao = helper.getDao(RecentSearch.class);
            QueryBuilder<RecentSearch, Integer> qb = dao.queryBuilder();
            qb.orderBy("last_updated_date", false);
            PreparedQuery<RecentSearch> query = qb.prepare();
            recentSearches = dao.query(query);
        } catch (SQLException throwable) {
            DebugLog.e(TAG, "Error occurred in getRecentSearchesSortedWithUpdatedDate() " + throwable);
        } finally {
            AADatabaseHelper.releaseHelper();
        }
        return recentSearches;
    }

    /**
     * Rounds a time to the nearest hour: 14:29 gives 14 and 14:30 gives 15. From 23:30 on the
     * result is 24, not 0, and a null date gives 0.
     */
    private static int getHour(@Nullable Date date) {
        int hour = 0;
        if (date == null) {
            return hour;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int minute = calendar.get(Calendar.MINUTE);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        return minute >= 30 ? ++hour : hour;
    }

    /**
     * Returns null for a null key. Otherwise it returns the first row whose key is exactly equal
     * to it.
     */
    public static RecentSearch queryWithRecentSearchKey(final String recentSearchKey) {
        if (recentSearchKey == null) {
            return null;
        }
        return DbUtils.queryForFirst(RecentSearch.class,
                new DbUtils.QueryHelper<RecentSearch>() {
                    @Override
                    public PreparedQuery<RecentSearch> buildQuery(QueryBuilder<RecentSearch, ?> builder) throws Exception {
                        // Must match the columnName of the key field.
                        String searchKey = "key";
                        return builder.where().eq(searchKey, recentSearchKey).prepare();
                    }
                }
        );
    }

    /**
     * Key for a city-pair search. The hour comes from rounding departDate, and the last argument
     * is appended as the final part of the key.
     */
    public static String getRecentSearchKey(String from, String to,
                                            Date departDate, String promoCode) {

        return getRecentSearchKey(null, from, to, departDate,
                getHour(departDate), promoCode);
    }

    /**
     * creates a unique recent search key for each submission
     *
     * @param flightNumber
     * @param from
     * @param to
     * @param departDate
     * @param hour
     * @param promoCode
     * @return unique key
     */
    private static String getRecentSearchKey(String flightNumber, String from, String to,
                                             Date departDate, int hour, String promoCode) {

        StringBuilder sb;
        Calendar cal = Calendar.getInstance();
        // A non-null flight number selects the flight-number layout even when from and to are set;
        // that layout's date part has no hour.
        if (flightNumber != null) {
            sb = new StringBuilder(flightNumber);
            if (departDate != null) {
                cal.setTime(departDate);
                // Calendar months start at 0, hence the +1. The date part is month_day_year
                // without zero padding, such as 3_5_<year>.
                sb.append("_" + (cal.get(Calendar.MONTH) + 1) + "_"
                        + cal.get(Calendar.DAY_OF_MONTH) + "_"
                        + cal.get(Calendar.YEAR));
            }
        } else {
            // City-pair layout, such as XXX_YYY_3_5_<year>_14 before the last value is appended;
            // with no date it is just XXX_YYY.
            sb = new StringBuilder(from + "_" + to);

            if (departDate != null) {
                cal.setTime(departDate);
                sb.append("_" + (cal.get(Calendar.MONTH) + 1) + "_"
                        + cal.get(Calendar.DAY_OF_MONTH) + "_"
                        + cal.get(Calendar.YEAR) + "_"
                        + hour);
            }
        }
        // Always appended, so a null last value ends the key with _null.
        sb.append("_" + promoCode);
        return sb.toString();
    }

    /**
     * get the recent search key
     *
     * @param flightNumber
     * @param departDate
     * @param recentSearchType
     * @return key
     */
    public static String getRecentSearchKey(String flightNumber, Date departDate,
                                            String recentSearchType) {
        // Flight-number key. Hour 0 is passed but that layout ignores it, and a null departDate
        // gives the undated form, such as 100_STATUS_FLIGHT_NUMBER.
        return getRecentSearchKey(flightNumber, null, null, departDate, 0, recentSearchType);
    }

    /**
     * compare the two object if they are equal or not
     *
     * @param recentSearch
     */
    @Override
    public void assertEquals(RecentSearch recentSearch) {

        // Compares only the ten fields from id to searchedForTime; the search type and the booking
        // fields (dates, fare class, passengers and flags) are not checked.
        Objects.assertEquals(id, recentSearch.id);
        Objects.assertEquals(key, recentSearch.key);
        Objects.assertEquals(lastUpdatedDate, recentSearch.lastUpdatedDate);
        Objects.assertEquals(flightNumber, recentSearch.flightNumber);
        Objects.assertEquals(fromAirportDescription,
                recentSearch.fromAirportDescription);
        Objects.assertEquals(fromAirportCode, recentSearch.fromAirportCode);
        Objects.assertEquals(toAirportDescription,
                recentSearch.toAirportDescription);
        Objects.assertEquals(toAirportCode, recentSearch.toAirportCode);
        Objects.assertEquals(searchedForDate, recentSearch.searchedForDate);
        Objects.assertEquals(searchedForTime, recentSearch.searchedForTime);
    }

    /**
     * to check an object would be saved or not
     *
     * @return boolean
     */
    @Override
    public boolean canSave() {
        // A non-empty flight number alone is enough to save; otherwise both airport codes and both
        // descriptions must be non-empty, so codes without descriptions are refused.
        return !Objects.isNullOrEmpty(flightNumber) || (!Objects.isNullOrEmpty(fromAirportCode)
                && !Objects.isNullOrEmpty(fromAirportDescription) && !Objects.isNullOrEmpty(toAirportCode)
                && !Objects.isNullOrEmpty(toAirportDescription));
    }

    /**
     * Lists the same ten fields that assertEquals compares.
     */
    @Override
    public String toDebugString() {
        StringBuilder sb = new StringBuilder();
        sb.append("RecentSearch{");
        sb.append(" id = " + id);
        sb.append(" key = " + key);
        sb.append(" lastUpdatedDate = " + lastUpdatedDate);
        sb.append(" flightNumber = " + flightNumber);
        sb.append(" fromAirportDescription = " + fromAirportDescription);
        sb.append(" fromAirportCode = " + fromAirportCode);
        sb.append(" toAirportDescription = " + toAirportDescription);
        sb.append(" toAirportCode = " + toAirportCode);
        sb.append(" searchedForDate = " + searchedForDate);
        sb.append(" searchedForTime = " + searchedForTime);
        sb.append(" }");
        return sb.toString();
    }
}
