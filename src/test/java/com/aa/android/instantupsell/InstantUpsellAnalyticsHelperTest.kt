/*
 * Checks that the slice's analytics products string is empty when the slice carries no offers;
 * Robolectric's application is handed to AALibUtils before each test.
 */
package com.aa.android.instantupsell

import com.aa.android.aabase.AALibUtils
import com.aa.android.instantupsell.model.InstantUpsellSliceResponse
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The analytics products string of the upgrade screen's slice.
 */
@RunWith(RobolectricTestRunner::class)
class InstantUpsellAnalyticsHelperTest {

    @Before
    fun setUp() {
        // Runs before each test, so the library has an application before the helper is called.
        AALibUtils.get().setApplication(RuntimeEnvironment.getApplication())
    }

    @Test
    fun aSliceWithNoOffersGivesNoProducts() {
        val slice = InstantUpsellSliceResponse(sliceIndex = 0, availableUpsellOffers = emptyList())

        // A null first argument with an empty offer list gives an empty string, not null.
        assertEquals("", InstantUpsellAnalyticsHelper.getAnalyticsProducts(null, slice))
    }
}
