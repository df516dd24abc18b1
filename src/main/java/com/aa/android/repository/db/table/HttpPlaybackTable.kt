/*
 * Room entity for one HTTP playback row. Each row pairs a request, split into URL, path, query,
 * body and method columns, with a stored JSON response, an Enabled flag and a last-updated
 * timestamp.
 */
package com.aa.android.repository.db.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.aa.android.repository.db.AARoomDatabase
import com.aa.android.repository.db.DateTimeTypeConverter
import org.joda.time.DateTime

/**
 * The single composite index leads with RequestUrl, so it can serve the DAO's lookup by URL, but a
 * lookup on RequestUrlPath alone cannot use it.
 */
@Entity(tableName = AARoomDatabase.Table_HTTPPlayback,
    indices = [Index(value = ["RequestUrl", "RequestUrlPath", "RequestUrlQuery", "RequestBodyJson", "RequestBodyString", "RequestMethod"])])

/**
 * Room entity for the [AARoomDatabase.Table_HTTPPlayback] table.
 */

data class HttpPlaybackTable (
    @PrimaryKey(autoGenerate = true) var dbID: Int = 0,
    @ColumnInfo(name = "RequestUrl") val requestUrl: String?,
    @ColumnInfo(name = "RequestUrlPath") val requestUrlPath: String?,
    @ColumnInfo(name = "RequestUrlQuery") val requestUrlQuery: String?,
    @ColumnInfo(name = "RequestBodyJson") val requestBodyJson: String?,
    @ColumnInfo(name = "RequestBodyString") val requestBodyString: String?,
    @ColumnInfo(name = "RequestMethod") val requestMethod: String?,
    @ColumnInfo(name = "HttpResponseJson") val httpResponseJson: String,
    @ColumnInfo(name = "Enabled") val enabled: Boolean,
    @ColumnInfo(name = "UpdatedDateTime")
    @TypeConverters(DateTimeTypeConverter::class)
    val updatedDateTime: DateTime = DateTime.now())
