/*
 * Defines the app's Compose text styling: a font family that maps weights and italic flags to font
 * resources, a Material Typography that uses that family as its default, and named extension
 * properties on Typography that hand out those styles. Two private styles are made by copying a
 * Material slot and changing one attribute. Each extension getter ignores its receiver and reads
 * the top-level values, so it returns the same style whichever Typography it is called on.
 */
package com.aa.android.compose_ui.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.aa.android.compose_ui.R

/**
 * Eight faces: four weights (Normal by default, Light, Medium, Bold), each upright and italic.
 * Compose matches a TextStyle's weight and style against these, so an unlisted weight such as
 * SemiBold resolves to the nearest listed face.
 */
val AmericanSans = FontFamily(
    Font(R.font.americansans),
    Font(R.font.americansans_italic, style = FontStyle.Italic),
    Font(R.font.americansans_light, FontWeight.Light),
    Font(R.font.americansans_light_italic, FontWeight.Light, FontStyle.Italic),
    Font(R.font.americansans_medium, FontWeight.Medium),
    Font(R.font.americansans_medium_italic, FontWeight.Medium, FontStyle.Italic),
    Font(R.font.americansans_bold, FontWeight.Bold),
    Font(R.font.americansans_bold_italic, FontWeight.Bold, FontStyle.Italic),
)

/**
 * None of the slots below sets its own family, so defaultFontFamily applies to all of them. An em
 * lineHeight scales with fontSize: h1 gives 42 × 1.3 = 54.6sp, and caption gives 10 × 1.5 = 15sp.
 */
val AmericanTypography = Typography(
    defaultFontFamily = AmericanSans,
    h1 = TextStyle(
        fontWeight = FontWeight.Light,
        fontSize = 42.sp,
        lineHeight = 1.3.em
    ),
    h2 = TextStyle(
        fontWeight = FontWeight.Light,
        fontSize = 32.sp,
        lineHeight = 1.3.em
    ),
    h3 = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 24.sp,
        lineHeight = 1.3.em
    ),
    h4 = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 21.sp,
        lineHeight = 1.3.em
    ),
    h5 = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 18.sp,
        lineHeight = 1.3.em
    ),
    h6 = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 18.sp,
        lineHeight = 1.3.em
    ),
    subtitle1 = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 15.sp,
        lineHeight = 1.3.em
    ),
    subtitle2 = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 14.sp,
        lineHeight = 1.5.em
    ),
    body1 = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 15.sp,
        lineHeight = 1.3.em
    ),
    body2 = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        lineHeight = 1.3.em
    ),
    button = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 18.sp,
        lineHeight = 1.3.em
    ),
    caption = TextStyle(
        fontWeight = FontWeight.Medium,
        fontSize = 10.sp,
        lineHeight = 1.5.em
    ),
    overline = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        lineHeight = 1.5.em
    ),
)

// Utilities
private val buttonStyle2 = AmericanTypography.button.copy(
    fontSize = 15.sp
)

/**
 * Keeps body2's 14sp size and 1.3em line height but uses Normal weight instead of Medium. Like
 * buttonStyle2, it must come after AmericanTypography because top-level values initialise in file
 * order.
 */
private val labelStyle1 = AmericanTypography.body2.copy(
    fontWeight = FontWeight.Normal
)

// Custom additions
val Typography.largeTitle
    get() = AmericanTypography.h1

val Typography.title1
    get() = AmericanTypography.h2

val Typography.title2
    get() = AmericanTypography.h3

val Typography.title3
    get() = AmericanTypography.h4

val Typography.headline
    get() = AmericanTypography.h5

val Typography.body
    get() = AmericanTypography.body1

val Typography.subheadline
    get() = AmericanTypography.subtitle1

val Typography.calloutToolTip
    get() = AmericanTypography.subtitle2

/**
 * Returns the Normal-weight copy, while label2 returns body2 itself at Medium weight.
 */
val Typography.label1
    get() = labelStyle1

val Typography.label2
    get() = AmericanTypography.body2

val Typography.button1
    get() = AmericanTypography.button

/**
 * Drops to 15sp from button's 18sp and keeps Medium weight, so the line height becomes 15 × 1.3 =
 * 19.5sp.
 */
val Typography.button2
    get() = buttonStyle2

val Typography.caption
    get() = AmericanTypography.caption

val Typography.footnote
    get() = AmericanTypography.overline
