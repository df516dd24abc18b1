package com.aa.android.model.util

import com.aa.android.model.reservation.SegmentData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The connection between two flights of a trip that the flight card's connection guidance shows:
 * from where the first flight arrives to where the next one leaves.
 */
@RunWith(RobolectricTestRunner::class)
class SegmentDataExtensionsTest {

    @Test
    fun theConnectionLeadsToTheTerminalTheNextFlightLeavesFrom() {
        val arriving = SegmentData(arriveTerminal = "C", arriveGate = "C12")
        val next = SegmentData(departTerminal = "D", departGate = "D30", arriveTerminal = "4")

        val connection = arriving.toConnectionFlightInfo(next)

        assertEquals("C" to "C12", connection.originTerminal to connection.startGate)
        assertEquals("D" to "D30", connection.destinationTerminal to connection.destinationGate)
    }
}
