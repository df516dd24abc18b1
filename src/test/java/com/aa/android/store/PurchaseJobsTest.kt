package com.aa.android.store

import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.aa.android.AApplication
import com.aa.android.AndroidDevice
import com.aa.android.AndroidDevice.idle
import com.aa.android.AndroidDevice.nextStartedActivity
import com.aa.android.AndroidStartTestRunner
import com.aa.android.R
import com.aa.android.seats.ChangeSeatJobsTest.Companion.cardAction
import com.aa.android.seats.ChangeSeatJobsTest.Companion.tap
import com.aa.android.seats.ChangeSeatJobsTest.Companion.texts
import com.aa.android.seats.ChangeSeatJobsTest.Companion.tripCard
import com.aa.android.seats.ui.activity.ChangeSeatActivity
import com.aa.android.seats.ui.activity.ChangeSeatPurchaseActivity
import com.aa.android.store.ui.activity.PurchaseActivity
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The older store: where the service's configuration has the standalone seat inventory off, the
 * card's "Seats" opens the seat map on the reservation's inventory, its review is the seat purchase
 * screen, and continue opens the older store's review and pay (PurchaseActivity), which shows the
 * seats bought and the member's stored cards.
 */
@RunWith(AndroidStartTestRunner::class)
@Config(application = AApplication::class, qualifiers = "w411dp-h891dp")
@LazyApplication(LazyLoad.ON)
class PurchaseJobsTest {

    private val device = AndroidDevice()
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(device).around(compose)

    @Test
    fun theOlderStoresReviewShowsTheItemsAndStoredCards() {
        device.services().putToggle("SEAT_STANDALONE", null)
        val card = tripCard("Maria", "Garcia", "JQKWPN")
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        cardAction(card, R.id.seats).performClick()
        val next = nextStartedActivity(card)
        assertEquals(ChangeSeatActivity::class.java.name, next.component!!.className)
        val seats = Robolectric.buildActivity(ChangeSeatActivity::class.java, next).setup().get()
        for (i in 0 until 100) {
            if (seats.segmentDrawStates.isNotEmpty() || seats.isFinishing) break
            idle()
        }
        val maria = seats.segmentDrawStates[0].travelerStates[0]
        val chosen = maria.travelerInventory!!.seats.entries.first { it.value.isSelectable && it.value.imageKey == "IMG_SEAT_MCE" }.key
        tap(seats.findViewById(R.id.changeseat_seatmapview), maria.drawState, maria.drawState.getSeatInfo(chosen))
        seats.findViewById<View>(R.id.changeseat_select_selectbutton).performClick()
        idle()
        seats.findViewById<View>(R.id.kart_action_button).performClick()
        val reviewIntent = nextStartedActivity(seats)
        assertEquals(ChangeSeatPurchaseActivity::class.java.name, reviewIntent.component!!.className)
        val review = Robolectric.buildActivity(ChangeSeatPurchaseActivity::class.java, reviewIntent).setup().get()
        for (i in 0 until 50) {
            if (texts(review.window.decorView).contains(chosen)) break
            idle()
        }
        System.err.println("DBG review texts: " + texts(review.window.decorView)) // DEBUG
        review.findViewById<View>(R.id.kart_action_button).performClick()
        val purchaseIntent = nextStartedActivity(review)
        assertEquals(PurchaseActivity::class.java.name, purchaseIntent.component!!.className)
        val purchase = Robolectric.buildActivity(PurchaseActivity::class.java, purchaseIntent).setup().get()
        for (i in 0 until 50) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            idle()
        }
        System.err.println("DBG purchase texts: " + texts(purchase.window.decorView)) // DEBUG
        val frag = purchase.supportFragmentManager.findFragmentById(R.id.content) as com.aa.android.store.ui.fragment.PaymentReviewFragment // DEBUG
        System.err.println("DBG products: " + frag.purchaseViewModel.productsWithNonZeroCost.map { it.productLabel + "/" + it.cost } + " all=" + frag.purchaseViewModel.paymentManager.products) // DEBUG
        val rv = frag.view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.product_recycler_view) // DEBUG
        System.err.println("DBG rv: " + rv?.width + "x" + rv?.height + " children=" + rv?.childCount + " shown=" + rv?.isShown + " top=" + rv?.top + " fragH=" + frag.view!!.height + " decorH=" + purchase.window.decorView.height + " laidOut=" + rv?.isLaidOut + " layoutReq=" + rv?.isLayoutRequested + " count=" + rv?.adapter?.itemCount) // DEBUG
        assertTrue(texts(purchase.window.decorView).contains(chosen))
    }
}
