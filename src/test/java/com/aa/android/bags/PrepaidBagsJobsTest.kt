package com.aa.android.bags

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import backend.PrepaidBags
import backend.Store
import com.aa.android.AApplication
import com.aa.android.AndroidDevice
import com.aa.android.AndroidDevice.idle
import com.aa.android.AndroidDevice.nextStartedActivity
import com.aa.android.AndroidStartTestRunner
import com.aa.android.R
import com.aa.android.bags.ui.AAPrepaidBagSelectionActivity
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
 * and pay shows them and buys them; the service then has the bags on the flight.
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
        val card = tripCard("Maria", "Garcia", "JQKWPN")
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        cardAction(card, R.id.prepaid_bags).performClick()
        val next = nextStartedActivity(card)
        assertEquals(AAPrepaidBagSelectionActivity::class.java.name, next.component!!.className)
        val bags = Robolectric.buildActivity(AAPrepaidBagSelectionActivity::class.java, next).setup().get()
        // Two travelers: three bags are each one's first bag and Maria's second ($35 + $35 + $45).
        repeat(3) { bags.mBinding.addBag.performClick() }
        idle()
        assertTrue(texts(bags.window.decorView), texts(bags.window.decorView).contains("$115"))
        bags.mBinding.actionButton.performClick()
        val storeIntent = nextStartedActivity(bags)
        assertEquals(StoreActivity::class.java.name, storeIntent.component!!.className)
        val store = Robolectric.buildActivity(StoreActivity::class.java, storeIntent).setup().get()
        waitFor(compose, "Purchase")
        compose.onNodeWithText("Your purchase").performClick()
        compose.onNodeWithText("3 checked bags").assertExists()
        compose.onNodeWithText("$115.00").assertExists()
        payWithNewCard(compose)
        compose.onNodeWithText("Purchase complete").assertExists()
        assertEquals(3, device.services().area(PrepaidBags::class.java).bought("JQKWPN", 0))
        assertTrue(!store.isDestroyed)
    }
}
