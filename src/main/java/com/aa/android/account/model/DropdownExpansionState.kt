/*
 * Sets exactly one of four flags from a status, choosing the tier one step above it; the top three
 * statuses share the highest flag.
 */
package com.aa.android.account.model

class DropdownExpansionState(aadvantageStatus: AAdvantageStatus) {
    val isExecPlatInProgress: Boolean
    val isPlatProInProgress: Boolean
    val isPlatInProgress: Boolean
    val isGoldInProgress: Boolean

    /**
     * Each branch assigns all four vals, because Kotlin requires every val to be definitely
     * assigned.
     */
    init {
        when (aadvantageStatus) {
            AAdvantageStatus.ExecutivePlatinum, AAdvantageStatus.ConciergeKey, AAdvantageStatus.PlatinumPro -> {
                isExecPlatInProgress = true
                isPlatProInProgress = false
                isPlatInProgress = false
                isGoldInProgress = false
            }
            // Platinum sets the platinum pro flag, one tier up.
            AAdvantageStatus.Platinum -> {
                isExecPlatInProgress = false
                isPlatProInProgress = true
                isPlatInProgress = false
                isGoldInProgress = false
            }
            AAdvantageStatus.Gold -> {
                isExecPlatInProgress = false
                isPlatProInProgress = false
                isPlatInProgress = true
                isGoldInProgress = false
            }
            else -> {
                isExecPlatInProgress = false
                isPlatProInProgress = false
                isPlatInProgress = false
                isGoldInProgress = true
            }
        }
    }
}
