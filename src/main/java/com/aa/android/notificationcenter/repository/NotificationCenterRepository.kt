/*
 * Exposes the notification-center feeds as three BehaviorSubject streams of NCNotification lists,
 * and passes user actions on to the providers in AANotificationAggregator.PROVIDER_MAP. Refresh,
 * select, mark-as-read and delete each call the matching handler on every entry in that map.
 * initializeRepo swaps the offers and news subjects for the Airship provider's streams. It also
 * feeds the "your trips" subject by merging three provider streams. Because getProviderList
 * returns whichever subject a field holds when it is called, initializeRepo should run before
 * callers fetch the offers or news stream.
 */
package com.aa.android.notificationcenter.repository

import com.aa.android.notificationcenter.OpenForTesting
import com.aa.android.notificationcenter.model.NCNotification
import com.aa.android.notificationcenter.type.FeedType
import com.aa.android.notificationcenter.type.NotificatorProviderType.AIRSHIP
import com.aa.android.notificationcenter.type.NotificatorProviderType.CHECKIN_REMINDNER
import com.aa.android.notificationcenter.type.NotificatorProviderType.SYSTEM_NOTIFICATION
import com.aa.android.notificationcenter.util.AANotificationAggregator
import com.aa.android.notificationcenter.util.NotificationProvider
import com.aa.android.aabase.util.DebugLog
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject

@OpenForTesting
class NotificationCenterRepository @Inject constructor() {

    /**
     * Declared val, unlike the other two, so a reference taken before initializeRepo still
     * receives the merged trip lists.
     */
    val yourTripsSubject = BehaviorSubject.create<List<NCNotification>>()
    var offersSubject = BehaviorSubject.create<List<NCNotification>>()
    var newsSubject = BehaviorSubject.create<List<NCNotification>>()

    /**
     * Asks every provider in the map to fetch messages; nothing is returned here.
     */
    fun refreshMessages() {
        AANotificationAggregator.PROVIDER_MAP.map {
            it.value.fetchMessages()
        }
    }

    fun notificationSelected(notification: NCNotification) {
        AANotificationAggregator.PROVIDER_MAP.map {
            it.value?.handleSelected(notification)
        }
    }

    fun markNotificationAsRead(notification: NCNotification, isDeletable: Boolean) {
        AANotificationAggregator.PROVIDER_MAP.map {
            it.value?.handleMarkAsRead(notification, isDeletable)
        }
    }

    fun deleteNotification(notification: NCNotification) {
        AANotificationAggregator.PROVIDER_MAP.map {
            it.value?.handleDeletion(notification)
        }
    }

    /**
     * Returns the subject the field holds now, so a caller that fetched OFFERS or NEWS before
     * initializeRepo keeps the replaced default subject.
     */
    fun getProviderList(feedType: FeedType): BehaviorSubject<List<NCNotification>>? =
        when (feedType) {
            FeedType.YOUR_TRIPS -> yourTripsSubject
            FeedType.OFFERS -> offersSubject
            FeedType.NEWS -> newsSubject
        }

    fun initializeRepo(uri: List<String>?) {
        // Keeps the existing subject when no Airship provider is registered or it returns null.
        offersSubject =
            AANotificationAggregator.PROVIDER_MAP[AIRSHIP]?.provideNotificationList(FeedType.OFFERS) ?: offersSubject
        newsSubject =
            AANotificationAggregator.PROVIDER_MAP[AIRSHIP]?.provideNotificationList(FeedType.NEWS) ?: newsSubject

        // A missing provider is replaced by a new BehaviorSubject that holds no value and never
        // emits.
        val checkinReminderProvider =
            AANotificationAggregator.PROVIDER_MAP[CHECKIN_REMINDNER]?.provideNotificationList(FeedType.YOUR_TRIPS)
                ?: BehaviorSubject.create()

        val systemNotificationsProvider =
            AANotificationAggregator.PROVIDER_MAP[SYSTEM_NOTIFICATION]?.provideNotificationList(
                FeedType.YOUR_TRIPS,
                uri
            )
                ?: BehaviorSubject.create()

        val tripUpdateProvider =
            AANotificationAggregator.PROVIDER_MAP[AIRSHIP]?.provideNotificationList(FeedType.YOUR_TRIPS)
                ?: BehaviorSubject.create()

        // Merge all "your trips" sources into a single list whenever any of them emits
        Observable.combineLatest(
            listOf(
                checkinReminderProvider.logErrorAndEnd(),
                systemNotificationsProvider.logErrorAndEnd(),
                tripUpdateProvider.logErrorAndEnd()
            )
        ) { lists -> lists
        }.subscribe({ messages ->
            val notifMessages = mutableListOf<NCNotification>()
            // combineLatest emits only after each source has emitted once, giving the latest list
            // from each in check-in, system, trip-update order. Only lists whose runtime type is
            // ArrayList are read, and non-NCNotification elements are skipped.
            messages.map {
                if (it is ArrayList<*>) {
                    it.map { message ->
                        if (message is NCNotification) {
                            notifMessages.add(message)
                        }
                    }
                }
            }
            // Publishes the whole merged list on every emission, not just the items that changed.
            yourTripsSubject.onNext(notifMessages)
        }, {
            // A failing source ends on its own; the others keep the combined stream updating.
            DebugLog.d("NotificationCenterRepository", "subscription error $it")
        })
    }

    /**
     * Turns a source's error into completion, so one failing provider does not send an error
     * through combineLatest.
     */
    private fun <T : Any> Observable<T>.logErrorAndEnd(): Observable<T> =
        doOnError { DebugLog.d("NotificationCenterRepository", "provider stream error $it") }
            .onErrorResumeNext { Observable.empty() }
}
