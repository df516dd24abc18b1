/*
 * Holds one process-wide Room database over the FlifoSummary entity and hands out its DAO.
 */
package com.aa.android.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.aa.android.database.dao.FlifoSummaryDao;
import com.aa.android.model.flifo.FlifoSummary;

@Database(entities = {FlifoSummary.class}, version = 1)
public abstract class FlifoDatabase extends RoomDatabase {

    private static volatile FlifoDatabase INSTANCE;

    // Double-checked locking on the volatile field builds the instance once; the application
    // context is used so the singleton does not keep the caller's context alive.
    public static FlifoDatabase getDatabase(Context context) {
        if (INSTANCE == null) {
            synchronized (FlifoDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            FlifoDatabase.class, "flifo_database").build();
                }
            }
        }
        return INSTANCE;
    }

    // Only clears the cached reference; the next getDatabase call builds a new instance.
    public static void destroyInstance() {
        INSTANCE = null;
    }

    public abstract FlifoSummaryDao flifoSummaryDao();


}
