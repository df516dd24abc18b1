/*
 * Serves stored push messages to the notification center as a live list, and keeps that store and
 * the status bar in step with user actions. At construction it starts an expiry purge and
 * subscribes to the DAO's Flowable. Each emission is parsed, translated into NCNotification items
 * and pushed into a shared BehaviorSubject. Every call to provideNotificationList starts the purge
 * again, along with a reservation-based removal, and returns the same subject without waiting for
 * either job. Deletions, read flags and purges run as coroutines on the IO dispatcher, in a scope
 * tied to parentJob.
 */
package com.aa.android.systemnotifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.aa.android.aabase.AALibUtils
import com.aa.android.database.PushMessageDatabase
import com.aa.android.database.entity.PushMessageEntity
import com.aa.android.notificationcenter.model.NCNotification
import com.aa.android.notificationcenter.type.FeedType
import com.aa.android.notificationcenter.util.NotificationProvider
import com.aa.android.notifications.model.PushMessage
import com.aa.android.systemnotifications.constants.SystemNotificationConstants
import com.aa.android.systemnotifications.util.SystemNotificationUtils
import com.google.gson.Gson
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class SystemNotificationProvider: NotificationProvider {

    val pushMessageDao = PushMessageDatabase.get().pushMessageDao()
    val manager = AALibUtils.get().context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    var subject =  BehaviorSubject.create<List<NCNotification>>()
    /**
     * Holds the subscription to the DAO stream; fetchFromDB assigns it during init.
     */
    lateinit var disposable: Disposable

    private var parentJob = Job()
    private val scope = CoroutineScope(coroutineContext)

    init {
        cleanupDB()
        subject = fetchFromDB()
    }

    override fun fetchMessages() { }

    private fun fetchFromDB(): BehaviorSubject<List<NCNotification>> {

        val pushMessageFlowable: Flowable<List<PushMessageEntity>> = pushMessageDao.getAll()
        disposable = pushMessageFlowable.subscribe{
            entities -> subject.onNext(entities.map {

                // Each entity keeps its push payload as JSON, which is parsed again on every
                // emission and passed with the entity to translate. Gson throws on malformed JSON,
                // and because subscribe is given no error callback, that error ends the
                // subscription.
                val message : PushMessage = Gson().fromJson(it.messageJson, PushMessage::class.java)
                 SystemNotificationUtils.translate(it, message)

        })

           }
        return subject
    }

    override fun provideNotificationList(feed: FeedType, reservationNumbers: List<String>?): BehaviorSubject<List<NCNotification>> {
        cleanupDB()
        // This job and the purge are separate coroutines, so neither waits for the other.
        removeMessagesWithReservationsUnavailable(reservationNumbers)
        return subject
    }


    override fun handleDeletion(notification: NCNotification) {
        scope.launch(Dispatchers.IO) {
            pushMessageDao.deleteById(notification.id)
            // Cancel status bar notifications showing the same title and text
            manager.activeNotifications.forEach { statusBarNotification ->
                if(notification.title == statusBarNotification.notification.extras.getString(Notification.EXTRA_TITLE) &&
                    notification.messageLine1 == statusBarNotification.notification.extras.getString(Notification.EXTRA_TEXT))
                    {
                        // Matching is by content, so every active notification whose title and
                        // text equal this item's is cancelled, whatever its id or tag.
                        manager.cancel(statusBarNotification.tag, statusBarNotification.id)
                    }
            }

        }
    }

    override fun handleMarkAsRead(notification: NCNotification, newValue: Boolean) {
        scope.launch(Dispatchers.IO) {
             pushMessageDao.markItemAsRead(notification.id, newValue)
        }

    }

    override fun handleSelected(notification: NCNotification) {

    }

    private fun cleanupDB() {
        scope.launch(Dispatchers.IO) {
            pushMessageDao.deleteMessagesOlderThan(DateTime.now().millis -SystemNotificationConstants.NOTIFICATION_EXPIRE_MILLIS)
        }
    }

    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Main

    private fun removeMessagesWithReservationsUnavailable(reservationNumbers: List<String>?) {
        if (reservationNumbers != null) {
            scope.launch(Dispatchers.IO) {
                // A null list skips this step entirely, while an empty list is still handed to the
                // DAO.
                pushMessageDao.deleteReservationUnavailableMessages(reservationNumbers)
            }
        }
    }
}
