/*
 * Parses one ISO-8601 text at a -05:00 offset with DateWrapper.fromISO8601. The tests check that
 * the text round-trips, that the offset is kept apart from the instant, that sameDay compares
 * calendar days in the date's own offset, and that ordering and equality follow the instant.
 */
package com.aa.android.model

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateWrapperTest {

    /**
     * 23:30 at -05:00 is 04:30 UTC on the 11th, the instant the first test expects.
     */
    private val lateEveningInChicago = "2024-03-10T23:30:00.000-05:00"

    @Test
    fun isoTextKeepsItsOffset() {
        val date = DateWrapper.fromISO8601(lateEveningInChicago)

        assertEquals(lateEveningInChicago, date.toISO8601())
        assertEquals(DateTimeZone.forOffsetHours(-5).getOffset(0L), date.zone.getOffset(0L))
        assertEquals(DateTime(2024, 3, 11, 4, 30, DateTimeZone.UTC).millis, date.time)
    }

    @Test
    fun sameDayIsJudgedInTheDatesOwnZone() {
        val date = DateWrapper.fromISO8601(lateEveningInChicago)

        // 04:00 UTC on the 11th is still the 10th in Chicago; 06:00 UTC is the 11th there
        assertTrue(date.sameDay(DateTime(2024, 3, 11, 4, 0, DateTimeZone.UTC)))
        assertFalse(date.sameDay(DateTime(2024, 3, 11, 6, 0, DateTimeZone.UTC)))
    }

    @Test
    fun ordersByInstantAcrossZones() {
        val chicago = DateWrapper.fromISO8601(lateEveningInChicago)
        // 04:00 UTC is 23:00 at -05:00 on the 10th, half an hour before the Chicago value, so it
        // orders first and is not equal to it.
        val londonEarlier = DateWrapper.fromISO8601("2024-03-11T04:00:00.000Z")

        assertTrue(londonEarlier < chicago)
        assertFalse(londonEarlier == chicago)
    }
}
