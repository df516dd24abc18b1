/*
 * Contract for a notification source: it publishes each FeedType's optionally filtered list
 * through a BehaviorSubject, which replays the latest list to new subscribers, and handles
 * fetching plus delete, read-flag and selection actions.
 */
package com.aa.android.notificationcenter.util

import com.aa.android.notificationcenter.model.NCNotification
import com.aa.android.notificationcenter.type.FeedType

import io.reactivex.rxjava3.subjects.BehaviorSubject

interface NotificationProvider {
    fun provideNotificationList(type: FeedType, filters: List<String>? = null): BehaviorSubject<List<NCNotification>>
    fun fetchMessages()
    fun handleDeletion(notification: NCNotification)
    fun handleMarkAsRead(notification: NCNotification, mark: Boolean)
    fun handleSelected(notification: NCNotification)
}
