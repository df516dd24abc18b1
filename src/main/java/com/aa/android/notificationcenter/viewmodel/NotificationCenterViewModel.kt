/*
 * Backs a notification center with three feeds (your trips, offers, news) and the badges and
 * navigation tied to them. Construction fetches the signed-in user's reservations on an IO thread,
 * and on the main thread passes them (or, on error, the last stored list) to loadNotifications.
 * That method turns each reservation into a key, initializes the repository with the keys, builds
 * one NotificationCenterFeed per FeedType in notificationCenterFeeds, and then posts true to
 * wasInitialized. Most accessors below read that map and expect the feeds to exist, so callers
 * should wait for wasInitialized.
 */
package com.aa.android.notificationcenter.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.livedata.CurrentTimeLiveData
import com.aa.android.authentication.UserManager
import com.aa.android.deeplink.DeepLink
import com.aa.android.event.Event
import com.aa.android.event.EventUtils
import com.aa.android.nav.NavUtils
import com.aa.android.notificationcenter.OpenForTesting
import com.aa.android.notificationcenter.adapter.NotificationFlowCallback
import com.aa.android.notificationcenter.adapter.NotificationInteractionCallback
import com.aa.android.notificationcenter.list.NotificationCenterFeed
import com.aa.android.notificationcenter.model.NCNotification
import com.aa.android.notificationcenter.model.NotificationCenterTabContent
import com.aa.android.notificationcenter.repository.NotificationCenterRepository
import com.aa.android.notificationcenter.type.FeedType
import com.aa.android.notificationcenter.type.NotificatorProviderType
import com.aa.android.notificationcenter.util.NotificationCenterVisibilityCallback
import com.aa.android.notificationcenter.v2.data.NotificationCenterUiModel
import com.aa.android.notifications.model.MessageType
import com.aa.data2.entity.reservation.Reservation
import com.aa.data2.reservation.ReservationRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.EnumMap
import javax.inject.Inject

