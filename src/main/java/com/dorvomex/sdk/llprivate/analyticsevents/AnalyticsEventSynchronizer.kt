package com.dorvomex.sdk.llprivate.analyticsevents

import android.content.Context
import androidx.room.Room
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.dorvomex.sdk.llprivate.LLException
import com.dorvomex.sdk.llprivate.llLogWarning
import com.dorvomex.sdk.llprivate.llPrivateDI
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.RequestBody.Companion.toRequestBody

internal class AnalyticsEventSynchronizer(private val analyticsDatabase: AnalyticsDatabase) {

    suspend fun sendAllEvents() {
        flushEventsMutex.withLock {
            // Sending the events works as follows:
            // 1. Grab a copy of the existing events saved to the database.
            // 2. Organize them by the destination (server type and account ID).
            // 3. For each destination, post the events. Batches are posted for a partial set of
            // events at a time if one post can't contain all of them.
            // 4. If the posting is successful then the locally-saved events get deleted. Future
            // calls to this function won't retry sending them.
            // 5. If the posting failed then the "retryCount" will increment for all those events.
            // These events will be attempted again later when the app or periodic worker runs
            // through this function. However, if the events exceed an attempt limit then they are
            // deleted.
            // 6. Posting will continue to the next destination.
            // Posting is never attempted concurrently, because the whole sync holds the mutex.

            val events = analyticsDatabase.analyticsEventDao().getAll()
            val destinationToEventsMap: Map<Pair<AnalyticsServerType, String>, List<AnalyticsEvent>> =
                events.groupBy { Pair(it.serverType, it.accountID) }
            for ((pair, value) in destinationToEventsMap) {
                val (serverType, accountID) = pair
                // An exception from one destination leaves the loop, so later destinations wait
                // for the next flush.
                sendEvents(serverType, accountID, value)
            }
        }
    }

    private suspend fun sendEvents(serverType: AnalyticsServerType, accountID: String,
                                   events: List<AnalyticsEvent>) {
        val eventHubsConfig = llPrivateDI().analyticsEventHubsConfigProvider
            .getEventHubsConfig(accountID, serverType.environmentName)

        eventHubsConfig.toString()
        val jsonStrings = events.map { it.jsonString }
        var batchIndex = 0
        while (batchIndex < events.count()) {
            try {
                val eventSubsetJsonStrings = jsonStrings.subList(batchIndex, jsonStrings.count())
                val batch =
                        AnalyticsEventBatch.createBatch(accountID, eventSubsetJsonStrings,
                                eventHubsConfig.maxMessageLengthBytes)
                // createBatch reports how many leading events fit, so this picks the same rows.
                // For example, with 10 events, batchIndex 4 and a batch of 3, rows 4 to 6 are
                // marked and the next pass starts at 7.
                val eventsInBatch = events.subList(batchIndex, batchIndex + batch.numberOfEvents)
                val success = sendBatch(eventHubsConfig, batch)
                if (success) {
                    markEventsSent(eventsInBatch)
                } else {
                    markEventsFailed(eventsInBatch)
                }
                batchIndex += batch.numberOfEvents
            }
            catch (e: LLAnalyticsException) {
                // Save the retry count update with the database to ensure that this event won't
                // continue to retry forever.
                if (e.type == LLAnalyticsExceptionType.FIRST_EVENT_TOO_BIG) {
                    // Only the first remaining event is counted, since it alone could not fit;
                    // later events stay as they were.
                    markEventsFailed(listOf(events.get(batchIndex)))
                }
                // Pass the error to the caller so they know and so this function won't unexpectedly
                // continue to run.
                throw e
            }
        }
    }

    private suspend fun markEventsSent(events: List<AnalyticsEvent>) {
        events.toString()
        analyticsDatabase.analyticsEventDao().deleteAll(*(events.toTypedArray()))
    }

    private suspend fun markEventsFailed(events: List<AnalyticsEvent>) {
        events.toString()
        for (event in events) {
            ++event.retryCount
        }
        // The count is raised before this check, so an event is deleted on the failure that takes
        // its count from 3 to 4, and kept for retry on every earlier failure.
        val (tooManyRetries, stillRetrying) = events.partition { it.retryCount > 3 }

        analyticsDatabase.analyticsEventDao().deleteAll(*(tooManyRetries.toTypedArray()))
        for (event in tooManyRetries) {
            llLogWarning(LLException("analytics event removed after retrying 3 times to send it"))
        }
        analyticsDatabase.analyticsEventDao().updateAll(*(stillRetrying.toTypedArray()))
    }

    private suspend fun sendBatch(eventHubsConfig: AnalyticsEventHubsConfig,
                                  batch: AnalyticsEventBatch): Boolean {
        batch.numberOfEvents
        batch.data

        val analyticsEventSender = llPrivateDI().analyticsEventSender
        val response = analyticsEventSender.postEvents(eventHubsConfig.url,
                eventHubsConfig.headers, batch.data.toRequestBody())

        // A non-2xx response marks the batch as failed and lets sending go on; an exception thrown
        // by postEvents leaves this function instead.
        if (!response.isSuccessful) {
            val errorStr = "error response from analytics server |" + response.code() + "|"
            llLogWarning(LLException(errorStr))
            return false
        }

        return true
    }

    class AnalyticsEventSyncWorker(context : Context, parameters : WorkerParameters) :
            CoroutineWorker(context, parameters) {
        override suspend fun doWork(): Result = try {
            AnalyticsEventSynchronizer.flushEvents(applicationContext)
            Result.success()
        } catch (e: Throwable) {
            llLogWarning(e)
            Result.failure()
        }
    }

    companion object {
        /**
         * The mutex lives in the companion, so every instance in the process shares it; the worker
         * and an app-triggered flush can never post the same stored rows at once.
         */
        private val flushEventsMutex = Mutex()

        suspend fun flushEvents(context: Context) {
            val analyticsDatabase = Room.databaseBuilder(context, AnalyticsDatabase::class.java,
                    "events").build()

            try {
                val analyticsEventSynchronizer = AnalyticsEventSynchronizer(analyticsDatabase)
                analyticsEventSynchronizer.sendAllEvents()
            }
            finally {
                // Closing in finally frees the per-flush database handle even when sending throws.
                analyticsDatabase.close()
            }
        }

        fun scheduleAnalyticsEventSynchronizer(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // Fifteen minutes is the shortest period WorkManager accepts for periodic work.
            val repeatingRequest = PeriodicWorkRequestBuilder<AnalyticsEventSyncWorker>(
                    15, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build()

            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "llAnalyticsEventsSynchronizerWork",
                ExistingPeriodicWorkPolicy.KEEP, repeatingRequest
            )
        }
    }
}
