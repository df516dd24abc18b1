/*
 * Provides a single Room database for boarding pass resources, built on first request and reused
 * afterwards, with access to its rows through resourceDao.
 */
package com.aa.android.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.aa.android.database.dao.BoardingPassResourceDao;
import com.aa.android.model.reservation.BoardingPassResource;

/**
 * Room uses this version number to decide whether a migration is needed.
 */
@Database(entities = {BoardingPassResource.class}, version = 9)
public abstract class BoardingPassDatabase extends RoomDatabase {

    private static BoardingPassDatabase INSTANCE;

    public abstract BoardingPassResourceDao resourceDao();

    public static BoardingPassDatabase getDatabase(final Context context) {
        synchronized (BoardingPassDatabase.class) {
            if (INSTANCE == null) {
                // Using the application context keeps a short-lived context from being held.
                // Because of fallbackToDestructiveMigration, a version change with no migration
                // defined recreates the database and discards its stored rows.
                INSTANCE = Room.databaseBuilder(context.getApplicationContext(), BoardingPassDatabase.class, "boarding-pass-database")
                                .fallbackToDestructiveMigration()
                                .build();
            }
        }

        return INSTANCE;
    }

    // Only clears the reference, so the next getDatabase call builds a new instance.
    public static void destroyInstance() {
        INSTANCE = null;
    }
}
