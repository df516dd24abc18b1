/*
 * Connects the Airship Message Center inbox to the notification center. Whenever the inbox reports
 * a change, or a fetch succeeds, every inbox message is mapped to an NCNotification and sorted
 * into OFFERS, NEWS and YOUR_TRIPS lists. Each list is emitted on that feed's BehaviorSubject, and
 * the combined list is posted to LiveData. The feed subjects are created once in init, so a
 * subject handed out by provideNotificationList keeps receiving later refreshes. The read, select
 * and delete actions find the inbox message through the notification's idString.
 */
package com.aa.android.notifications.airship.provider

import androidx.lifecycle.MutableLiveData

import com.aa.android.aabase.util.DebugLog
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.event.UserActionType
import com.aa.android.notificationcenter.model.NCNotification
import com.aa.android.notificationcenter.type.FeedType
import com.aa.android.notificationcenter.util.NotificationProvider
import com.aa.android.notifications.airship.analytics.AirshipContextDataBuilder
import com.aa.android.notifications.airship.analytics.AirshipManager
import com.aa.android.notifications.airship.util.NCNotificationMapper
import com.urbanairship.messagecenter.Inbox
import com.urbanairship.messagecenter.MessageCenter

import io.reactivex.rxjava3.subjects.BehaviorSubject

import java.util.EnumMap

class AirshipNotificationProvider(val eventUtils: EventUtils) : NotificationProvider {
    val liveData: MutableLiveData<List<NCNotification>> by lazy {
        MutableLiveData()
    }
    /**
     * Holds one subject per feed, filled only for the three types set in setupListener; any other
     * FeedType has no entry here.
     */
    val feeds = EnumMap<FeedType, BehaviorSubject<List<NCNotification>>>(FeedType::class.java)
    /**
     * Read once at construction; if it is null, no listener is registered and every refresh emits
     * empty lists.
     */
    val inbox: Inbox? = AirshipManager.inbox

    init {
        setupListener()
    }

    private fun setupListener() {
        inbox?.addListener { refreshMessages() }
        feeds[FeedType.OFFERS] = BehaviorSubject.create()
        feeds[FeedType.NEWS] = BehaviorSubject.create()
        feeds[FeedType.YOUR_TRIPS] = BehaviorSubject.create()
    }

    // Splits the inbox messages into per-feed lists, pushes each to its feed and posts the full list.
    private fun refreshMessages() {
        // All three keys are seeded with empty lists so every feed gets an emission, even an empty
        // one, and old items are cleared; a notification whose type is not one of these keys is
        // dropped by the null-safe add.
        val result = EnumMap<FeedType, ArrayList<NCNotification>>(FeedType::class.java)
        result[FeedType.OFFERS] = arrayListOf()
        result[FeedType.NEWS] = arrayListOf()
        result[FeedType.YOUR_TRIPS] = arrayListOf()

        val allList = arrayListOf<NCNotification>().also {
            inbox?.let { inbox ->
                inbox.messages?.forEach { message ->
                    val notification = NCNotificationMapper.map(message)
                    result[notification.type]?.add(notification)
                    // The combined list takes every message whatever its type, so it can hold
                    // items that no feed list has.
                    it.add(NCNotificationMapper.map(message))
                }
            }
        }


        // An EnumMap iterates in enum declaration order, so feeds are updated in the order their
        // FeedType constants are declared.
        result.forEach {
            print("list ${it.key} ${it.value.size}")
            feeds[it.key]?.onNext(it.value)
        }
        // postValue hands the value to the main thread, so this works when called from an inbox or
        // fetch callback thread.
        liveData.postValue(allList)
    }

    /**
     * A feed with no stored subject gets a new one that no refresh will ever feed.
     */
    override fun provideNotificationList(feed: FeedType, tags: List<String>?): BehaviorSubject<List<NCNotification>> =
        feeds[feed] ?: BehaviorSubject.create()

    override fun handleSelected(notification: NCNotification) {
        // When the message is not in the inbox, null is passed to the context builder.
        val data = AirshipContextDataBuilder.build(inbox?.getMessage(notification.idString))
        eventUtils.publish(Event.UserAction(UserActionType.MESSAGE_READ, data))
    }

    override fun handleMarkAsRead(notification: NCNotification, currentReadState: Boolean) {
        inbox?.getMessage(notification.idString)?.markRead()
        // Rebuilds every list so the changed read flag appears in the emitted notifications.
        refreshMessages()
    }


    override fun handleDeletion(notification: NCNotification) {
        inbox?.getMessage(notification.idString)?.delete()
    }

    override fun fetchMessages() {
        // Uses the shared MessageCenter inbox rather than the stored one, and only refreshes when
        // the callback reports success.
        MessageCenter.shared().inbox.fetchMessages {
            if (it) {
                refreshMessages()
            }
        }
    }

    fun print(s: String) {
        DebugLog.d("NotificationCenter AirshipNotificationProvider", s)
    }
}
