package com.aa.android.compose_ui.ui.theme.aadvantage

import androidx.compose.material.Typography
import com.aa.android.compose_ui.ui.theme.AmericanTypography

/** The AAdvantage tier themes use the app's typography unchanged. */
val AAdvantageThemeTypography: Typography = AmericanTypography
