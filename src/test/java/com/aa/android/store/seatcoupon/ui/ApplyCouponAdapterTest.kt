/*
 * Tests that ApplyCouponAdapter adds one row per repriced coupon when it binds a trip card, and
 * drops the rows left from an earlier bind. The test counts the card's children before any bind,
 * then binds the same holder to a two-coupon trip and next to a one-coupon trip and compares the
 * counts.
 */
package com.aa.android.store.seatcoupon.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.aa.android.R
import com.aa.android.store.seatcoupon.ui.model.ApplyCouponModel
import com.aa.android.store.seatcoupon.ui.model.DiscountedProductPrice
import com.aa.android.store.seatcoupon.ui.model.OriginalProductPrice
import com.aa.android.store.seatcoupon.ui.model.RepricedCoupon
import com.aa.android.store.seatcoupon.ui.model.SeatCouponReprice
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The apply-coupons list: each trip's card shows one breakdown row per coupon of that trip. */
@RunWith(RobolectricTestRunner::class)
class ApplyCouponAdapterTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun coupon(seat: String) = RepricedCoupon(seat, "Main Cabin Extra", "Seat coupon",
        OriginalProductPrice(BigDecimal("40.00"), "USD"), DiscountedProductPrice(BigDecimal("0.00"), "USD"))

    @Test
    fun aCardBoundAgainShowsOnlyTheCouponsOfItsNewTrip() {
        val adapter = ApplyCouponAdapter(listOf(
            ApplyCouponModel(SeatCouponReprice("DFW", "ORD", listOf(coupon("12A"), coupon("12B")))),
            ApplyCouponModel(SeatCouponReprice("ORD", "LGA", listOf(coupon("8C"))))))
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)
        val card = holder.itemView as ViewGroup
        // This is the count of the layout's own children, so the assertions count only coupon
        // rows, however many fixed views the card has.
        val withoutRows = card.childCount

        adapter.onBindViewHolder(holder, 0)
        assertEquals(withoutRows + 2, card.childCount)
        // The recycled card is bound to the second trip, as when the list scrolls.
        adapter.onBindViewHolder(holder, 1)
        // After two rows one remains, so rebinding clears the old rows before adding new ones;
        // without that the count would be withoutRows + 3.
        assertEquals(withoutRows + 1, card.childCount)
        val row = card.getChildAt(card.childCount - 1)
        // The last child is read, so coupon rows are appended after the card's fixed views. The
        // title joins the seat and the product name of the coupon.
        assertEquals("Seat 8C, Main Cabin Extra", row.findViewById<TextView>(R.id.seat_coupon_apply_item_title).text.toString())
    }
}
