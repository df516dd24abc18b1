/*
 * Tests how PushMessageData turns its category string into a MessageType: matching ignores case,
 * and a null or unrecognized category gives UNKNOWN.
 */
package com.aa.android.notifications.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PushMessageDataTest {

    private static PushMessageData withCategory(String category) {
        return new PushMessageData(category, "1", "REG-1", null, null);
    }

    @Test
    public void categoryPicksMessageTypeIgnoringCase() {
        assertEquals(MessageType.GATE_CHANGE, withCategory("gatechange").getMessageType());
        // The category text "4HourFlightUpdate" maps to FOUR_HR_FLIGHT_REMINDER even though the
        // two names differ.
        assertEquals(MessageType.FOUR_HR_FLIGHT_REMINDER, withCategory("4HourFlightUpdate").getMessageType());
    }

    @Test
    public void missingOrUnknownCategoryIsUnknown() {
        assertEquals(MessageType.UNKNOWN, withCategory(null).getMessageType());
        assertEquals(MessageType.UNKNOWN, withCategory("SeatChanged").getMessageType());
    }
}
