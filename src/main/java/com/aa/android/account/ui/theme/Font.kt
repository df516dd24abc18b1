/*
 * One family over three bundled font files, so a style's weight picks the regular, medium or bold
 * file.
 */
package com.aa.android.account.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.aa.android.account.R

val AmericanSansFamily = FontFamily(
    Font(R.font.americansans, FontWeight.Normal),
    Font(R.font.americansans_medium, FontWeight.Medium),
    Font(R.font.americansans_bold, FontWeight.Bold),
)
