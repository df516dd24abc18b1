/*
 * Room DAO for stored boarding passes. Rows are written by key with insert-or-replace or update,
 * and they are removed in bulk by pnr, optionally narrowed to one errorType. Every read returns
 * LiveData, so observers get the rows again after each of these writes.
 */
package com.aa.android.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.aa.android.model.reservation.BoardingPassResource;

import java.util.List;

/**
 * Stored boarding passes (table boarding_pass_resources of BoardingPassDatabase).
 */
@Dao
public interface BoardingPassResourceDao {

    /**
     * With REPLACE, a pass whose primary key is already stored overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void addBoardingPassResource(BoardingPassResource boardingPassResource);

    /**
     * Only the row whose primary key matches is changed; if there is no such row, nothing is
     * written.
     */
    @Update
    void updateBoardingPassResource(BoardingPassResource boardingPassResource);

    @Query("SELECT * FROM boarding_pass_resources")
    LiveData<List<BoardingPassResource>> loadAllBoardingResources();

    @Query("SELECT * FROM boarding_pass_resources WHERE pnr = :pnr")
    LiveData<List<BoardingPassResource>> loadAllBoardingResourcesForFlight(String pnr);

    @Query("SELECT * FROM boarding_pass_resources WHERE pnr = :pnr AND errorType = :errorType")
    LiveData<List<BoardingPassResource>> loadAllBoardingResourcesForFlightWithErrorType(String pnr, String errorType);

    /**
     * This returns a single object, so when no row matches the key, the LiveData holds null.
     */
    @Query("SELECT * FROM boarding_pass_resources WHERE boardingPassKey = :boardingPassKey")
    LiveData<BoardingPassResource> loadBoardingPassResourceForBoardingPassKey(String boardingPassKey);

    @Query("DELETE FROM boarding_pass_resources WHERE pnr = :pnr")
    void removeBoardingPassResourcesForFlight(String pnr);

    /**
     * Despite its name, the filter is on errorType, the same column used by the read above.
     */
    @Query("DELETE FROM boarding_pass_resources WHERE pnr = :pnr AND errorType = :errorType")
    void removeBoardingPassResourcesWithStatus(String pnr, String errorType);
}
