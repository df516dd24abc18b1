/*
 * Tests how NotificationCenterViewModel merges the feeds of every provider registered with
 * AANotificationAggregator. Three fake providers each return a fixed list per feed type. The view
 * model is handed one reservation directly, because its repository never emits. The test then
 * checks four things: the trip filter passed to the providers, the ids in each merged feed, the
 * badge of each tab, and the home envelope badge. Providers live in a shared static map, so
 * tearDown empties it, and it also resets the user manager so the next test starts clean.
 */
package com.aa.android.notificationcenter.viewmodel

import android.os.Looper
import com.aa.android.authentication.UserManager
import com.aa.android.notificationcenter.model.NCNotification
import com.aa.android.notificationcenter.repository.NotificationCenterRepository
import com.aa.android.notificationcenter.type.FeedType
import com.aa.android.notificationcenter.type.NotificatorProviderType
import com.aa.android.notificationcenter.util.AANotificationAggregator
import com.aa.android.notificationcenter.util.NotificationProvider
import com.aa.cache2.CacheProvider
import com.aa.data2.entity.reservation.AirTraveler
import com.aa.data2.entity.reservation.Reservation
import com.aa.data2.reservation.ReservationRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.mockito.Mockito.`when`
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationCenterViewModelTest {

    /**
     * Returns a new BehaviorSubject seeded with a copy of its list for the asked feed, or an empty
     * list if it has none. It records the filters it was given for Your trips so the test can
     * check them.
     */
    private class FakeProvider(private val lists: Map<FeedType, List<NCNotification>>) : NotificationProvider {
        var tripFilters: List<String>? = null
        override fun provideNotificationList(type: FeedType, filters: List<String>?): BehaviorSubject<List<NCNotification>> {
            if (type == FeedType.YOUR_TRIPS) tripFilters = filters
            return BehaviorSubject.createDefault(ArrayList(lists[type].orEmpty()))
        }
        /**
         * The fetch, delete, mark-as-read and select handlers do nothing, since this test only
         * reads the lists.
         */
        override fun fetchMessages() {}
        override fun handleDeletion(notification: NCNotification) {}
        override fun handleMarkAsRead(notification: NCNotification, mark: Boolean) {}
        override fun handleSelected(notification: NCNotification) {}
    }

    /**
     * The title and line are derived from the id, and the timestamp is fixed at 0, so only id,
     * read flag and source differ between notes.
     */
    private fun note(id: Int, read: Boolean, source: NotificatorProviderType) =
        NCNotification(id, "title $id", "line $id", timestamp = 0L, read = read, source = source)

    /**
     * Two travelers on record locator ABC123, where only the second is flagged primary. The trip
     * filter must therefore come from Jane Doe and not from the first traveler in the list.
     */
    private fun reservation(): Reservation {
        val other = mock(AirTraveler::class.java)
        val primary = mock(AirTraveler::class.java)
        `when`(primary.primary).thenReturn(true)
        `when`(primary.firstName).thenReturn("Jane")
        `when`(primary.lastName).thenReturn("Doe")
        return mock(Reservation::class.java).also {
            `when`(it.recordLocator).thenReturn("ABC123")
            `when`(it.airTravelers).thenReturn(listOf(other, primary))
        }
    }

    private fun viewModel(): NotificationCenterViewModel {
        val reservations = mock(ReservationRepository::class.java)
        // The repository's reservation stream never emits, so the only reservations the view model
        // sees are the ones passed to loadNotifications.
        `when`(reservations.listAllReservations(null, null, null)).thenReturn(Observable.never())
        return NotificationCenterViewModel(reservations, NotificationCenterRepository())
    }

    @Before
    fun setUp() {
        // nobody signed in
        UserManager.cacheProvider = mock(CacheProvider::class.java)
    }

    @After
    fun tearDown() {
        // registerProvider writes into this static map, and it would otherwise carry providers
        // into the next test.
        AANotificationAggregator.PROVIDER_MAP.clear()
        // the user manager outlives one test: the next application reads its stored user again
        UserManager::class.java.getDeclaredField("loaded").apply { isAccessible = true }.setBoolean(UserManager, false)
    }

    @Test
    fun tripsTabJoinsRemindersSystemNoticesAndTripUpdatesOfTheTravellersReservations() {
        val reminders = FakeProvider(mapOf(FeedType.YOUR_TRIPS to listOf(note(1, true, NotificatorProviderType.CHECKIN_REMINDNER))))
        val system = FakeProvider(mapOf(FeedType.YOUR_TRIPS to listOf(note(2, true, NotificatorProviderType.SYSTEM_NOTIFICATION))))
        val airship = FakeProvider(mapOf(
            FeedType.YOUR_TRIPS to listOf(note(3, false, NotificatorProviderType.AIRSHIP)),
            FeedType.OFFERS to listOf(note(4, true, NotificatorProviderType.AIRSHIP))))
        AANotificationAggregator.registerProvider(reminders, NotificatorProviderType.CHECKIN_REMINDNER)
        AANotificationAggregator.registerProvider(system, NotificatorProviderType.SYSTEM_NOTIFICATION)
        AANotificationAggregator.registerProvider(airship, NotificatorProviderType.AIRSHIP)
        val viewModel = viewModel()

        // loadNotifications returns a Deferred, so the test waits on it and then runs the main
        // looper to deliver the values it posted.
        runBlocking { viewModel.loadNotifications(listOf(reservation())).await() }
        shadowOf(Looper.getMainLooper()).idle()
        (0..2).forEach { viewModel.shouldShowBadgeForTab(it).observeForever {} }

        // The filter joins the record locator with the primary traveler's names upper-cased:
        // ABC123 + JANE + DOE gives ABC123JANEDOE.
        assertEquals(listOf("ABC123JANEDOE"), system.tripFilters)
        // Your trips holds the trip entries of all three providers, notes 1, 2 and 3, while the
        // Offers entry from the same Airship provider, note 4, stays out of it.
        assertEquals(listOf(1, 2, 3), viewModel.getMessages(FeedType.YOUR_TRIPS).value!!.map { it.id })
        assertEquals(listOf(4), viewModel.getMessages(FeedType.OFFERS).value!!.map { it.id })
        // The only unread note is 3, in the trips feed, and only tab 0 expects a badge. Note 4 in
        // Offers is read, so tab 1 and tab 2 stay clear.
        assertEquals(listOf(true, false, false), (0..2).map { viewModel.shouldShowBadgeForTab(it).value })
        viewModel.updateUnreadLiveDatas()
        // The envelope badge is read after updateUnreadLiveDatas, which refreshes the unread
        // values it depends on.
        assertEquals(true, viewModel.showHomeEnvelopeBadge().value)
    }
}
