/*
 * A row of the logging_data table: one logger's tag, date, row count and log string, with methods
 * that query or change the table. Each database method gets the shared helper, does its work and
 * releases the helper in finally. Errors are logged and turned into KErrGeneric or a null result
 * instead of being thrown. The String-date constructors set only the unstored time field and leave
 * date null, which the non-null log_date column does not accept.
 */
package com.aa.android.util.logging;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.aa.android.database.DbConstants;
import com.aa.android.model.RequestResponse;
import com.aa.android.network.database.AADatabaseHelper;
import com.aa.android.util.DebugLog;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

@DatabaseTable(tableName = "logging_data")
public class LoggingDataModel implements DbConstants {
	private static final String TAG = "=MB=";
	public static final int KErrNone = 0;
	public static final int KErrGeneric = 1;
	public static final int MAX_DB_ITEMS_PER_LOGGER = 10;

	/**
	 * Set by the database on insert; allowGeneratedIdInsert also lets a preset id be inserted.
	 */
	@DatabaseField(columnName = "_id", generatedId = true, allowGeneratedIdInsert = true, canBeNull = false)
	int id;

	@DatabaseField(columnName = "log_tag", canBeNull = false)
	String tag;

	@DatabaseField(columnName = "log_date", canBeNull = false)
	Date date;

    /**
     * No DatabaseField, so it is never stored; it only carries a display time.
     */
    private String time;

	@DatabaseField(columnName = "log_num_of_rows", canBeNull = false)
	int numOfRows;

	@DatabaseField(columnName = "log_string", canBeNull = false)
	String logString;

	/**
	 * Not a column. Each method replaces it with the helper it gets.
	 */
	AADatabaseHelper mDbHelper;

	/**
	 * Needed by ORMLite to build rows from query results.
	 */
	public LoggingDataModel() {

	}

	public LoggingDataModel(String tag, Date date, int rows) {

		this.tag = tag;
		this.date = date;
		this.numOfRows = rows;
	}

    public LoggingDataModel(String tag, String date, int rows) {

        this.tag = tag;
        this.time = date;
        this.numOfRows = rows;
    }

    public LoggingDataModel(String tag, String date, int rows, String json_logs) {

        this.tag = tag;
        this.time = date;
        this.numOfRows = rows;
        this.logString = json_logs;
    }

	public LoggingDataModel(String tag, Date date, int rows, String json_logs) {

		this.tag = tag;
		this.date = date;
		this.numOfRows = rows;
		this.logString = json_logs;
	}

	public LoggingDataModel(String tag) {
		this.tag = tag;
	}

	public LoggingDataModel(int id) {
		this.id = id;
	}

	public int getId() {
		return this.id;
	}

	public String getTag() {

		return this.tag;
	}

    public String getTime() {

        return this.time;
    }

	public int getNumOfRows() {

		return this.numOfRows;
	}

	public Date getDate() {

		return this.date;
	}

	public String getLogString() {

		return this.logString;
	}

	/**
	 * Inserts this object as a new row and returns KErrNone or, on SQLException, KErrGeneric.
	 */
	public int save() {

		int status = KErrNone;
		mDbHelper = AADatabaseHelper.getHelper();

		try {

			mDbHelper.getDao(LoggingDataModel.class).create(this);
		} catch (SQLException e) {

			DebugLog.e(TAG, "FAILED: unable to save log: " + e.toString());
			status = KErrGeneric;
		} finally {

			AADatabaseHelper.releaseHelper();
		}

		return status;
	}

	/**
	 * Deletes the row whose _id matches. Any exception becomes KErrGeneric.
	 */
	public int deleteLogByColumnId(@NonNull int id) {

		int status = KErrNone;
		mDbHelper = AADatabaseHelper.getHelper();

		try {

			Dao<LoggingDataModel, String> dao = mDbHelper.getDao(LoggingDataModel.class);
			DeleteBuilder<LoggingDataModel, String> deleteBuilder = dao.deleteBuilder();
			deleteBuilder.where().eq("_id", id);
			deleteBuilder.delete();
		} catch (Exception e) {

			DebugLog.e(TAG, "unable to delete log item: " + e.toString());
			status = KErrGeneric;
		} finally {

			AADatabaseHelper.releaseHelper();
		}

		return status;
	}

	/**
	 * Looks up the row by this object's own id, as in new LoggingDataModel(7).getLogByColumnId().
	 * Returns null when no row matches or the query fails.
	 */
	@Nullable
	public LoggingDataModel getLogByColumnId() {

		mDbHelper = AADatabaseHelper.getHelper();

		try {

			Dao<LoggingDataModel, Integer> dao = mDbHelper.getDao(LoggingDataModel.class);
			LoggingDataModel logResult = dao.queryForId(id);

			return logResult;
		} catch (Exception e) {

			DebugLog.e(TAG, "ERR: No log item found for ID: " + e.toString());
		} finally {

			AADatabaseHelper.releaseHelper();
		}

		return null;
	}

	/**
	 * Rows with this object's tag, newest log_date first; null on error.
	 */
	@Nullable
	public List<LoggingDataModel> getLogsByTag() {

		mDbHelper = AADatabaseHelper.getHelper();

		try {

			Dao<LoggingDataModel, String> dao = mDbHelper.getDao(LoggingDataModel.class);
			QueryBuilder<LoggingDataModel, String> queryBuilder = dao.queryBuilder();
			queryBuilder.where().eq("log_tag", this.tag);
			queryBuilder.orderBy("log_date", false);
			PreparedQuery<LoggingDataModel> preparedQuery = queryBuilder.prepare();
			List<LoggingDataModel> result = dao.query(preparedQuery);

			return result;
		} catch (Exception e) {

			DebugLog.e(TAG, "no log item found for that TAG: " + e.toString());
			return null;
		} finally {

			AADatabaseHelper.releaseHelper();
		}
	}

	/**
	 * Splits the comma-joined ids and deletes each RequestResponse row: "5,9" deletes rows 5 and
	 * 9. An error stops the remaining deletes and returns KErrGeneric.
	 */
	public int purgeMwsLogItems(String idSet) {

		int status = KErrNone;
		mDbHelper = AADatabaseHelper.getHelper();
		String[] idArray = idSet.split(",");

		try {

			Dao<RequestResponse, String> dao = mDbHelper.getDao(RequestResponse.class);
			DeleteBuilder<RequestResponse, String> deleteBuilder = dao.deleteBuilder();

			for (String id : idArray) {
				deleteBuilder.where().eq("_id", id);
				deleteBuilder.delete();
			}
		} catch (Exception e) {

			DebugLog.e(TAG, "ERR: unable to delete RequestResponse item: " + e.toString());
			status = KErrGeneric;
		} finally {

			AADatabaseHelper.releaseHelper();
		}

		return status;
	}

	/**
	 * Leaves out logString and time.
	 */
	public String toString() {

		return "LoggingDataModel{ id= " + Integer.toString(id) + ", tag= " + tag + ", date= " + date + "', numOfRows= "
				+ numOfRows + "}";
	}
}
