package com.aa.android.analytics.util

import com.aa.android.di.AppModule
import com.aa.android.event.Event
import com.aa.android.event.EventHandler
import com.aa.android.event.EventUtils
import io.reactivex.Flowable
import org.junit.Assert.assertEquals
import org.junit.Test
import com.aa.android.util.Event as AnalyticsEvent

/**
 * The analytics bus that the home screen's action drawer publishes to, wired the way the Dagger
 * graph wires it: its handler set comes from AppModule and hands the actions on to the app's
 * event handlers.
 */
class AnalyticsEventUtilsTest {

    @Test
    fun drawerActionsReachTheAppsAnalyticsHandlersUnderTheirNames() {
        val seen = mutableListOf<Event>()
        val recorder = object : EventHandler {
            override fun subscribe(flowable: Flowable<Event>) {
                flowable.subscribe { seen.add(it) }
            }
        }
        val bus = AnalyticsEventUtils(AppModule().provideAnalyticsEventHandlers(EventUtils(setOf(recorder))))

        bus.publish(AnalyticsEvent.Analytics.Action("com.aa.android.action.terminal_maps", null))
        bus.publish(AnalyticsEvent.Analytics.Action("beta feedback", mapOf("source" to "drawer")))

        assertEquals(
            listOf(
                Event.ServerAction("com.aa.android.action.terminal_maps", null),
                Event.ServerAction("beta feedback", mapOf("source" to "drawer"))
            ),
            seen
        )
    }
}
