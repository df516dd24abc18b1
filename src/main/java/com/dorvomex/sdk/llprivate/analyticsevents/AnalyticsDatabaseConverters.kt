/*
 * Lets Room store AnalyticsServerType as its enum name and read it back, passing null through; an
 * unknown stored name makes valueOf throw.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import androidx.room.TypeConverter

internal class AnalyticsDatabaseConverters {
    @TypeConverter
    fun analyticsServerTypeToString(value: AnalyticsServerType?) = value?.name

    @TypeConverter
    fun fromString(name: String?) = name?.let { AnalyticsServerType.valueOf(it) }
}
