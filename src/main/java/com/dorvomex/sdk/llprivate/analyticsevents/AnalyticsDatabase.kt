/*
 * Defines the Room database at schema version 1, storing AnalyticsEvent rows and converting
 * AnalyticsServerType through AnalyticsDatabaseConverters; analyticsEventDao reaches those rows.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [AnalyticsEvent::class], version = 1)
@TypeConverters(AnalyticsDatabaseConverters::class)
internal abstract class AnalyticsDatabase : RoomDatabase(){
    abstract fun analyticsEventDao(): AnalyticsEventDao
}
