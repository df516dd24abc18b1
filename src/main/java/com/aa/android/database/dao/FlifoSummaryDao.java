/*
 * Room DAO for flight-status summaries. A batch insert replaces rows by key, and reads return
 * LiveData, either for all rows or for those of one pnr.
 */
package com.aa.android.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.aa.android.model.flifo.FlifoSummary;

import java.util.List;

/**
 * Stored flight-status summaries (table flifo_summary of FlifoDatabase).
 */
@Dao
public interface FlifoSummaryDao {

    /**
     * Each summary in the list is inserted in one call, and any that share a stored key overwrite
     * that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addFlifoSummary(List<FlifoSummary> flifoSummary);

    @Query("SELECT * FROM flifo_summary")
    LiveData<List<FlifoSummary>> getFlifoSummaries();

    @Query("SELECT * FROM flifo_summary WHERE pnr = :pnr")
    LiveData<List<FlifoSummary>> getFlifoSummaryByPnr(String pnr);
}
