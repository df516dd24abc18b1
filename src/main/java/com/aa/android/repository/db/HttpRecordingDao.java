/*
 * Declares Room access to the http_recording table: insert adds one row, and get returns the row
 * with a given dbID, or null when there is none.
 */
package com.aa.android.repository.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.aa.android.repository.db.table.HttpRecordingTable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface HttpRecordingDao {

    @Insert
    void insert(@NotNull HttpRecordingTable http);

    @Query("SELECT * from http_recording WHERE dbID = :dbId")
    @Nullable
    HttpRecordingTable get(int dbId);
}
