package com.aa.android.notifications.registrar

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.aa.android.AApplication
import com.aa.android.aabase.AALibUtils
import com.aa.android.notifications.data.Preferences
import java.util.Date
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class RegistrarRetryableTest {

    private val retryable = RegistrarRetryable()
    private val longAgo = Date(System.currentTimeMillis() - 120_000)

    @Before
    fun setUp() {
        AALibUtils.get().setApplication(ApplicationProvider.getApplicationContext())
        // the context the app's start gives AApplication.getAppContext() (the preferences read it)
        ReflectionHelpers.callStaticMethod<Unit>(AApplication::class.java, "setMockContext", ReflectionHelpers.ClassParameter.from(Context::class.java, ApplicationProvider.getApplicationContext()))
        Preferences.retryLimit = 3
        Preferences.timeSpanAllowMilli = 60_000
    }

    @Test
    fun firstAttemptIsAlwaysAllowed() {
        assertTrue(retryable.canRetry(0, Date()))
    }

    @Test
    fun retriesWaitOutTheTimeSpanAndStopAtTheLimit() {
        assertFalse(retryable.canRetry(1, Date()))
        assertTrue(retryable.canRetry(1, longAgo))
        assertTrue(retryable.canRetry(2, null))
        assertFalse(retryable.canRetry(3, longAgo))
    }
}
