package com.aa.android.notificationcenter.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.aa.android.notificationcenter.model.NCNotification
import com.aa.android.notificationcenter.repository.NotificationCenterRepository
import com.aa.android.notificationcenter.type.FeedType

class NotificationCenterFeed (
    /**
     * Notification Center Feed. Provides list of notifications based on feed type.
     */
    val repository: NotificationCenterRepository, val feedType: FeedType) {

    val TAG = "NotificationCenterFeed"

    val liveData = MutableLiveData<List<NCNotification>>()

    /**
     * True when any item is unread; an empty list gives false.
     */
    val showTabBadge = liveData.map { list ->
        return@map list.any { !it.read }
    }

    val isFeedEmpty = liveData.map {
        return@map it.isEmpty()
    }

    init {
        initializeObservers()
    }

    private fun initializeObservers() {
        val list = repository.getProviderList(feedType)

        // If getProviderList returns null, nothing is posted and both derived values stay unset.
        // postValue lets emissions arrive off the main thread.
        list?.subscribe { liveData.postValue(it) }
    }
}
