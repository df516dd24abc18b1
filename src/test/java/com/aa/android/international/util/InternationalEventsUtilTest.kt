/*
 * Robolectric tests that hand InternationalEventsUtil.handleActivityIntent an intent and an action
 * string, and check which screen it starts from a plain activity. The started intents are read
 * from that activity's shadow with nextStartedActivity, which removes each intent it returns. Each
 * assertion therefore sees only the start made by the route call just before it.
 */
package com.aa.android.international.util

import android.app.Activity
import android.content.Intent
import com.aa.android.international.view.ValidatePassportActivity
import com.aa.android.international.view.VerifyTravelDocumentsActivity
import com.aa.android.model.reservation.TravelerData
import com.aa.android.nfc.view.PassportNfcInputDataActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class InternationalEventsUtilTest {

    /**
     * Built with setup() so the activity is resumed. One instance serves every route call in a
     * test, and its shadow collects all of their starts.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val util = InternationalEventsUtil()

    /**
     * The helper takes the action first, but the util takes the intent first and the action
     * second.
     */
    private fun route(action: String, intent: Intent) = util.handleActivityIntent(intent, action, WeakReference(activity))

    @Test
    fun passportDetailOpensNfcInputForATravelerAndManualEntryWhenForced() {
        // The traveler is stored under TravelerData's own key. With it and no forcing flag, the
        // detail action opens NFC input.
        val traveler = Intent().putExtra(TravelerData.getExtraKey(), TravelerData())
        route("com.aa.android.action.passport_detail", traveler)
        assertEquals(PassportNfcInputDataActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className)

        // Intent(traveler) copies the traveler intent, so only the force flag differs from the
        // first call.
        route("com.aa.android.action.passport_detail",
            Intent(traveler).putExtra(InternationalUtils.SHOULD_FORCE_INTO_MANUAL_ENTRY, true))
        assertEquals(ValidatePassportActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className)

        // With no traveler extra at all, the detail action also falls back to manual entry.
        route("com.aa.android.action.passport_detail", Intent())
        assertEquals(ValidatePassportActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun passportScanStartsNothingAndARequestCodeStartsForResult() {
        // The scan action reports false and queues no start, so the shadow returns null.
        assertFalse(route("com.aa.android.action.passport_scan", Intent()))
        assertNull(shadowOf(activity).nextStartedActivity)

        // A request code extra switches to a start for result, and the recorded request code is
        // that extra's value, 790.
        route("com.aa.android.action.passenger_status", Intent().putExtra("com.aa.android.request_code", 790))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(790, started.requestCode)
        assertEquals(VerifyTravelDocumentsActivity::class.java.name, started.intent.component?.className)
    }
}
