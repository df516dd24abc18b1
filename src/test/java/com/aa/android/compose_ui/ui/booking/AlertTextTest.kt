/*
 * Checks that a long AlertText starts collapsed and grows when tapped, by comparing the node's
 * laid-out height before and after a click inside a 240dp-wide box.
 */
package com.aa.android.compose_ui.ui.booking

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import com.aa.android.compose_ui.ui.theme.AATheme
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode gives text real measurements, which the height comparison depends on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AlertTextTest {

    private val compose = createComposeRule()

    /** The compose rule hosts its content in a ComponentActivity, which the app's manifest does not list. */
    private val registerHost = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    /**
     * registerHost must run outside the compose rule, so that the host activity is registered
     * before the rule launches it.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(registerHost).around(compose)

    @Test
    fun aLongAlertShowsOneLineUntilTappedThenShowsAll() {
        // Thirty-two characters repeated six times make 192, far more than one line holds at
        // 240dp, so collapsing has something to hide.
        val text = "Overnight flight or connection. ".repeat(6)
        compose.setContent {
            AATheme {
                Box(Modifier.width(240.dp)) { AlertText(text = text) }
            }
        }

        val alert = compose.onNodeWithText(text)
        val collapsed = alert.fetchSemanticsNode().size.height
        alert.performClick()
        // waitForIdle lets the expansion recompose and lay out before the height is read again.
        compose.waitForIdle()

        assertTrue(alert.fetchSemanticsNode().size.height > collapsed)
    }
}
