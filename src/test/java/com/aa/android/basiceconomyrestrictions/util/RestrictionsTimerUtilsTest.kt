package com.aa.android.basiceconomyrestrictions.util

import android.content.Context
import com.aa.android.AApplication
import com.aa.android.aabase.AALibUtils
import com.aa.android.aabase.util.PreferencesHelper
import org.joda.time.DateTime
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class RestrictionsTimerUtilsTest {

    @Before
    fun setUp() {
        AALibUtils.get().setApplication(RuntimeEnvironment.getApplication())
        // the context the app's start gives AApplication.getAppContext(), whose preferences a new
        // process reads afresh
        ReflectionHelpers.setStaticField(PreferencesHelper::class.java, "sPreferences", null)
        ReflectionHelpers.callStaticMethod<Unit>(AApplication::class.java, "setMockContext", ReflectionHelpers.ClassParameter.from(Context::class.java, RuntimeEnvironment.getApplication()))
    }

    @Test
    fun sliderShowsOncePerPassengerWithinThirtyMinutes() {
        assertTrue(RestrictionsTimerUtils.displayRestrictionsSlider("ABC123AnnLee"))
        assertFalse(RestrictionsTimerUtils.displayRestrictionsSlider("ABC123AnnLee"))
        assertTrue(RestrictionsTimerUtils.displayRestrictionsSlider("ABC123BobLee"))
    }

    @Test
    fun sliderShowsAgainAfterTheWindowAndAfterUnreadableStoredTimes() {
        val key = BasicEconomyConstants.RESTRICTION_SLIDER_TIMER_KEY
        val lastShown = DateTime.now().minusMinutes(31).millis
        RestrictionsPrefsHelper.saveRestrictionsTimerMap(key, mapOf("ABC123AnnLee" to lastShown))
        assertTrue(RestrictionsTimerUtils.displayRestrictionsSlider("ABC123AnnLee"))
        assertFalse(RestrictionsTimerUtils.displayRestrictionsSlider("ABC123AnnLee"))

        PreferencesHelper.saveString(key, "not json")
        assertTrue(RestrictionsTimerUtils.displayRestrictionsSlider("ABC123AnnLee"))
    }
}
