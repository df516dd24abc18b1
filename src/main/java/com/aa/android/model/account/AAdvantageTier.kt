/*
 * Enumerates account tiers, each holding a string resource id for its label.
 */
package com.aa.android.model.account

import com.aa.android.business.R

enum class AAdvantageTier(val resourceIdStringLabel: Int) {
    ConciergeKey(R.string.account_tier_concierge_key),
    ExecutivePlatinum(R.string.account_tier_exec_platinum),
    Gold(R.string.account_tier_gold),
    Platinum(R.string.account_tier_platinum),
    PlatinumPro(R.string.account_tier_platinum_pro),
    /**
     * Regular points to the general member string, not a tier string.
     */
    Regular(R.string.aadvantage_member)
}
