package com.aa.android.database;

/**
 * Marks the models that the app keeps in its local database (ORMLite tables); each names its own
 * table and columns.
 */
public interface DbConstants {
}
