/*
 * Checks that the progress dialog's text keeps enough luminance contrast against its background in
 * the default light and dark palettes.
 */
package com.aa.android.compose_ui.ui.theme

import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.graphics.luminance
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.math.abs

class AileronColorsTest {

    @Test
    fun progressDialogTextStandsOutFromTheDialogBackgroundInBothModes() {
        for (colors in listOf(lightColors(), darkColors())) {
            // The colors may be translucent, so each is composited over what lies beneath it
            // before luminance is compared.
            val background = colors.progressDialogBackground.compositeOver(colors.background)
            val text = colors.progressDialogText.compositeOver(background)
            assertTrue("isLight=${colors.isLight}", abs(background.luminance() - text.luminance()) > 0.5f)
        }
    }
}
