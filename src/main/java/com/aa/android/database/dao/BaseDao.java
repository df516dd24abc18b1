package com.aa.android.database.dao;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

/**
 * Writes shared by the app's Room DAOs: a row with the id of a stored one replaces it.
 */
public interface BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(T entity);
}
