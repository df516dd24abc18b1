package com.aa.android.changetrip

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.aa.android.AApplication
import com.aa.android.AndroidDevice
import com.aa.android.AndroidDevice.idle
import com.aa.android.AndroidStartTestRunner
import com.aa.android.R
import com.aa.android.managetrip.ManageTripJobsTest.flightCard
import com.aa.android.managetrip.ManageTripJobsTest.later
import com.aa.android.managetrip.ManageTripJobsTest.pass
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Changing a trip from its flight card: the member's round trip VBNRTS opens the change-trip
 * screens, which offer its two flights to choose from (the web services' eligibility); the outbound
 * flight chosen and its search kept, the day's flights between its airports are listed, and the
 * flight chosen shows its cabins with the fare difference. (The trip's summary, its cart, seats and
 * the store are not answered yet.)
 */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@RunWith(AndroidStartTestRunner::class)
@Config(application = AApplication::class, qualifiers = "w411dp-h891dp")
@LazyApplication(LazyLoad.ON)
class ChangeTripJobsTest {

    private val device = AndroidDevice()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(device).around(compose)

    @Test
    fun aTripsFlightsAreOfferedToChange() {
        val card = flightCard("VBNRTS", "Ann", "Lee")
        // The card's trip loaded (its flights shown) before its change-trip item is tapped.
        for (i in 0 until 100) {
            pass()
            val item = card.findViewById<android.view.View>(R.id.change_trip_list_action)
            if (item != null && item.isShown && texts(card.window.decorView).contains("LAX")) break
        }
        card.findViewById<android.view.View>(R.id.change_trip_list_action).performClick()
        val opened = later(card)
        assertEquals(ChangeTripActivity::class.java.name, opened.component?.className)
        Robolectric.buildActivity(ChangeTripActivity::class.java, opened).setup()
        waitFor("Choose the flights to change")
        waitFor("DFW to LAX")
        waitFor("LAX to DFW")
        // The outbound flight chosen, its search (airports, date) kept: the day's flights.
        compose.onNodeWithText("DFW to LAX").performClick()
        compose.onAllNodesWithTag("ContinueButton")[0].performClick()
        waitFor("DFW")
        compose.onAllNodesWithTag("ContinueButton")[0].performClick()
        waitFor("8:00 AM")
        // The flight chosen: its cabins with the fare difference.
        compose.onAllNodesWithText("8:00 AM", substring = true)[0].performClick()
        waitFor("Choose class")
        waitFor("Main Cabin")
        waitFor("$0")
    }

    private fun waitFor(text: String) {
        for (i in 0 until 100) {
            idle()
            if (compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()) return
        }
        throw AssertionError("no \"$text\" shown in\n" + compose.onAllNodes(isRoot()).fetchSemanticsNodes().joinToString("\n") { texts(it) })
    }

    private fun texts(view: android.view.View): String = com.aa.android.managetrip.ManageTripJobsTest.texts(view)

    private fun texts(node: SemanticsNode): String =
        (node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") ?: "") + "\n" +
            node.children.joinToString("") { texts(it) }
}
