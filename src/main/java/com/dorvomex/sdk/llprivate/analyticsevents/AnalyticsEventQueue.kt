/*
 * Persists analytics events in a Room database named events for later retrieval through
 * AnalyticsEventDao. Each queued event becomes a new row with retry count 0, inserted on the IO
 * dispatcher.
 */
package com.dorvomex.sdk.llprivate.analyticsevents

import android.content.Context
import androidx.room.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AnalyticsEventQueue constructor(context: Context) {

    private val analyticsEventDao: AnalyticsEventDao

    init {
        // Uses the application context so the database does not hold on to the caller's context.
        val applicationContext = context.applicationContext
        val db = Room.databaseBuilder(
            applicationContext,
            AnalyticsDatabase::class.java, "events"
        ).build()
        analyticsEventDao = db.analyticsEventDao()
    }

    suspend fun queueAnalyticsEvent(serverType: AnalyticsServerType, accountID: String, analyticsEventJSONString: String) {
        withContext(Dispatchers.IO) {
            // The new event keeps id 0, so Room assigns a fresh key.
            analyticsEventDao.insertAll(AnalyticsEvent(serverType = serverType, accountID = accountID, jsonString = analyticsEventJSONString))
        }
    }
}
