/*
 * Runs PersistenceManager against a real Room database on the Robolectric context, with a
 * SharedPreferences-backed Storage and a Log whose callbacks do nothing. Each event is added with
 * its Meta and read back through getWrappedEvents, paired with that Meta. It is dropped from the
 * front with removeFirst, using the count of events read.
 */
package com.dradalin.chatsdk.metrics.persistence

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dradalin.chatsdk.ASAPP
import com.dradalin.chatsdk.log.Log
import com.dradalin.chatsdk.metrics.MetricsManager
import com.dradalin.chatsdk.repository.storage.Storage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Metrics wait on disk until the server has processed them: oldest first, with their sender, and
 * only the processed ones are dropped.
 */
@RunWith(RobolectricTestRunner::class)
class PersistenceManagerTest {

    private lateinit var db: MetricsDatabase
    private lateinit var manager: PersistenceManager

    private fun meta(session: String) =
        Meta("c1", "consumer-android-sdk", "10.2.1", "phone", "company", "US", "agent", session, "en")

    /**
     * Events differ by name, held as externalId and as a tag, and by their Meta's session, so both
     * order and sender can be checked.
     */
    private fun wrapped(name: String, session: String) = MetricsManager.WrappedEvent(
        meta(session),
        Event(
            attributes = "{}", externalId = name, eventType = "count",
            wrappedDate = Event.WrappedDate("2024-01-01T00:00:00Z"), tags = mapOf("k" to name),
            value = 1f, valueTypeId = 1, valueUnitId = 0,
        ),
    )

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // MIGRATION_1_2 is registered as the app's database would have it. allowMainThreadQueries
        // lets the test call the DAOs on its own thread.
        db = Room.databaseBuilder(context, MetricsDatabase::class.java, "metrics-test")
            .addMigrations(MIGRATION_1_2)
            .allowMainThreadQueries()
            .build()
        val storage = Storage(context.getSharedPreferences("metrics-test", Context.MODE_PRIVATE), ASAPP.GSON)
        // The three Log callbacks swallow every message, so logging needs nothing from the test.
        manager = PersistenceManager(db.eventDao(), db.metaDao(), storage, Log({ _, _ -> }, { _, _, _ -> }, { _, _, _ -> }))
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun eventsComeBackInOrderWithTheirSenderAndOnlyProcessedOnesAreDropped() {
        manager.add(wrapped("first", "s1"))
        manager.add(wrapped("second", "s1"))
        // Two sessions give two senders, and each event must come back with its own.
        manager.add(wrapped("third", "s2"))

        assertEquals(
            listOf("first" to "s1", "second" to "s1", "third" to "s2"),
            manager.getWrappedEvents().map { it.event.externalId to it.meta.sessionId },
        )

        // Drops the two oldest events, leaving only third.
        manager.removeFirst(2)

        // The test compares against a newly built copy, so the stored event and meta must come
        // back equal to what was added.
        assertEquals(listOf(wrapped("third", "s2")), manager.getWrappedEvents())
    }

    @Test
    fun anOlderRowWithoutSenderDoesNotTakeAPlaceInTheProcessedCount() {
        // A row kept from before the sender table existed: the migration gave it meta id 0.
        db.eventDao().insert(EventEntity(eventJson = "{}", metaId = 0))
        manager.add(wrapped("first", "s1"))
        manager.add(wrapped("second", "s1"))

        // The orphan row with meta id 0 is not returned, so two events are read.
        val sent = manager.getWrappedEvents()
        assertEquals(listOf("first", "second"), sent.map { it.event.externalId })
        // Worked case: the count is 2 although the orphan row sits first in insertion order. If it
        // were counted, first and the orphan would go and second would remain, failing the next
        // assertion.
        manager.removeFirst(sent.size.toLong())

        assertEquals(emptyList<MetricsManager.WrappedEvent>(), manager.getWrappedEvents())
    }
}
