/*
 * Room DAO for the HTTP playback table. Both lookups return every matching row sorted newest
 * UpdatedDateTime first, so the first element is the most recently updated entry. Rows are written
 * either through insertUpdate, which replaces the whole entity, or through update, which rewrites
 * every column of the single row whose dbID matches.
 */
package com.aa.android.repository.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.aa.android.repository.db.table.HttpPlaybackTable
import org.joda.time.DateTime

@Dao
interface HttpPlaybackDao {
    //TODO add where enabled
    @Query("SELECT * FROM ${AARoomDatabase.Companion.Table_HTTPPlayback} WHERE RequestUrl = :requestUrl ORDER BY UpdatedDateTime DESC")
    fun getByUrl(requestUrl: String): List<HttpPlaybackTable>

    /**
     * Matches on the path alone, so rows that differ only in query string, body or method all come
     * back together.
     */
    @Query("SELECT * FROM ${AARoomDatabase.Companion.Table_HTTPPlayback} WHERE RequestUrlPath = :requestPath ORDER BY UpdatedDateTime DESC")
    fun getByPath(requestPath: String): List<HttpPlaybackTable>

    /**
     * REPLACE swaps out a row whose dbID already exists, while a dbID of 0 lets Room generate a
     * new key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertUpdate(httpRecordings: HttpPlaybackTable)

    //Updates the row with the given dbId; updatedDateTime defaults to now
    @Query("UPDATE ${AARoomDatabase.Companion.Table_HTTPPlayback} " +
            "SET RequestUrl = :requestUrl, RequestUrlPath = :requestUrlPath, RequestUrlQuery = :requestUrlQuery," +
            "RequestBodyJson = :requestBodyJson, RequestBodyString = :requestBodyString," +
            "RequestMethod = :requestMethod, HttpResponseJson = :httpResponseJson, Enabled = :enabled," +
            "UpdatedDateTime = :updatedDateTime " +
            "WHERE dbID = :dbId")
    fun update(dbId: Int,
               requestUrl: String?,
               requestUrlPath: String?,
               requestUrlQuery: String?,
               requestBodyJson: String?,
               requestBodyString: String?,
               requestMethod: String?,
               httpResponseJson: String,
               enabled: Boolean,
               updatedDateTime: DateTime = (DateTime.now())
    )
}
