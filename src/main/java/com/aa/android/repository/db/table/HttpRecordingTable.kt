/*
 * Room entity for one recorded HTTP exchange, stored as a row of http_recording. The URL is kept
 * whole and also split into path and nullable query; the request body is kept as JSON or as plain
 * text. Start and end times go through DateTimeTypeConverter, and the full recording is also kept
 * as a JSON string.
 */
package com.aa.android.repository.db.table

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.aa.android.repository.db.DateTimeTypeConverter
import org.joda.time.DateTime

/**
 * dbID is a var that defaults to 0, so a recording can be built without a key. With autoGenerate,
 * Room treats 0 as unset and assigns the next id on insert.
 */
@Entity(tableName = "http_recording")
data class HttpRecordingTable constructor(
    @PrimaryKey(autoGenerate = true)
    var dbID: Int = 0,
    @ColumnInfo(name = "RequestUrl")
    val requestUrl: String,
    @ColumnInfo(name = "RequestUrlPath")
    val requestUrlPath: String,
    @ColumnInfo(name = "RequestUrlQuery")
    val requestUrlQuery: String?,
    @ColumnInfo(name = "RequestBodyJson")
    val requestBodyJson: String?,
    @ColumnInfo(name = "RequestBodyString")
    val requestBodyString: String?,
    @ColumnInfo(name = "RequestMethod")
    val requestMethod: String,
    @ColumnInfo(name = "ResponseCode")
    val responseCode: Int,
    @ColumnInfo(name = "ResponseMessage")
    val responseMessage: String?,
    @TypeConverters(DateTimeTypeConverter::class) @ColumnInfo(name = "StartDateTime")
    val startDateTime: DateTime,
    @TypeConverters(DateTimeTypeConverter::class) @ColumnInfo(name = "EndDateTime")
    val endDateTime: DateTime,
    @ColumnInfo(name = "DurationMilli")
    val durationMilli: Float,
    @ColumnInfo(name = "HttpRecordingJson")
    val httpRecordingJson: String
)
