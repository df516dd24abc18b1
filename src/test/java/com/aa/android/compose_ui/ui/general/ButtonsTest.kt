/*
 * Tests AAToggleButton's click callback and label colors inside AATheme, with the composables
 * hosted in a registered ComponentActivity. The color test reads each label's color from its text
 * layout rather than from rendered pixels.
 */
package com.aa.android.compose_ui.ui.general

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.aa.android.compose_ui.ui.theme.AATheme
import com.aa.android.compose_ui.ui.theme.systemActionableBlue
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ButtonsTest {

    private val compose = createComposeRule()

    /** The compose rule hosts its content in a ComponentActivity, which the app's manifest does not list. */
    private val registerHost = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    /**
     * Order matters here: the host activity is registered before the compose rule starts it.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(registerHost).around(compose)

    @Test
    fun toggleReportsTheCurrentSideAndTheTappedOneEvenWhenTheyAreEqual() {
        // Each tap records the pair of sides that onClick received, current side first.
        val taps = mutableListOf<Pair<ToggleButtonState, ToggleButtonState>>()
        compose.setContent {
            AATheme {
                // toggleButtonState is a constant here and is never updated, so the current side
                // stays PRIMARY for both taps.
                AAToggleButton(
                    primaryText = "One way",
                    secondaryText = "Round trip",
                    onClick = { current, tapped -> taps += current to tapped },
                    toggleButtonState = ToggleButtonState.PRIMARY
                )
            }
        }

        compose.onNodeWithText("Round trip").performClick()
        // Tapping the side that is already current must still call onClick, with both sides equal.
        compose.onNodeWithText("One way").performClick()

        assertEquals(
            listOf(
                ToggleButtonState.PRIMARY to ToggleButtonState.SECONDARY,
                ToggleButtonState.PRIMARY to ToggleButtonState.PRIMARY
            ),
            taps
        )
    }

    @Test
    fun theSelectedSecondHalfShowsItsLabelInTheFilledColorAndTheOtherInTheOutlineColor() {
        var filled = Color.Unspecified
        var outline = Color.Unspecified
        compose.setContent {
            AATheme {
                // The expected colors are read from the theme inside the composition, since
                // MaterialTheme.colors can only be read there.
                filled = MaterialTheme.colors.onPrimary
                outline = MaterialTheme.colors.systemActionableBlue
                AAToggleButton("One way", "Round trip", { _, _ -> }, toggleButtonState = ToggleButtonState.SECONDARY)
            }
        }

        // With SECONDARY selected, the unselected first label should use the outline color and the
        // selected second label the filled color.
        assertEquals(listOf(outline, filled), listOf("One way", "Round trip").map { textColor(it) })
    }

    private fun textColor(text: String): Color {
        val layouts = mutableListOf<TextLayoutResult>()
        // useUnmergedTree reaches the text node itself instead of a merged parent, and its
        // GetTextLayoutResult action fills the list with the laid-out text.
        compose.onNodeWithText(text, useUnmergedTree = true).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        // single fails unless exactly one layout came back.
        return layouts.single().layoutInput.style.color
    }
}
