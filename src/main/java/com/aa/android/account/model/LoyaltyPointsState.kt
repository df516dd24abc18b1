/*
 * Turns a comma-formatted point total and four tier thresholds, read by list position, into a 0–1
 * progress fraction for each tier's band and flags for the band the total falls in.
 */
package com.aa.android.account.model

import com.aa.data2.entity.loyalty.TierLevelInfo

class LoyaltyPointsState(loyaltyPointsString: String, tierLevels: List<TierLevelInfo>) {
    private val loyaltyPoints: Int

    val execPlatProgress: Float
    val platProProgress: Float
    val platProgress: Float
    val goldProgress: Float

    val isExecPlatInProgress: Boolean
    val isPlatProInProgress: Boolean
    val isPlatInProgress: Boolean
    val isGoldInProgress: Boolean

    init {
        loyaltyPoints = toIntFromCommaString(loyaltyPointsString)

        // The list needs at least four entries, with index 0 as the highest tier; a shorter list
        // throws.
        val execPlatMinPoints = toIntFromCommaString(tierLevels[0].threshold)
        val platProMinPoints = toIntFromCommaString(tierLevels[1].threshold)
        val platMinPoints = toIntFromCommaString(tierLevels[2].threshold)
        val goldMinPoints = toIntFromCommaString(tierLevels[3].threshold)

        // With gold at 30,000, platinum at 60,000 and 45,000 points, platProgress is
        // (45000-30000)/(60000-30000) = 0.5; gold's band starts at 0.
        execPlatProgress = toProgressFloat(loyaltyPoints, platProMinPoints, execPlatMinPoints)
        platProProgress = toProgressFloat(loyaltyPoints, platMinPoints, platProMinPoints)
        platProgress = toProgressFloat(loyaltyPoints, goldMinPoints, platMinPoints)
        goldProgress = toProgressFloat(loyaltyPoints, 0, goldMinPoints)

        // Totals at or above the top threshold also count here, so the top flag stays set once
        // that threshold is reached.
        isExecPlatInProgress = loyaltyPoints >= execPlatMinPoints || isInRange(loyaltyPoints, platProMinPoints, execPlatMinPoints)
        // Bands are half-open, so exactly 60,000 points with platinum at 60,000 flags platinum
        // pro, not platinum.
        isPlatProInProgress = isInRange(loyaltyPoints, platMinPoints, platProMinPoints)
        isPlatInProgress = isInRange(loyaltyPoints, goldMinPoints, platMinPoints)
        isGoldInProgress = isInRange(loyaltyPoints, 0, goldMinPoints)
    }

    private fun toIntFromCommaString(loyaltyPointsString: String): Int {
        val amountWithoutComma = loyaltyPointsString.replace(",", "")
        // Any parse failure, including empty or overflowing text, yields 0.
        return try {
            amountWithoutComma.toInt()
        } catch (e: Exception) {
            0
        }
    }

    private fun toProgressFloat(loyaltyPoints: Int, minPoints: Int, maxPoints: Int): Float {
        // Equal or reversed bounds return 0 rather than dividing by a zero or negative span.
        if (minPoints >= maxPoints) {
            return 0.0f
        } else if (loyaltyPoints <= minPoints) {
            return 0.0f
        } else if (loyaltyPoints >= maxPoints) {
            return 1.0f
        }
        return (loyaltyPoints - minPoints).toFloat() / (maxPoints - minPoints)
    }

    private fun isInRange(loyaltyPoints: Int, minPoints: Int, maxPoints: Int) =
            minPoints <= loyaltyPoints && loyaltyPoints < maxPoints
}
