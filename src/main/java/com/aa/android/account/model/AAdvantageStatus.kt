package com.aa.android.account.model

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.aa.android.account.R

/**
 * Loyalty tier of the signed-in member. Each tier carries the colour of its header and status bar
 * and the text colour that stays readable on it (the same pairs the tier themes use), and the
 * string of its name shown in the account header.
 */
enum class AAdvantageStatus(val backgroundColor: Color, val textColor: Color, @StringRes val displayNameResource: Int) {
    None(Color(0xFF0061AB), Color.White, R.string.aadvantage_member),
    Member(Color(0xFF0061AB), Color.White, R.string.aadvantage_member),
    Gold(Color(0xFFCFB400), Color(0xFF1B1B1B), R.string.account_tier_gold),
    Platinum(Color(0xFFF2F2F2), Color(0xFF1B1B1B), R.string.account_tier_platinum),
    PlatinumPro(Color(0xFFD6D4D9), Color(0xFF1B1B1B), R.string.account_tier_platinum_pro),
    ExecutivePlatinum(Color(0xFF271F30), Color.White, R.string.account_tier_exec_platinum),
    ConciergeKey(Color(0xFF271F30), Color.White, R.string.account_tier_concierge_key)
}
