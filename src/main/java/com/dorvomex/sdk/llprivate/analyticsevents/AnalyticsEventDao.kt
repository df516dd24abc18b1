/*
 * Gives suspending Room access to the analyticsEvent table: reading every row in ascending id
 * order, and inserting, updating or deleting rows.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
internal interface AnalyticsEventDao {
    @Query("SELECT * FROM analyticsEvent ORDER BY id ASC")
    suspend fun getAll(): List<AnalyticsEvent>

    @Insert
    suspend fun insertAll(vararg events: AnalyticsEvent)

    @Update
    suspend fun updateAll(vararg events: AnalyticsEvent)

    /**
     * Update and Delete match rows by primary key id, so pass events obtained from getAll.
     */
    @Delete
    suspend fun deleteAll(vararg events: AnalyticsEvent)
}
