package com.aa.android.serveraction

import com.aa.android.serveraction.model.PpbEligibilitySegment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Priority boarding in the check-in server actions: a slice's flight is eligible (or already
 * purchased) only through the eligibility entry of that same flight.
 */
class PpbEligibilityTest {

    private val util = ServerActionRequestUtil()
    private val infos = listOf(
        PpbEligibilitySegment("100", isEligible = true, hasPurchased = false),
        PpbEligibilitySegment("200", isEligible = false, hasPurchased = true)
    )

    @Test
    fun eachFlightIsJudgedByItsOwnEntry() {
        assertTrue(util.isSliceEligibleForPpb(infos, 100))
        assertFalse(util.isPpbPurchasedOnSlice(infos, 100))
        assertFalse(util.isSliceEligibleForPpb(infos, 200))
        assertTrue(util.isPpbPurchasedOnSlice(infos, 200))
    }

    @Test
    fun unknownFlightOrNoEntriesIsNeitherEligibleNorPurchased() {
        assertFalse(util.isSliceEligibleForPpb(infos, 300))
        assertFalse(util.isPpbPurchasedOnSlice(emptyList(), 100))
    }
}
