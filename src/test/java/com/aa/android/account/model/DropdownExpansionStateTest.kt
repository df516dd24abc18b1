/*
 * Each expectation list is read in the order ExecPlat, PlatPro, Plat, Gold, from the top tier
 * down. Gold, for example, gives the third flag: Platinum in progress.
 */
package com.aa.android.account.model

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The status tracker opens the tier above the member's current status, capped at the top tier.
 */
class DropdownExpansionStateTest {

    private fun expanded(status: AAdvantageStatus): List<Boolean> =
        DropdownExpansionState(status).run {
            listOf(isExecPlatInProgress, isPlatProInProgress, isPlatInProgress, isGoldInProgress)
        }

    @Test
    fun opensTheNextTier() {
        assertEquals(listOf(false, false, false, true), expanded(AAdvantageStatus.Member))
        assertEquals(listOf(false, false, true, false), expanded(AAdvantageStatus.Gold))
        assertEquals(listOf(false, true, false, false), expanded(AAdvantageStatus.Platinum))
    }

    @Test
    fun topTiersStayOnTheTopTier() {
        // All three statuses give the same list, with only the first flag set.
        for (status in listOf(AAdvantageStatus.PlatinumPro, AAdvantageStatus.ExecutivePlatinum, AAdvantageStatus.ConciergeKey)) {
            assertEquals(listOf(true, false, false, false), expanded(status))
        }
    }
}
