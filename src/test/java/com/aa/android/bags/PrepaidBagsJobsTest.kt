package com.aa.android.bags

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.PrepaidBags
import backend.Store
import backend.Trips
import com.aa.android.AApplication
import com.aa.android.AndroidDevice
import com.aa.android.AndroidDevice.idle
import com.aa.android.AndroidDevice.nextStartedActivity
import com.aa.android.AndroidStartTestRunner
import com.aa.android.R
import com.aa.android.bags.ui.AAPrepaidBagSelectionActivity
import com.aa.android.flightinfo.view.AAFlightcardActivity
import com.aa.android.seats.ChangeSeatJobsTest.Companion.cardAction
import com.aa.android.seats.ChangeSeatJobsTest.Companion.payWithNewCard
import com.aa.android.seats.ChangeSeatJobsTest.Companion.texts
import com.aa.android.seats.ChangeSeatJobsTest.Companion.tripCard
import com.aa.android.seats.ChangeSeatJobsTest.Companion.waitFor
import com.aa.android.store.ui.activity.StoreActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * A guest prepays checked bags from the trip's flight card: "Prepaid bags" opens the bag offers of
 * the trip, bags added with the plus button, continue puts them in a cart, and the store's review
 * and pay shows them and buys them; the service then has the bags on the flight (on each slice of a
 * round trip, whose card then shows them).
 */
@RunWith(AndroidStartTestRunner::class)
@Config(application = AApplication::class, qualifiers = "w411dp-h891dp")
@LazyApplication(LazyLoad.ON)
class PrepaidBagsJobsTest {

    private val device = AndroidDevice()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(device).around(compose)

    @Test
    fun bagsChosenAreCarriedToReviewAndPay() {
        device.services().area(Store::class.java).acceptPayments = true
        // Two travelers: three bags are each one's first bag and Maria's second ($35 + $35 + $45).
        val store = bagsInStore(tripCard("Maria", "Garcia", "JQKWPN"), 3, "$115").second
        compose.onNodeWithText("3 checked bags").assertExists()
        compose.onNodeWithText("$115.00").assertExists()
        payWithNewCard(compose)
        compose.onNodeWithText("Purchase complete").assertExists()
        assertEquals(3, device.services().area(PrepaidBags::class.java).bought("JQKWPN", 0))
        assertTrue(!store.isDestroyed)
    }

    @Test
    fun aRoundTripsBagsAreBoughtForBothSlices() {
        device.services().area(Store::class.java).acceptPayments = true
        // Raj's and Priya's first bags, out and back: $35 + $35 on each of the two slices.
        val card = tripCard("Raj", "Patel", "GWTLHR")
        val bags = bagsInStore(card, 2, "$140").first
        compose.onAllNodesWithText("2 checked bags").assertCountEquals(2)
        val slices = device.services().area(Trips::class.java).find("GWTLHR", "Raj", "Patel").getAsJsonArray("flights")
        for (slice in slices) {
            val flights = slice.asJsonArray
            val route = flights[0].asJsonObject["originAirportCode"].asString + " - " +
                flights[flights.size() - 1].asJsonObject["destinationAirportCode"].asString
            compose.onNodeWithText(route).assertExists()
        }
        compose.onNodeWithText("$140.00").assertExists()
        payWithNewCard(compose)
        compose.onNodeWithText("Purchase complete").assertExists()
        val bought = device.services().area(PrepaidBags::class.java)
        assertEquals(listOf(2, 2), listOf(bought.bought("GWTLHR", 0), bought.bought("GWTLHR", 1)))

        // Back from the bag screen, the card asks again and shows the bags bought.
        bags.onBackPressed()
        shadowOf(card).receiveResult(bags.intent, shadowOf(bags).resultCode, shadowOf(bags).resultIntent)
        val shown = card.resources.getQuantityString(R.plurals.bags_count, 2, 2)
        for (i in 0 until 100) {
            if (texts(card.window.decorView).contains(shown)) break
            idle()
        }
        assertTrue(texts(card.window.decorView), texts(card.window.decorView).contains(shown))
    }

    /** From the card, the bag screen with this many bags added (showing their price), continued into the store's purchase. */
    private fun bagsInStore(card: AAFlightcardActivity, count: Int, price: String): Pair<AAPrepaidBagSelectionActivity, StoreActivity> {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        cardAction(card, R.id.prepaid_bags).performClick()
        val next = nextStartedActivity(card)
        assertEquals(AAPrepaidBagSelectionActivity::class.java.name, next.component!!.className)
        val bags = Robolectric.buildActivity(AAPrepaidBagSelectionActivity::class.java, next).setup().get()
        repeat(count) { bags.mBinding.addBag.performClick() }
        idle()
        assertTrue(texts(bags.window.decorView), texts(bags.window.decorView).contains(price))
        bags.mBinding.actionButton.performClick()
        val storeIntent = nextStartedActivity(bags)
        assertEquals(StoreActivity::class.java.name, storeIntent.component!!.className)
        val store = Robolectric.buildActivity(StoreActivity::class.java, storeIntent).setup().get()
        waitFor(compose, "Purchase")
        compose.onNodeWithText("Your purchase").performClick()
        return Pair(bags, store)
    }
}
