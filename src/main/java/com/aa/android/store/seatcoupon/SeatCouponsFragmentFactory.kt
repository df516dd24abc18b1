/*
 * Maps an action string to a new seat-coupon fragment through one lazily created factory exposed
 * as instance; getFragmentForAction builds a fresh fragment on each call and attaches the caller's
 * bundle as its arguments.
 */
package com.aa.android.store.seatcoupon

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.aa.android.store.seatcoupon.ui.fragment.ApplySeatCouponsFragment
import com.aa.android.store.seatcoupon.ui.fragment.ChooseYourSeatCouponsFragment
import com.aa.android.ui.american.util.FragmentProvider
import kotlin.jvm.JvmStatic

class SeatCouponsFragmentFactory private constructor() : FragmentProvider {
    companion object {
        @JvmStatic
        val instance: SeatCouponsFragmentFactory by lazy {
            SeatCouponsFragmentFactory()
        }
    }

    override fun getFragmentForAction(action: String?, bundle: Bundle?): Fragment? {
        val fragment: Fragment? = when (action) {
            "com.aa.android.action.choose_coupons" -> ChooseYourSeatCouponsFragment()
            "com.aa.android.action.apply_seat_coupons" -> ApplySeatCouponsFragment()
            else -> null
        }
        // For an unknown action nothing is assigned and null is returned, so callers must handle a
        // missing fragment.
        fragment?.arguments = bundle
        return fragment
    }
}
