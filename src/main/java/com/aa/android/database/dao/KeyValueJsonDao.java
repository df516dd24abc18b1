/*
 * Declares a store for JSON strings kept under a string key in key_value_json, with upsert, lookup
 * and delete by modelKey.
 */
package com.aa.android.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.aa.android.database.KeyValueJsonTable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface KeyValueJsonDao {

    /**
     * Conflict strategy 1 is replace, so a row that clashes on a key constraint is overwritten
     * instead of failing.
     */
    @Insert(onConflict = 1)
    void insertUpdate(@NotNull KeyValueJsonTable jsonTable);

    @Query("SELECT jsonValue FROM key_value_json WHERE modelKey = :modelKey")
    @Nullable
    String getJson(@NotNull String modelKey);

    @Query("DELETE FROM key_value_json WHERE modelKey = :modelKey")
    void delete(@NotNull String modelKey);
}
