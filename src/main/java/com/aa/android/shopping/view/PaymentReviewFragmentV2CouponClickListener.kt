/*
 * Opens the coupon-choosing card screen when the bound view is clicked. It passes the eligibility
 * cache id and three flow flags read from the fragment's payment review view model. It then starts
 * that screen for a result and sends a seat-coupon modal analytics event.
 */
package com.aa.android.shopping.view

import android.content.Intent
import android.view.View

import com.aa.android.seatcoupons.model.CouponEligibilityResponse
import com.aa.android.seatcoupons.view.CardActivity

internal class PaymentReviewFragmentV2CouponClickListener(
    private val couponEligibility: CouponEligibilityResponse,
    private val fragment: PaymentReviewFragmentV2
) : View.OnClickListener {

    override fun onClick(v: View) {
        val intent = Intent(fragment.activity, CardActivity::class.java)
        intent.putExtra(
            "com.aa.android.seat_coupon_dialog",
            "com.aa.android.action.choose_coupons"
        )
        intent.putExtra("com.aa.android.seat_coupons_cache_id", couponEligibility.cacheId)
        intent.putExtra(
            "com.aa.android.is_checkin_flow",
            fragment.mPaymentReviewViewModel.isCheckinFlow
        )
        intent.putExtra(
            "com.aa.android.is_instant_upsell",
            fragment.mPaymentReviewViewModel.isInstantUpsellFlow
        )

        intent.putExtra(
            "com.aa.android.is_sdfc_seats",
            fragment.mPaymentReviewViewModel.isSameDayFlightChangeSeatsFlow
        )

        // Started through the fragment, so the chosen result returns to the fragment's
        // onActivityResult with request code 829.
        fragment.startActivityForResult(
            intent,
            829
        )

        // Runs on every click, right after launch, whether or not the user later picks a coupon.
        fragment.mViewModel.sendSeatCouponModalViewAnalytics(
            fragment.mPaymentReviewViewModel.isCheckinFlow,
            fragment.mPaymentReviewViewModel.isReservationFlow
        )
    }
}
