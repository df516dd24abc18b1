/*
 * Builds the theme typography from three header styles in AmericanSansFamily, sized 18, 14 and 12
 * sp, all tinted with the color AccountTheme passes in.
 */
package com.aa.android.account.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

val BlackTextColor = TextColorPrimary

fun Typography(headerTextColor: Color): Typography {
    val h1 = TextStyle(
        color = headerTextColor,
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = AmericanSansFamily
    )
    val h2 = TextStyle(
        color = headerTextColor,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AmericanSansFamily
    )
    val h3 = TextStyle(
        color = headerTextColor,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = AmericanSansFamily
    )

    // Only h1, h2 and h3 are replaced; every other style keeps the Material Typography default.
    return Typography(
        h1 = h1,
        h2 = h2,
        h3 = h3
    )
}
