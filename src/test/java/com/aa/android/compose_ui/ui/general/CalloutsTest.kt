/*
 * Tests AACallout's expandable body, its link callback and the parsing of Callouts.Accessory
 * names, with the composables hosted in a registered ComponentActivity.
 */
package com.aa.android.compose_ui.ui.general

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.aa.android.compose_ui.ui.theme.AATheme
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
class CalloutsTest {

    private val compose = createComposeRule()

    /** The compose rule hosts its content in a ComponentActivity, which the app's manifest does not list. */
    private val registerHost = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    /**
     * registerHost wraps the compose rule so that the host activity exists before the rule
     * launches it.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(registerHost).around(compose)

    @Test
    fun expandableCalloutShowsItsMessagesOnlyAfterTheHeaderIsTapped() {
        compose.setContent {
            AATheme {
                // Each message pairs its text with a URL; the URL is empty here because only
                // expanding is tested.
                AACallout(
                    title = "Schedule change",
                    messages = listOf("Your flight now leaves later" to ""),
                    accessory = Callouts.Accessory.EXPANDABLE
                )
            }
        }
        // Before the header is tapped, the message is absent from the semantics tree altogether,
        // not merely hidden.
        compose.onNodeWithText("Your flight now leaves later").assertDoesNotExist()

        compose.onNodeWithText("Schedule change").performClick()

        compose.onNodeWithText("Your flight now leaves later").assertExists()
    }

    @Test
    fun messageWithUrlOpensItsLink() {
        val opened = mutableListOf<String>()
        compose.setContent {
            AATheme {
                AACallout(
                    title = "Travel alert",
                    messages = listOf("See details" to "https://example.test/details"),
                    linkOnClick = { opened += it }
                )
            }
        }

        // Tapping the message text must pass its URL unchanged to linkOnClick.
        compose.onNodeWithText("See details").performClick()

        // Exactly one open is expected for one tap.
        assertEquals(listOf("https://example.test/details"), opened)
    }

    @Test
    fun accessoryNamesMatchExactlyAndUnknownOnesMeanNone() {
        assertEquals(Callouts.Accessory.EXPANDABLE, Callouts.Accessory.fromString("expandable"))
        // Matching is case-sensitive, so a capitalized name falls back to NONE instead of failing.
        assertEquals(Callouts.Accessory.NONE, Callouts.Accessory.fromString("Expandable"))
        // A null name also yields NONE.
        assertEquals(Callouts.Accessory.NONE, Callouts.Accessory.fromString(null))
    }
}
