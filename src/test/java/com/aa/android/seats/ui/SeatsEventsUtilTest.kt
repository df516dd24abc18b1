/*
 * Checks how SeatsEventsUtil.handleActivityIntent routes an intent by its action string and
 * whether it reports the action as taken. Each test builds a bare Robolectric activity, or passes
 * none. It calls the router with an intent, an action and a weak reference, then reads from the
 * activity's shadow what was started.
 */
package com.aa.android.seats.ui

import android.app.Activity
import android.content.Intent
import com.aa.android.seats.ui.activity.AircraftViewActivity
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The router hands the aircraft-view action to the seats part, which opens the aircraft screen
 * with the caller's extras, for a result when a request code came along.
 */
@RunWith(RobolectricTestRunner::class)
class SeatsEventsUtilTest {

    @Test
    fun aircraftViewActionOpensTheAircraftScreenForAResult() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The request code 42 is expected back as the started request code, and the aircraft extra
        // is expected to be copied onto the started intent.
        val intent = Intent().putExtra("com.aa.android.request_code", 42).putExtra("aircraft", "321")

        assertTrue(SeatsEventsUtil.handleActivityIntent(intent, "com.aa.android.action.aircraft_view", WeakReference(activity)))

        // nextStartedActivityForResult holds both the intent and the request code, so one read
        // checks the target class and the code.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AircraftViewActivity::class.java.name, started.intent.component?.className)
        assertEquals(42, started.requestCode)
        assertEquals("321", started.intent.getStringExtra("aircraft"))
    }

    @Test
    fun aircraftViewActionAfterTheActivityIsGoneIsStillHandled() {
        val intent = Intent("com.aa.android.action.aircraft_view").putExtra("aircraft", "321")

        // A weak reference to null is an activity that no longer exists, yet the action must still
        // count as handled, both through the router and through the seats util's own handleIntent.
        assertTrue(SeatsEventsUtil.handleActivityIntent(intent, intent.action, WeakReference<Activity>(null)))
        assertTrue(com.aa.android.seats.util.SeatsEventsUtil.get().handleIntent(Robolectric.buildActivity(Activity::class.java).setup().get(), intent, WeakReference<Activity>(null)))
    }

    @Test
    fun otherActionsAreLeftToTheOtherParts() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // Any other action must return false and start nothing, which the empty next started
        // activity confirms.
        assertFalse(SeatsEventsUtil.handleActivityIntent(Intent(), "com.aa.android.action.change_seats", WeakReference(activity)))
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
