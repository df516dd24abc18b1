/*
 * Exposes check-in reminders stored in a local database as a live list of notification-center
 * items, and writes user actions back to that database. On construction it starts a background
 * purge of expired rows and subscribes to the DAO's getAll stream. Each emitted entity list is
 * translated into NCNotification objects and pushed into one BehaviorSubject that every caller of
 * provideNotificationList shares. Deletions, read-state changes and purges run as coroutines on
 * the IO dispatcher, in a scope tied to parentJob.
 */
package com.aa.android.systemnotifications

import androidx.core.app.NotificationManagerCompat
import com.aa.android.aabase.AALibUtils
import com.aa.android.database.CheckinReminderDatabase
import com.aa.android.database.entity.CheckinReminderEntity
import com.aa.android.notificationcenter.model.NCNotification
import com.aa.android.notificationcenter.type.FeedType
import com.aa.android.notificationcenter.type.NotificatorProviderType
import com.aa.android.notificationcenter.util.NotificationProvider
import com.aa.android.systemnotifications.constants.SystemNotificationConstants
import com.aa.android.systemnotifications.util.SystemNotificationUtils
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class CheckinReminderProvider : NotificationProvider {

    val checkinReminderDao = CheckinReminderDatabase.get().checkinReminderDao()
    val manager = NotificationManagerCompat.from(AALibUtils.get().context)

    var subject =  BehaviorSubject.create<List<NCNotification>>()

    private var parentJob = Job()
    /**
     * Built from the coroutineContext getter, which reads parentJob, so parentJob must stay
     * declared above this line or the getter would see it uninitialized.
     */
    private val scope = CoroutineScope(coroutineContext)


    init {
        cleanupDB()
        subject = fetchFromDB()
    }

    override fun fetchMessages() {

    }

    private fun fetchFromDB(): BehaviorSubject<List<NCNotification>> {

        // Because the subject is a BehaviorSubject, a collector that subscribes later still gets
        // the most recent translated list at once.
        checkinReminderDao.getAll().subscribe { entities: List<CheckinReminderEntity> ->
            subject.onNext(entities.map {
                SystemNotificationUtils.translate(it, NotificatorProviderType.CHECKIN_REMINDNER)
            })
        }

        return subject
    }

    override fun provideNotificationList(feedType: FeedType, flightIDList: List<String>?): BehaviorSubject<List<NCNotification>> {
        cleanupDB()

        return subject
    }

    override fun handleDeletion(notification: NCNotification) {
        // Removes the stored row and cancels the system notification posted under the same id,
        // both off the main thread.
        scope.launch(Dispatchers.IO) {
            checkinReminderDao.deleteById(notification.id)
            manager.cancel(notification.id)
        }

    }

    override fun handleMarkAsRead(notification: NCNotification, newValue: Boolean) {
        scope.launch(Dispatchers.IO) {
            checkinReminderDao.markItemAsRead(notification.id, newValue)
        }
    }

    override fun handleSelected(notification: NCNotification) {

    }

    private fun cleanupDB() {
        scope.launch(Dispatchers.IO) {
            // The cutoff is the current time minus the expiry span, and rows older than that
            // cutoff are deleted.
            checkinReminderDao.deleteMessagesOlderThan(DateTime.now().millis -SystemNotificationConstants.NOTIFICATION_EXPIRE_MILLIS)
        }
    }

    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Main
}
