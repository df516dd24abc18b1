/*
 * Checks that StatusBanner paints its status text background from a colour string, and turns it
 * transparent for null or empty input; the colour is read back from the background ColorDrawable.
 */
package com.aa.android.widget

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The flight status banner of the travel cue and flight card: the server's colour string paints the
 * banner behind the status text.
 */
@RunWith(RobolectricTestRunner::class)
class StatusBannerTest {

    private val banner = StatusBanner(ApplicationProvider.getApplicationContext<Application>())

    /**
     * Fails with a cast error, not an assertion, if the background is not a ColorDrawable.
     */
    private fun background() = (banner.flightStatusText.background as ColorDrawable).color

    @Test
    fun serverColourPaintsTheBannerBehindTheStatus() {
        banner.setBannerColor("#D0021B")
        banner.setStatusText("Delayed")

        assertEquals("Delayed", banner.flightStatusText.text.toString())
        assertEquals(Color.parseColor("#D0021B"), background())
    }

    @Test
    fun missingColourLeavesTheBannerTransparent() {
        // Paints a real colour first, so the transparent results prove that null and empty replace
        // it.
        banner.setBannerColor("#D0021B")
        banner.setBannerColor(null as String?)
        assertEquals(Color.TRANSPARENT, background())
        banner.setBannerColor("")
        assertEquals(Color.TRANSPARENT, background())
    }
}
