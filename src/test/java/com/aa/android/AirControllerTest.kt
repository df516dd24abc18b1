/*
 * Feeds state and action pairs to AirController.actionToState and checks the state type returned,
 * the lastUiState it records, and the IllegalStateException for pairs with no transition. The
 * other tests carry lastUiState through an activity's saved Bundle with
 * onActivitySaveInstanceState and onActivityPreCreated. lastUiState is cleared in between, so what
 * is read back can only come from the bundle.
 */
package com.aa.android

import android.app.Activity
import android.os.Bundle
import com.aa.android.event.UserActionType
import com.aa.android.statemachine.StateBagSelection
import com.aa.android.statemachine.StateHome
import com.aa.android.statemachine.StateIU2FlightsSelection
import com.aa.android.statemachine.StateIUTeaser
import com.aa.android.statemachine.StateReviewAndPay2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The UI state machine: its transitions, and the last state written into an activity's saved
 * bundle and rebuilt from it when the activity is created again.
 */
@RunWith(RobolectricTestRunner::class)
class AirControllerTest {

    /**
     * lastUiState is held by AirController rather than by a test instance, so it is cleared after
     * each test to keep one test's state out of the next.
     */
    @After
    fun forgetState() {
        AirController.lastUiState = null
    }

    @Test
    fun teaserContinueAndBagsReviewMoveOnAndAnyOtherActionThrows() {
        val flights = AirController.actionToState(StateIUTeaser(), UserActionType.IU2_TEASER_CONTINUE, null)
        assertTrue(flights is StateIU2FlightsSelection)
        // The state returned is the same instance that is recorded as lastUiState.
        assertSame(flights, AirController.lastUiState)
        assertTrue(AirController.actionToState(StateBagSelection(), UserActionType.REVIEW_AND_PAY, null) is StateReviewAndPay2)

        assertThrows(IllegalStateException::class.java) {
            AirController.actionToState(StateIUTeaser(), UserActionType.REVIEW_AND_PAY, null)
        }
        assertThrows(IllegalStateException::class.java) {
            AirController.actionToState(StateHome(), UserActionType.IU2_TEASER_CONTINUE, null)
        }
    }

    @Test
    fun theStateReachedFromBagsSelectionSurvivesTheActivityBeingRecreated() {
        // The activity is built but never created; the two callbacks are called on it directly.
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        AirController.actionToState(StateBagSelection(), UserActionType.REVIEW_AND_PAY, null)
        val saved = Bundle()
        AirController.onActivitySaveInstanceState(activity, saved)

        AirController.lastUiState = null
        AirController.onActivityPreCreated(activity, saved)

        val restored = AirController.lastUiState
        assertTrue(restored is StateReviewAndPay2)
        // The rebuilt state is given a UiController as its owner.
        assertTrue(restored!!.stateOwner is UiController)
    }

    @Test
    fun theStatesBundleSurvivesTheActivityBeingRecreated() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // An AABundle wrapping an empty Bundle, with PNR set, rides on the state.
        AirController.lastUiState = StateBagSelection().apply { aaBundle = AABundle(Bundle()).apply { PNR = "JQKWPN" } }
        val saved = Bundle()
        AirController.onActivitySaveInstanceState(activity, saved)

        AirController.lastUiState = null
        AirController.onActivityPreCreated(activity, saved)

        // The safe calls give null if the state or its bundle was not rebuilt, which fails the
        // comparison.
        assertEquals("JQKWPN", AirController.lastUiState?.aaBundle?.PNR)
    }
}
