package com.aa.android.notifications.factory

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.aa.android.AApplication
import com.aa.android.aabase.AALibUtils
import com.aa.android.atrius.AtriusConnectionValidator
import com.aa.android.atrius.ConnectionData
import com.aa.android.notifications.messagehandler.BaseMessageHandler
import com.aa.android.notifications.messagehandler.CheckInReminderMessageHandler
import com.aa.android.notifications.model.PushMessage
import com.aa.android.preferencecenter.data.TogglePreferences
import com.aa.android.toggles.FeatureToggle
import com.aa.android.toggles.FeatureToggleManager
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MessageHandlerFactoryTest {

    private lateinit var app: Application

    private val atrius = object : AtriusConnectionValidator {
        override suspend fun validateAirport(airportCode: String) = false
        override suspend fun validateGateExists(airportCode: String, gate: String, terminal: String?) = false
        override suspend fun getETA(message: PushMessage): ConnectionData? = null
    }

    private fun push(vararg data: Pair<String, String>): PushMessage? =
        BaseMessageHandler.mapRemoteMessage(RemoteMessage.Builder("sender@fcm").setData(mapOf(*data)).build())

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        AALibUtils.get().setApplication(app)
        // the context the app's start gives AApplication.getAppContext() (the preferences read it)
        ReflectionHelpers.callStaticMethod<Unit>(AApplication::class.java, "setMockContext", ReflectionHelpers.ClassParameter.from(Context::class.java, app))
    }

    @Test
    fun gateChangePushPostsItsNotification() {
        val message = push("category" to "gatechange", "flightNumber" to "100", "recordLocator" to "ABC123",
            "notificationTitle" to "Gate change", "notificationBody" to "Now at B2")!!

        // on a worker thread, as Firebase delivers pushes
        Executors.newSingleThreadExecutor().submit {
            runBlocking { MessageHandlerFactory.getMessageHandler(app, atrius, message)!!.processMessage(message) }
        }.get()

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(1, posted.size)
        assertEquals("Now at B2", posted[0].extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun turningFlightAlertsOffDropsFlightPushes() {
        TogglePreferences.FLIGHT_INFORMATION_ALERT.preference.savePreference(false)

        assertNull(MessageHandlerFactory.getMessageHandler(app, atrius, push("category" to "GateChange")!!))
    }

    @Test
    fun pushCheckInRemindersOnlyWhileLocalRemindersAreOff() {
        val reminder = push("category" to "CheckInReminder")!!
        val toggles = FeatureToggleManager.get(app)!!
        val before = FeatureToggle.NOTIFICATION_CHECK_IN_REMINDER_LOCAL.isEnabled()
        try {
            toggles.saveToggle(FeatureToggle.NOTIFICATION_CHECK_IN_REMINDER_LOCAL.key, true)
            assertNull(MessageHandlerFactory.getMessageHandler(app, atrius, reminder))

            toggles.saveToggle(FeatureToggle.NOTIFICATION_CHECK_IN_REMINDER_LOCAL.key, false)
            assertTrue(MessageHandlerFactory.getMessageHandler(app, atrius, reminder) is CheckInReminderMessageHandler)
        } finally {
            // the toggle manager outlives one test
            toggles.saveToggle(FeatureToggle.NOTIFICATION_CHECK_IN_REMINDER_LOCAL.key, before)
        }
    }

    @Test
    fun malformedPayloadIsDroppedInsteadOfThrown() {
        assertNull(push("category" to "GateChange", "payload" to "{\"flight\":"))
    }
}
