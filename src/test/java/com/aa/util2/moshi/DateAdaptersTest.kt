/*
 * One Moshi instance carries all four custom date adapters. For each type, the tests check which
 * JSON string forms it reads, what it writes, and that unreadable input gives null instead of an
 * exception. The write-then-read tests tie each adapter's output to a form its own reader accepts.
 */
package com.aa.util2.moshi

import android.app.Application
import com.squareup.moshi.Moshi
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The formats the Moshi date adapters accept and write. Robolectric because parse failures are
 * logged through android.util.Log.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateAdaptersTest {

    /**
     * Moshi picks an added adapter by the requested type, so each moshi.adapter call below reaches
     * the adapter for its own type.
     */
    private val moshi = Moshi.Builder()
        .add(LocalDateAdapter())
        .add(LocalJavaTimeAdapter())
        .add(OffsetJavaDateTimeAdapter())
        .add(DateAdapter())
        .build()

    @Test
    fun localDateReadsIsoAndUsFormsAndWritesIso() {
        val adapter = moshi.adapter(LocalDate::class.java)

        assertEquals(LocalDate.of(2024, 5, 1), adapter.fromJson("\"2024-05-01\""))
        // The month-first slash form is read as the same day as the ISO form, while a spelled-out
        // month is expected to give null.
        assertEquals(LocalDate.of(2024, 5, 1), adapter.fromJson("\"05/01/2024\""))
        assertNull(adapter.fromJson("\"1 May 2024\""))
        assertEquals("\"2024-05-01\"", adapter.toJson(LocalDate.of(2024, 5, 1)))
    }

    @Test
    fun localDateTimeKeepsWallClockOfEveryOffsetForm() {
        val adapter = moshi.adapter(LocalDateTime::class.java)
        val expected = LocalDateTime.of(2024, 5, 1, 10, 15)

        // The offset is dropped, not applied. A colon offset, millis with a compact offset, and no
        // offset at all all give the same 10:15 wall-clock time.
        assertEquals(expected, adapter.fromJson("\"2024-05-01T10:15:00-05:00\""))
        assertEquals(expected, adapter.fromJson("\"2024-05-01T10:15:00.000-0500\""))
        assertEquals(expected, adapter.fromJson("\"2024-05-01T10:15:00\""))
        // An empty string is expected to give null rather than throw.
        assertNull(adapter.fromJson("\"\""))
    }

    @Test
    fun localDateTimeIsWrittenInAFormItReads() {
        val adapter = moshi.adapter(LocalDateTime::class.java)
        val value = LocalDateTime.of(2024, 5, 1, 10, 15)

        // Whatever the adapter writes must parse back to an equal value, whichever of the accepted
        // forms it chooses.
        assertEquals(value, adapter.fromJson(adapter.toJson(value)))
    }

    @Test
    fun offsetDateTimeRoundTripsThroughIsoForm() {
        val adapter = moshi.adapter(OffsetDateTime::class.java)
        val value = OffsetDateTime.of(2024, 5, 1, 10, 15, 0, 0, ZoneOffset.ofHours(-5))

        // The compact offset -0500 equals ZoneOffset.ofHours(-5). OffsetDateTime equality also
        // compares the offset, so the offset must be kept exactly.
        assertEquals(value, adapter.fromJson("\"2024-05-01T10:15:00.000-0500\""))
        assertEquals(value, adapter.fromJson(adapter.toJson(value)))
        assertNull(adapter.fromJson("\"not a date\""))
    }

    @Test
    fun dateIsWrittenInTheFormItIsRead() {
        val adapter = moshi.adapter(Date::class.java)
        // clear() zeroes every field, milliseconds included, before the day is set. This leaves no
        // leftover time from now that the written form might not keep.
        val date = Calendar.getInstance().apply { clear(); set(2024, Calendar.MAY, 1) }.time

        assertEquals(date, adapter.fromJson(adapter.toJson(date)))
        // The plain ISO day form is not one the Date adapter reads, so its format differs from
        // LocalDate's.
        assertNull(adapter.fromJson("\"2024-05-01\""))
    }
}
