/*
 * Uses the key_value_json table as a string store keyed by modelKey: getJson returns the stored
 * JSON or null, insertUpdate writes or replaces a value, and delete removes it.
 */
package com.aa.android.repository.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.aa.android.repository.db.table.KeyValueJsonTable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface KeyValueJsonDao {

    @Query("SELECT jsonValue FROM key_value_json WHERE modelKey = :modelKey")
    @Nullable
    String getJson(@NotNull String modelKey);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUpdate(@NotNull KeyValueJsonTable keyValue);

    @Query("DELETE FROM key_value_json WHERE modelKey = :modelKey")
    void delete(@NotNull String modelKey);
}
