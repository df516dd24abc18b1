package com.aa.android.account.model

import androidx.compose.ui.graphics.Color

/**
 * Loyalty tier of the signed-in member. Each tier carries the colour of its header and status bar
 * and the text colour that stays readable on it (the same pairs the tier themes use).
 */
enum class AAdvantageStatus(val backgroundColor: Color, val textColor: Color) {
    None(Color(0xFF0061AB), Color.White),
    Member(Color(0xFF0061AB), Color.White),
    Gold(Color(0xFFCFB400), Color(0xFF1B1B1B)),
    Platinum(Color(0xFFF2F2F2), Color(0xFF1B1B1B)),
    PlatinumPro(Color(0xFFD6D4D9), Color(0xFF1B1B1B)),
    ExecutivePlatinum(Color(0xFF271F30), Color.White),
    ConciergeKey(Color(0xFF271F30), Color.White)
}
