/*
 * Extension functions on AppDatabaseHelper that each move the schema up by one version, from v22
 * to v29, mostly by adding columns to recent_searches or boarding_passes through addColumn. Each
 * step puts its addColumn calls in one try block, so an exception is logged, the remaining columns
 * of that step are skipped, and the exception does not propagate. The v22 to v23 step also fills
 * the new recent_search_type column from flags already stored in each row.
 */
package com.aa.android.database

import android.database.sqlite.SQLiteDatabase

import com.aa.android.model.reservation.RecentSearch
import com.aa.android.aabase.util.DebugLog
import com.j256.ormlite.support.ConnectionSource

/**
 * Upgrade from DB v22 to v23.
 *  Add new columns to recent search: recent_search_type, is_award, num_pax, fare_class, flexible_only
 */
fun AppDatabaseHelper.upgradeV22ToV23(database: SQLiteDatabase, connectionSource: ConnectionSource) {
    try {
        this.addColumn(
            database,
            "recent_searches",
            "recent_search_type",
            "VARCHAR"
        )
        this.addColumn(database, "recent_searches", "is_award", "BOOLEAN")
        this.addColumn(database, "recent_searches", "num_pax", "INTEGER")
        this.addColumn(database, "recent_searches", "fare_class", "VARCHAR")
        this.addColumn(
            database,
            "recent_searches",
            "flexible_only",
            "BOOLEAN"
        )
    } catch (e: Exception) {
        DebugLog.e("AppDatabaseHelperExts", "Error ", e)
    }

    // Classifies each row by its existing flags. is_booking_search 1 with is_round_trip 1 gives
    // the round-trip search type, and 1 with 0 gives one-way. 0 with a flight_number gives the
    // flight-number status type, and 0 without one gives the city-pair type. A row that matches no
    // branch gets NULL, because the CASE has no ELSE. The values are the string forms of the
    // RecentSearchType constants.
    val query =
        "UPDATE recent_searches SET recent_search_type =" +
            "    CASE " +
            "      WHEN is_booking_search == 1 AND is_round_trip == 1 THEN " +
            " \"" + RecentSearch.RecentSearchType.FLIGHT_SEARCH_ROUNDTRIP + "\"" +
            "      WHEN is_booking_search == 1 AND is_round_trip == 0 THEN " +
            " \"" + RecentSearch.RecentSearchType.FLIGHT_SEARCH_ONEWAY + "\"" +
            "      WHEN is_booking_search == 0 AND flight_number  NOTNULL THEN \"" +
            RecentSearch.RecentSearchType.STATUS_FLIGHT_NUMBER + "\"" +
            "      WHEN is_booking_search == 0 AND flight_number IS  NULL THEN \"" +
            RecentSearch.RecentSearchType.STATUS_CITY_PAIR + "\" END"
    try {
        // The statement runs through rawQuery; use closes the Cursor after count is read, and the
        // count is only logged.
        val count = database.rawQuery(
            query,
            null
        ).use { it.count }
        DebugLog.d("AppDatabaseHelper", "count is $count")
    } catch (e: Exception) {
        DebugLog.e("AppDatabaseHelperExts", "Error in update", e)
        // If rawQuery throws, the same UPDATE runs again through execSQL; an exception there is
        // not caught here.
        database.execSQL(query)
    }
}

fun AppDatabaseHelper.upgradeV23ToV24(database: SQLiteDatabase, connectionSource: ConnectionSource) {
    try {
        this.addColumn(database, "boarding_passes", "lap_infant_string", "VARCHAR")
    } catch (e: Exception) {
        DebugLog.e("AppDatabaseHelperExts", "Error ", e)
    }
}

fun AppDatabaseHelper.upgradeV24ToV25(database: SQLiteDatabase, connectionSource: ConnectionSource) {
    try {
        // The six columns are added in this order, and a failure on one means the later ones in
        // the list are not attempted.
        this.addColumn(database, "boarding_passes", "segment_id", "INTEGER")
        this.addColumn(database, "boarding_passes", "cross_reference_pnr", "VARCHAR")
        this.addColumn(database, "boarding_passes", "operator_code", "VARCHAR")
        this.addColumn(database, "boarding_passes", "partner_flight_number", "VARCHAR")
        this.addColumn(database, "boarding_passes", "logo_url", "VARCHAR")
        this.addColumn(database, "boarding_passes", "partner_carrier_code", "VARCHAR")
    } catch (e: Exception) {
        DebugLog.e("AppDatabaseHelperExts", "Error ", e)
    }
}

fun AppDatabaseHelper.upgradeV25ToV26(database: SQLiteDatabase, connectionSource: ConnectionSource) {
    try {
        this.addColumn(database, "boarding_passes", "isFirstSegment", "BOOLEAN")
    } catch (e: Exception) {
        DebugLog.e("AppDatabaseHelperExts", "Error ", e)
    }
}

fun AppDatabaseHelper.upgradeV26ToV27(database: SQLiteDatabase, connectionSource: ConnectionSource) {
    try {
        // Both boolean flags share one try, so a failure on isOaSegment also skips
        // carrierConnectEligible.
        this.addColumn(database, "boarding_passes", "isOaSegment", "BOOLEAN")
        this.addColumn(database, "boarding_passes", "carrierConnectEligible", "BOOLEAN")
    } catch (e: Exception) {
        DebugLog.e("AppDatabaseHelperExts", "Error ", e)
    }
}

fun AppDatabaseHelper.upgradeV27ToV28(database: SQLiteDatabase, connectionSource: ConnectionSource) {
    try {
        this.addColumn(database, "boarding_passes", "isInternational", "BOOLEAN")
    } catch (e: Exception) {
        DebugLog.e("AppDatabaseHelperExts", "Error ", e)
    }
}

fun AppDatabaseHelper.upgradeV28ToV29(database: SQLiteDatabase, connectionSource: ConnectionSource) {
    try {
        this.addColumn(database, "boarding_passes", "scheduled_depart_date", "VARCHAR")
    } catch (e: Exception) {
        DebugLog.e("AppDatabaseHelperExts", "Error ", e)
    }
}
