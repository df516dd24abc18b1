/*
 * Saves check-in reminder notifications to the local reminder database without blocking the
 * caller. The single public method builds a reminder entity and inserts it on a coroutine in this
 * object's scope. That scope pairs one shared parent job with the main dispatcher, but each save
 * is moved to the IO dispatcher.
 */
package com.aa.android.database.utils

import android.content.Intent
import com.aa.android.database.CheckinReminderDatabase
import com.aa.android.database.entity.CheckinReminderEntity
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import kotlin.coroutines.CoroutineContext

object CheckinReminderPersistenceUtils {
    private var parentJob: CompletableJob = Job()
    /**
     * parentJob must be declared above this line, because the context getter reads it while the
     * scope is being built.
     */
    private val scope = CoroutineScope(coroutineContext)

    private val coroutineContext: CoroutineContext
        get() {
            val main = Dispatchers.Main

            return parentJob + main
        }

    fun saveNotification(
        id: Int,
        title: String,
        message: String,
        from: String?,
        to: String?,
        paxFirstName: String?,
        paxLastName: String?,
        pnr: String?,
        intent: Intent?,
        shouldOpenFlightCard: Boolean
    ) {
        // The DAO is looked up on the calling thread, and only the insert runs in the coroutine.
        val reminderDao = CheckinReminderDatabase.get().checkinReminderDao()

        // The insert runs on the IO dispatcher, so the method returns before the row is written.
        scope.launch(Dispatchers.IO) {
            // A null intent is stored as an empty string, and the creation time is taken at insert
            // time in epoch milliseconds.
            val checkinReminderEntity = CheckinReminderEntity(
                id,
                title,
                message,
                from,
                to,
                paxFirstName,
                paxLastName,
                pnr,
                intent?.toUri(0) ?: "",
                shouldOpenFlightCard,
                DateTime.now().millis,
                false
            )

            reminderDao.insert(checkinReminderEntity)
        }
    }
}
