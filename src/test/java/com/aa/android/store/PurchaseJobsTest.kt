package com.aa.android.store

import android.view.View
import androidx.fragment.app.DialogFragment
import backend.Seats
import backend.Trips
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
import com.aa.android.seats.ChangeSeatJobsTest.Companion.findTrip
import com.aa.android.authentication.UserManager
import com.aa.android.home.view.HomeActivity
import com.aa.android.view.SplashActivity
import com.squareup.moshi.Moshi
import com.aa.android.model.user.User
import android.Manifest
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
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
 * seats bought and the stored cards of the member (signed in earlier); a purchase that the payment
 * declines shows the service's error and leaves the seat as it was. A free seat is bought from the
 * seat purchase screen, with no card.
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
        val shown = texts(olderStoreReview().window.decorView)
        for (expected in listOf("Seats\n$45.00", "•••• 4242\nPersonal Visa", "•••• 0005\nBusiness Amex", "Total: $45.00 USD")) {
            assertTrue("$expected not shown:\n$shown", shown.contains(expected))
        }
    }

    @Test
    fun aDeclinedPaymentShowsThePurchaseError() {
        val purchase = olderStoreReview()
        val seatBefore = seatOf("Ann")
        purchase.findViewById<View>(R.id.purchase_button).performClick()
        for (i in 0 until 30) idle()
        val dialog = purchase.supportFragmentManager.fragments.last() as DialogFragment
        assertTrue(texts(dialog.dialog!!.window!!.decorView).contains("Your card was declined. Please use another card."))
        assertEquals(seatBefore, seatOf("Ann"))
        assertEquals("7R4M2K9", device.services().area(Seats::class.java).purchaseMember)
    }

    @Test
    fun aFreeSeatIsBoughtWithoutACard() {
        val review = seatPurchase("IMG_SEAT_AVAIL")
        review.findViewById<View>(R.id.kart_action_button).performClick()
        for (i in 0 until 30) idle()
        val dialog = review.supportFragmentManager.fragments.last() as DialogFragment
        val shown = texts(dialog.dialog!!.window!!.decorView)
        // the seat purchase's message when nothing was paid
        assertTrue(shown, shown.contains(review.getString(R.string.msg_no_276)))
        assertEquals(chosen, seatOf("Ann"))
    }

    private var chosen = ""

    private fun seatOf(firstName: String): String =
        Trips.segments(device.services().area(Trips::class.java).find("MPLKRD", firstName, "Lee"))[0]
            .getAsJsonArray("travelers")[0].asJsonObject["seatNumber"].asString

    /** Ann Lee, signed in earlier, changes a seat from home to the older store's review and pay, with her stored cards listed. */
    private fun olderStoreReview(): PurchaseActivity {
        val review = seatPurchase("IMG_SEAT_MCE")
        review.findViewById<View>(R.id.kart_action_button).performClick()
        val purchaseIntent = nextStartedActivity(review)
        assertEquals(PurchaseActivity::class.java.name, purchaseIntent.component!!.className)
        val purchase = Robolectric.buildActivity(PurchaseActivity::class.java, purchaseIntent).setup().get()
        var shown = ""
        for (i in 0 until 50) {
            // The stored cards' list is laid out in the next frames.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            idle()
            shown = texts(purchase.window.decorView)
            if (shown.contains("Business Amex")) break
        }
        return purchase
    }

    /** From home, a seat of this kind chosen on Ann's map: the seat purchase screen, showing it. */
    private fun seatPurchase(kind: String): ChangeSeatPurchaseActivity {
        device.services().putToggle("SEAT_STANDALONE", null)
        // Ann Lee, signed in earlier, finds her trip from home.
        annSignedInEarlier(device.services().port())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val homeIntent = nextStartedActivity(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        val card = findTrip(Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup().get(), "Ann", "Lee", "MPLKRD")
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        cardAction(card, R.id.seats).performClick()
        val next = nextStartedActivity(card)
        assertEquals(ChangeSeatActivity::class.java.name, next.component!!.className)
        val seats = Robolectric.buildActivity(ChangeSeatActivity::class.java, next).setup().get()
        for (i in 0 until 100) {
            if (seats.segmentDrawStates.isNotEmpty() || seats.isFinishing) break
            idle()
        }
        val ann = seats.segmentDrawStates[0].travelerStates[0]
        chosen = ann.travelerInventory!!.seats.entries.first { it.value.isSelectable && it.value.imageKey == kind }.key
        tap(seats.findViewById(R.id.changeseat_seatmapview), ann.drawState, ann.drawState.getSeatInfo(chosen))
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
        return review
    }

    companion object {
        /** Ann Lee signed in earlier (the app's user), with her stored cards. */
        fun annSignedInEarlier(port: Int) {
            RuntimeEnvironment.getApplication()
            UserManager.setCurrentUser(Moshi.Builder().build().adapter(User::class.java).fromJson(
                "{\"aaNumber\":\"7R4M2K9\",\"firstName\":\"Ann\",\"lastName\":\"Lee\",\"accountTypeIsBusinessExtra\":false," +
                    "\"twitterEligible\":false,\"isCobrandedCardMember\":false,\"tierLevel\":\"GOLD\"}"))
            signedInEarlier(port, "7R4M2K9", "Lee", "Harbor2031")
        }

        /** The tokens that the sign-in service issues the member, kept in the app's token store as a sign-in leaves them. */
        private fun signedInEarlier(port: Int, number: String, lastName: String, password: String) {
            val connection = URL("http://127.0.0.1:" + port + "/api/loyalty/login/token").openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            connection.outputStream.use { it.write("username=$number&lastName=$lastName&password=$password".toByteArray()) }
            val tokens = JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
            (RuntimeEnvironment.getApplication() as AApplication).applicationComponent.tokensManager()
                .setAuthTokens(tokens["accessToken"].asString, tokens["refreshToken"].asString)
        }
    }
}
