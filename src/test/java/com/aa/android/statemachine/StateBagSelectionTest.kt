/*
 * Checks one transition of the bag-selection state: a fake owner records the action and bundle
 * that continueBags passes to actionToState, and the test asserts on those and on the state
 * returned.
 */
package com.aa.android.statemachine

import com.aa.android.AABundle
import com.aa.android.StateOwner
import com.aa.android.event.UserActionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Continuing from the bag selection hands the owner the review-and-pay action with the bags' bundle. */
@RunWith(RobolectricTestRunner::class)
class StateBagSelectionTest {

    @Test
    fun continueBagsAsksTheOwnerForReviewAndPay() {
        var seen: UserActionType? = null
        var handed: AABundle? = null
        val next = StateReviewAndPay2()
        val state = StateBagSelection()
        // The anonymous owner copies the action and bundle into the local vars and returns a fixed
        // state, so assertSame can prove continueBags returns whatever the owner returns.
        state.stateOwner = object : StateOwner {
            override fun actionToState(currentState: StateBase, action: UserActionType, bundle: AABundle?): StateBase {
                assertSame(state, currentState)
                seen = action
                handed = bundle
                return next
            }
        }

        assertSame(next, state.continueBags("ABCDEF", "T1", null, true, false, true))

        assertEquals(UserActionType.REVIEW_AND_PAY, seen)
        assertEquals("ABCDEF", handed!!.PNR)
        assertEquals("T1", handed!!.TRAVELER_ID)
        // The !! on each flag fails the test with a NullPointerException when continueBags leaves
        // the flag unset, instead of letting null pass as false.
        assertTrue(handed!!.IS_CHECK_IN_FLOW!!)
        assertFalse(handed!!.IS_FREE_PURCHASE!!)
        // No seat purchases: the key stays unset.
        assertFalse(handed!!.bundle!!.containsKey(AABundle.Extras.SEAT_PURCHASES.key))
    }
}
