/*
 * Keeps string key/value pairs in a single SQLite table named state, whose two TEXT columns hold
 * the key and its value. open() must run before any read, insert or delete, since db is null until
 * then, and close() releases it. A write deletes any row with the same key before inserting, so
 * each key normally has one row.
 */
package com.welsanix.sky.grabsdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

public class DBStateManager {
    /**
     * The query methods below use literal table and column names, so changing these constants
     * alone does not change the SQL that runs.
     */
    public static final String STATE_TABLE = "state";
    public static final String STATE = "state_object";
    public static final String STATE_VALUE = "state_value";
    public static final String TAG = "StateDBAdapter";
    public static final String DATABASE_NAME = "statemanager.db";
    public static final int DATABASE_VERSION = 1;
    public final Context context;
    public DBStateManager.stateDBOpenHelper dbHelper;
    public SQLiteDatabase db;

    public DBStateManager(Context _context) {
        this.context = _context;
        // Raising DATABASE_VERSION runs onUpgrade, which drops all stored state.
        this.dbHelper = new DBStateManager.stateDBOpenHelper(this.context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Requires a prior open(); before that db is null.
     */
    public void close() {
        this.db.close();
    }

    /**
     * getWritableDatabase creates the file and runs onCreate on first use.
     */
    public void open() throws SQLiteException {
        this.db = this.dbHelper.getWritableDatabase();
    }

    public boolean deleteStateItem(String rowID) {
        return this.db.delete("state", "state_object = ?", new String[]{rowID}) > 0;
    }

    /**
     * Returns false when the table was already empty.
     */
    public boolean deleteAllStateItem() {
        return this.db.delete("state", null, null) > 0;
    }

    /**
     * Returns an empty string when no row matches, so a missing key and a key stored with an empty
     * value give the same result.
     */
    public String getStateValue(String item) throws SQLiteException {
        Cursor cursor = this.db.query("state", new String[]{"state_value"}, "state_object = ?", new String[]{item}, null, null, null);
        String stateValue = "";
        if (cursor != null && cursor.getCount() > 0) {
            // Reads only the first row; with no key constraint, any extra rows for that key are
            // ignored.
            cursor.moveToPosition(0);
            stateValue = cursor.getString(0);
        }

        if (cursor != null) {
            cursor.close();
        }

        return stateValue;
    }

    public long insertStateItem(String object, String value) {
        ContentValues content = new ContentValues();
        content.put("state_object", object);
        content.put("state_value", value);
        // Deleting first keeps one row per key; this is not wrapped in a transaction, so if the
        // insert then fails (returning -1) the earlier value is already gone.
        this.deleteStateItem(object);
        return this.db.insert("state", null, content);
    }

    public static class stateDBOpenHelper extends SQLiteOpenHelper {
        public static final String SQL_TABLE_CREATE = "CREATE TABLE state (state_object TEXT, state_value TEXT) ";

        public stateDBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(SQL_TABLE_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Calls onCreate after the drop so the table exists again, empty, for later queries.
            db.execSQL("DROP TABLE IF EXISTS state");
            this.onCreate(db);
        }
    }
}
