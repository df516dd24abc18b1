/*
 * Calls handleActivityIntent through route with an action, an intent and a weak reference to a
 * plain resumed activity, then reads from Robolectric's shadows what it started. The boolean
 * result tells whether the action was handled: true for the download and widget actions, false for
 * an unknown one.
 */
package com.aa.android.boardingpass.util

import android.app.Activity
import android.content.Intent
import com.aa.android.aabase.AALibUtils
import com.aa.android.boardingpass.view.BoardingPassActivity
import com.aa.android.services.DownloadService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class BoardingPassEventsUtilTest {

    /**
     * A bare activity built fresh for each test instance, so nothing started in another test shows
     * up in its shadow.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun route(action: String, intent: Intent) =
        BoardingPassEventsUtil.handleActivityIntent(intent, action, WeakReference(activity))

    @Test
    fun downloadServiceTakesItsActionFromTheProxyExtra() {
        assertTrue(route("com.aa.android.action.download_service",
            Intent().putExtra("com.aa.android.proxy_action", "com.aa.android.action.download_boarding_pass")))
        val service = shadowOf(activity).nextStartedService
        assertEquals(DownloadService::class.java.name, service.component?.className)
        assertEquals("com.aa.android.action.download_boarding_pass", service.action)
    }

    @Test
    fun widgetLaunchStartsANewTaskFromTheAppAndIgnoresTheRequestCode() {
        val app = RuntimeEnvironment.getApplication()
        AALibUtils.get().setApplication(app)
        assertTrue(route("com.aa.android.action.boarding_pass_widget",
            Intent().putExtra("com.aa.android.request_code", 5)))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(BoardingPassActivity::class.java.name, started.component?.className)
        // Started from the application rather than the activity, which is why the new task flag
        // must be set, as Android requires when starting an activity outside an activity context.
        assertNotEquals(0, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)

        assertFalse(route("com.aa.android.action.unknown", Intent()))
    }
}
