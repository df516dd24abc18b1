/*
 * Renders RadioButtonsOptions inside AATheme and records each onSelectClick call as an (id, risky)
 * pair. With no row tapped, Select is expected to report the first RADIO row, passing over
 * CHECKMARK rows. Once a row's text is tapped, Select reports that row. Before the compose rule
 * starts, its host activity is registered with Robolectric's package manager.
 */
package unnamed

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.aa.android.compose_ui.ui.booking.OptionsIndicators
import com.aa.android.compose_ui.ui.booking.RefundOptionUiModel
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

/** The fare's refund options: Select reports the chosen radio option's solution, the first radio one until another is tapped. */
@RunWith(RobolectricTestRunner::class)
class RefundRadioButtonsTest {

    private val compose = createComposeRule()

    /**
     * createComposeRule launches a ComponentActivity, which Robolectric only starts if the package
     * manager knows about it.
     */
    private val registerHost = object : ExternalResource() {
        override fun before() {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(registerHost).around(compose)

    @Test
    fun selectReportsTheFirstOptionUntilAnotherRadioIsTapped() {
        // Each Select click appends one pair, so the list shows both the order and the number of
        // reports.
        val selected = mutableListOf<Pair<String, Boolean>>()
        compose.setContent {
            AATheme(darkModeAllowed = true) {
                RadioButtonsOptions(
                    classOptions = listOf(
                        RefundOptionUiModel(OptionsIndicators.RADIO, "Non-refundable", "Current selection", "s1", false),
                        RefundOptionUiModel(OptionsIndicators.RADIO, "Refundable", "Add $109.00", "s2", true),
                        RefundOptionUiModel(OptionsIndicators.CHECKMARK, "Same day change", null, "s3", false)
                    ),
                    onSelectClick = { id, risky -> selected += id to risky }
                )
            }
        }

        compose.onNodeWithText("Select").performClick()
        compose.onNodeWithText("Refundable").performClick()
        compose.onNodeWithText("Select").performClick()

        // Two Select taps give two reports: s1 not risky, then s2 with risky true once Refundable
        // was tapped.
        assertEquals(listOf("s1" to false, "s2" to true), selected)
    }

    @Test
    fun selectWithoutATapReportsTheFirstRadioOptionWhenAnotherKindOfRowLeads() {
        val selected = mutableListOf<Pair<String, Boolean>>()
        compose.setContent {
            AATheme(darkModeAllowed = true) {
                RadioButtonsOptions(
                    classOptions = listOf(
                        RefundOptionUiModel(OptionsIndicators.CHECKMARK, "Same day change", null, "s0", false),
                        RefundOptionUiModel(OptionsIndicators.RADIO, "Refundable", "Add $109.00", "s1", true)
                    ),
                    onSelectClick = { id, risky -> selected += id to risky }
                )
            }
        }

        compose.onNodeWithText("Select").performClick()

        // s0 is a CHECKMARK row, so the default is s1, the first RADIO row.
        assertEquals(listOf("s1" to true), selected)
    }
}
