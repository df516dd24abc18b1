/*
 * Shared text and clickable colors; TextColorPrimary also backs BlackTextColor.
 */
package com.aa.android.account.ui.theme

import androidx.compose.ui.graphics.Color

val ClickableColor = Color(0xFF085ABD)
val TextColorPrimary = Color(0xFF1B1B1B)
val TextColorSecondary = Color(0xFF4A4A4A)
