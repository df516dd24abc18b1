package com.aa.android.drv2.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The rebooking dialogs' button actions: "NAVIGATE_TO///url" opens the url, any other action is
 * handled by its name.
 */
class DialogActionTest {

    @Test
    fun navigateActionsCarryTheirUrlAfterTheSeparator() {
        assertEquals("NAVIGATE_TO", getAction("NAVIGATE_TO///https://example.test/help"))
        assertEquals("https://example.test/help", getUrl("NAVIGATE_TO///https://example.test/help"))
    }

    @Test
    fun otherActionsKeepTheirNameAndHaveNoUrl() {
        assertEquals("DISMISS", getAction("DISMISS"))
        assertNull(getUrl("DISMISS"))
        assertNull(getAction(null))
        assertNull(getUrl(null))
    }
}
