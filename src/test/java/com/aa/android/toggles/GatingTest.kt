/*
 * Checks how a feature toggle's enabled state combines a value saved through the toggle manager
 * with overrides. The tests cover a helper that disables one toggle and a raw override provider
 * set on the gating instance. The application is set before each test so the manager can be
 * reached through its context, and the helper's override is cleared after each test, whether it
 * passes or fails.
 */
package com.aa.android.toggles

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.aa.android.aabase.AALibUtils
import com.aa.android.feature.account.AAFeatureAR5Wallet
import com.aa.android.util.FeatureToggleHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GatingTest {

    @Before
    fun setUp() {
        AALibUtils.get().setApplication(ApplicationProvider.getApplicationContext<Application>())
    }

    @After
    fun tearDown() {
        FeatureToggleHelper.clearFeatureToggleOverride()
    }

    @Test
    fun serverTurningAToggleOffDisablesItsFeature() {
        assertTrue(FeatureToggle.AR5_WALLET_NATIVE.isEnabled())
        // With the toggle on, the wallet feature reports relevancy 90; after the toggle is saved
        // as off, it reports 0.
        assertEquals(90, AAFeatureAR5Wallet.getNativeInstance().relevancy)

        // The change is written by key through the manager, and isEnabled and the feature's
        // relevancy reflect it without rebuilding anything.
        FeatureToggleManager.get(AALibUtils.get().context)!!.saveToggle(FeatureToggle.AR5_WALLET_NATIVE.key, false)

        assertFalse(FeatureToggle.AR5_WALLET_NATIVE.isEnabled())
        assertEquals(0, AAFeatureAR5Wallet.getNativeInstance().relevancy)
    }

    @Test
    fun overrideDisablesOnlyItsToggleAndClearingRestoresTheProviders() {
        FeatureToggleHelper.disableFeatureToggle(FeatureToggle.LOCUS_LABS)

        assertFalse(FeatureToggle.LOCUS_LABS.isEnabled())
        // A different toggle stays on, so the override affects only the toggle it names.
        assertTrue(FeatureToggle.DBA_AUCTION.isEnabled())

        FeatureToggleHelper.clearFeatureToggleOverride()
        assertTrue(FeatureToggle.LOCUS_LABS.isEnabled())
    }

    @Test
    fun overrideOfOneToggleLeavesAToggleTheServerTurnedOffDisabled() {
        // SCHEDULE_CHANGE is saved as off before LOCUS_LABS is overridden.
        FeatureToggleManager.get(AALibUtils.get().context)!!.saveToggle(FeatureToggle.SCHEDULE_CHANGE.key, false)
        FeatureToggleHelper.disableFeatureToggle(FeatureToggle.LOCUS_LABS)

        assertFalse(FeatureToggle.LOCUS_LABS.isEnabled())
        // The saved off value still holds even though the override named only LOCUS_LABS.
        assertFalse(FeatureToggle.SCHEDULE_CHANGE.isEnabled())
    }

    @Test
    fun overrideAnsweringNullLeavesTheDecisionToTheProviders() {
        FeatureToggleManager.get(AALibUtils.get().context)!!.saveToggle(FeatureToggle.SCHEDULE_CHANGE.key, false)
        // a Java-style override that only knows the auction key
        Gating.instance.overrideProvider = { key -> if (key == FeatureToggle.DBA_AUCTION.key) Gate.GATED else null }

        // GATED for the auction key disables it; null for every other key falls back to the normal
        // decision, so SCHEDULE_CHANGE stays off by its saved value and STORE_UI stays on.
        assertFalse(FeatureToggle.DBA_AUCTION.isEnabled())
        assertFalse(FeatureToggle.SCHEDULE_CHANGE.isEnabled())
        assertTrue(FeatureToggle.STORE_UI.isEnabled())
    }
}
