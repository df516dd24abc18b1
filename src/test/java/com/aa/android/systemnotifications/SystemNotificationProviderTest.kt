/*
 * Stores gate-change pushes in the push message database and reads them back through the
 * notification provider's trips feed. Each test starts from an emptied table. Every database write
 * runs on a single-thread executor and is awaited with get(), so the rows exist before the
 * provider is queried.
 */
package com.aa.android.systemnotifications

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.aa.android.aabase.AALibUtils
import com.aa.android.database.PushMessageDatabase
import com.aa.android.database.entity.PushMessageEntity
import com.aa.android.notificationcenter.type.FeedType
import com.aa.android.notifications.messagehandler.BaseMessageHandler
import com.aa.android.notifications.model.MessageType
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SystemNotificationProviderTest {

    /**
     * Lazy, so the DAO is first looked up in setUp, after the library has been given its
     * application.
     */
    private val dao by lazy { PushMessageDatabase.get().pushMessageDao() }

    /** Stores a gate-change push the way the push handler does, off the main thread. */
    private fun storePush(recordLocator: String, typeReferenceId: String?) {
        // Builds a remote message carrying the category, record locator and text that the handler
        // maps; the non-null assertion makes a failed mapping throw here.
        val message = BaseMessageHandler.mapRemoteMessage(RemoteMessage.Builder("sender@fcm").setData(mapOf(
            "category" to "GateChange", "recordLocator" to recordLocator,
            "notificationTitle" to "Gate change", "notificationBody" to "Now at B2")).build())!!
        // get() blocks until the insert finishes and rethrows any failure from it.
        Executors.newSingleThreadExecutor().submit {
            dao.insert(PushMessageEntity(messageType = "GATE_CHANGE", message = "Now at B2",
                messageJson = Gson().toJson(message), messageSent = true, intentUri = "",
                typeReferenceId = typeReferenceId, receivedTimestamp = DateTime.now().millis))
        }.get()
    }

    @Before
    fun setUp() {
        AALibUtils.get().setApplication(ApplicationProvider.getApplicationContext<Application>())
        // Clears stored pushes so rows from an earlier test cannot appear in this test's feed.
        Executors.newSingleThreadExecutor().submit { dao.deleteAll() }.get()
    }

    @Test
    fun storedFlightPushShowsInTheTripsFeed() {
        storePush("ABC123", null)

        // A null list of held reservations; blockingFirst takes the first list the feed emits.
        val trips = SystemNotificationProvider().provideNotificationList(FeedType.YOUR_TRIPS, null).blockingFirst()

        assertEquals(1, trips.size)
        assertEquals("Gate change", trips[0].title)
        assertEquals("Now at B2", trips[0].messageLine1)
        assertEquals("ABC123", trips[0].recordlocator)
        assertEquals(MessageType.GATE_CHANGE, trips[0].messageType)
    }

    @Test
    fun pushesOfReservationsNoLongerHeldAreDropped() {
        storePush("ABC123", "ABC123JANEDOE")
        storePush("OLD999", "OLD999JOHNROE")

        // Only ABC123JANEDOE is held, so the OLD999 push's type reference matches no held
        // reservation.
        val trips = SystemNotificationProvider().provideNotificationList(FeedType.YOUR_TRIPS, listOf("ABC123JANEDOE"))

        // The feed may emit more than once, so this waits for a list with fewer than two entries;
        // the timeout fails the test if none arrives within 10 seconds.
        val kept = trips.filter { it.size < 2 }.timeout(10, TimeUnit.SECONDS).blockingFirst()
        assertEquals(listOf("ABC123"), kept.map { it.recordlocator })
    }
}
