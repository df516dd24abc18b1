package com.aa.android.listeners;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

import java.util.List;

/**
 * The app's part of the shared database helper: the classes it stores and the steps that upgrade
 * its tables from one database version to the next.
 */
public interface AppDatabaseHelperInterface {
    List<Class<?>> getList();

    void upgradeVersion(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion);
}