@OpenForTesting
class NotificationCenterViewModel @Inject constructor(
    val reservationRepository: ReservationRepository,
    val repository: NotificationCenterRepository) : ViewModel() {

    /**
     * Starts empty and is replaced only when the reservation fetch succeeds, so the error path
     * loads notifications with an empty list.
     */
    private var joinedReservations: List<Reservation> = mutableListOf()

    /**
     * Holds the reservation subscription so that onCleared can dispose it together with the view
     * model.
     */
    val disposables = CompositeDisposable()
    var messageKey: String? = null
    val notificationCenterFeeds: EnumMap<FeedType, NotificationCenterFeed> = EnumMap(FeedType::class.java)
    val showEnvelopeBadge = MutableLiveData<Boolean>()
    /**
     * Created once, on the first getCurrentTime call, and then shared by every caller.
     */
    private val currentTimeLiveData: CurrentTimeLiveData by lazy {
        CurrentTimeLiveData(30000L)
    }

    fun getAllMessages(): LiveData<List<NotificationCenterTabContent>> {
        return MutableLiveData<List<NotificationCenterTabContent>>().apply {
            // The tab order here matches the positions 0, 1, 2 used by shouldShowBadgeForTab. The
            // result is a one-time snapshot of each feed's current value and does not update
            // later.
            this.value = listOf(FeedType.YOUR_TRIPS, FeedType.OFFERS, FeedType.NEWS).map {
                val messages = getMessages(it).value ?: emptyList()
                // True when any message has read == false. An empty list or a feed with no value
                // yet gives false.
                val hasUnread = getMessages(it).value?.find { getNotification -> !getNotification.read } != null
                NotificationCenterTabContent(it.title, messages, hasUnread)
            }
        }
    }

    fun getFeed(feedType: FeedType): NotificationCenterFeed {
        return notificationCenterFeeds[feedType] as NotificationCenterFeed
    }

    fun getMessages(type: FeedType?): LiveData<List<NCNotification>> {
        return (notificationCenterFeeds[type] as NotificationCenterFeed).liveData
    }

    val TAG = NotificationCenterViewModel::class.simpleName

    private fun getReservationsFromHome() {
        val manager = UserManager
        val currentUser = manager.currentUser
        reservationRepository.listAllReservations(
            manager.aaNumber, currentUser?.firstName, currentUser?.lastName
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                //store for joining later
                joinedReservations = it.guestReservations + it.retrievedUserReservations
                // joinedReservations holds guest reservations followed by the user's retrieved
                // reservations.
                loadNotifications(joinedReservations)
            }, {
                // On failure the previously stored list is reused, so the feeds are still built,
                // with no reservation keys on a first failure.
                loadNotifications(joinedReservations)
            }).also {
                disposables.add(it)
            }
    }

    val wasInitialized: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * async on viewModelScope is not a child of runBlocking, so runBlocking returns the Deferred
     * without waiting for the repository work to finish.
     */
    fun loadNotifications(list: List<Reservation>?): Deferred<Unit> {
        return runBlocking {
            //Creating message keys from record locator and primary traveler name
            val typeReferenceIds = list?.map {
                val traveler = it.airTravelers.find { traveler -> traveler.primary }
                "${it.recordLocator}${traveler?.firstName?.uppercase()}${traveler?.lastName?.uppercase()}"
            }
            // The feeds are created only after initializeRepo returns. wasInitialized uses
            // postValue because this block runs on an IO thread.
            viewModelScope.async(Dispatchers.IO) {
                //Running repo init method.
                repository.initializeRepo(typeReferenceIds)
                //Creating 3 Tabs/Categories
                notificationCenterFeeds[FeedType.YOUR_TRIPS] = NotificationCenterFeed(repository, FeedType.YOUR_TRIPS)
                notificationCenterFeeds[FeedType.OFFERS] = NotificationCenterFeed(repository, FeedType.OFFERS)
                notificationCenterFeeds[FeedType.NEWS] = NotificationCenterFeed(repository, FeedType.NEWS)
                wasInitialized.postValue(true)
            }
        }
    }

    val notificationCenterUiModel = NotificationCenterUiModel()

    fun refreshMessages() {
        repository.refreshMessages()
    }

    val interactionCallback: NotificationInteractionCallback = object : NotificationInteractionCallback {
        // Navigation happens first, then the item is marked read and reported to the repository.
        // The analytics event is sent only when both clickParams and idString are present.
        override fun itemSelected(notification: NCNotification, flowCallback: NotificationFlowCallback?) {
            redirectAsNeeded(notification, flowCallback)
            itemMarkedAsRead(notification, true)
            repository.notificationSelected(notification)
            notification.clickParams?.let {
                notification.idString?.let { idNum ->
                    EventUtils.trackEvent(Event.QuantumMetricCustomEvent(1150, idNum))
                }
            }
        }

        override fun itemDeleted(notification: NCNotification) {
            repository.deleteNotification(notification)
        }

        override fun itemMarkedAsRead(notification: NCNotification, selected: Boolean) {
            repository.markNotificationAsRead(notification, selected)
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Kept as a var so the navigation entry point can be replaced, for example in tests.
     */
    var navUtils: NavUtils.Companion = NavUtils

    /**
     * This runs after the property initializers above it, so disposables already exists when the
     * subscription is added.
     */
    init {
        getReservationsFromHome()
    }

    fun redirectAsNeeded(notification: NCNotification, flowCallback: NotificationFlowCallback?) {
        // Flight-card and bag messages deep-link with the notification's record locator. Chat
        // messages open chat, and check-in reminders open Home. Any other type navigates Home only
        // if it came from a system notification. Otherwise there is no navigation and flowCallback
        // is not ended.
        when (notification.messageType) {
            //Flight Card
            MessageType.SEAT_CHANGE,
            MessageType.GATE_CHANGE,
            MessageType.DEPART_TIME_CHANGE,
            MessageType.CANCELED_FLIGHT,
            MessageType.REINSTATED_FLIGHT,
            MessageType.CONNECTION,
            MessageType.DENIED_BOARDING,
            MessageType.AUTO_UPGRADE,
            MessageType.REACCOM,
            MessageType.FOUR_HR_FLIGHT_REMINDER -> {
                notification.let {
                    navUtils.startDeepLink(AALibUtils.get().context, DeepLink.FlightCard(pnr = it.recordlocator))
                    flowCallback?.onFlowEnd()
                }
            }
            // Chatbot
            MessageType.ASAPP_VA_CHAT_TRIGGER,
            MessageType.ASAPP_VA_CHAT_NEW_MESSAGE,
            MessageType.ASAPP_VA_CHAT_THANK_YOU -> {
                notification.let {
                    navUtils.startDeepLink(AALibUtils.get().context, DeepLink.Chat)
                    flowCallback?.onFlowEnd()
                }
            }
            // Track Your Bags
            MessageType.BAGS -> {
                notification.let {
                    navUtils.startDeepLink(AALibUtils.get().context, DeepLink.TrackYourBags(it.recordlocator))
                    flowCallback?.onFlowEnd()
                }
            }
            // Trip Home
            MessageType.CHECK_IN_REMINDER -> {
                navUtils.startDeepLink(AALibUtils.get().context, DeepLink.Home())
                flowCallback?.onFlowEnd()
            }
            else -> {
                if (notification.source == NotificatorProviderType.SYSTEM_NOTIFICATION) {
                    navUtils.startDeepLink(AALibUtils.get().context, DeepLink.Home())
                    flowCallback?.onFlowEnd()
                }
            }
        }
    }

    /**
     * Positions outside 0 to 2 get a new LiveData with no value, which observers see as no badge.
     */
    fun shouldShowBadgeForTab(position: Int): LiveData<Boolean> {
        return when (position) {
            0 -> {
                getFeed(FeedType.YOUR_TRIPS).showTabBadge
            }
            1 -> {
                getFeed(FeedType.OFFERS).showTabBadge
            }
            2 -> {
                getFeed(FeedType.NEWS).showTabBadge
            }
            else -> {
                MutableLiveData<Boolean>()
            }
        }
    }

    /**
     * Before loadNotifications has built the feeds, this returns a LiveData holding true, so the
     * list is treated as empty.
     */
    fun getListEmpty(type: FeedType?): LiveData<Boolean> {
        return notificationCenterFeeds[type]?.isFeedEmpty ?: MutableLiveData(true)
    }

    fun showHomeEnvelopeBadge(): LiveData<Boolean> {
        return showEnvelopeBadge
    }

    /**
     * A badge whose value is null counts as false. For example, trips false, news null and offers
     * true give true. This reads current values only, so it must be called again whenever a tab
     * badge changes.
     */
    fun updateUnreadLiveDatas() {
        val showYourTripsBadge = getFeed(FeedType.YOUR_TRIPS).showTabBadge.value == true
        val showNewsBadge = getFeed(FeedType.NEWS).showTabBadge.value == true
        val showOffersBadge = getFeed(FeedType.OFFERS).showTabBadge.value == true
        showEnvelopeBadge.value = showYourTripsBadge || showNewsBadge || showOffersBadge
    }

    var visibilityCallback: NotificationCenterVisibilityCallback? = null

    fun getCurrentTime(): CurrentTimeLiveData {
        return currentTimeLiveData
    }

    /**
     * The notification passed on is built by getNotificationForMarkAsRead from the id alone.
     */
    fun markMessageAsRead(messageId: Int) {
        repository.markNotificationAsRead(NCNotification.getNotificationForMarkAsRead(messageId), true)
    }

    /**
     * The joined list concatenates trips, then offers, then news. It is a snapshot: later changes
     * to the feeds are not reflected in the returned LiveData.
     */
    fun joinAllMessages(): MutableLiveData<List<NCNotification>> {
        val travelFeed = getMessages(FeedType.YOUR_TRIPS)
        val exclusivesFeed = getMessages(FeedType.OFFERS)
        val newsFeed = getMessages(FeedType.NEWS)
        return MutableLiveData<List<NCNotification>>().apply {
            val joinedList = mutableListOf<NCNotification>()
            travelFeed.value?.let { joinedList.addAll(it) }
            exclusivesFeed.value?.let { joinedList.addAll(it) }
            newsFeed.value?.let { joinedList.addAll(it) }
            value = joinedList
        }
    }
}
