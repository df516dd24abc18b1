/*
 * Creates the seat coupon fragment that matches an action string and passes the caller's extras to
 * it as its arguments. Any other action, including null, gives null. The constructor is private,
 * so callers share one lazily created instance through Instance.
 */
package com.aa.android.seatcoupons

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.aa.android.seatcoupons.view.ApplySeatCouponsFragment
import com.aa.android.seatcoupons.view.ChooseYourSeatCouponsFragment
import com.aa.android.themes.FragmentProvider
import kotlin.jvm.JvmStatic

class SeatCouponsFragmentFactory private constructor() : FragmentProvider {
    override fun getFragmentForAction(action: String?, extras: Bundle?): Fragment? {
        val fragment = when (action) {
            "com.aa.android.action.choose_coupons" -> ChooseYourSeatCouponsFragment()
            "com.aa.android.action.apply_seat_coupons" -> ApplySeatCouponsFragment()
            else -> null
        }
        // The safe call skips unmatched actions, and a null extras bundle is passed through
        // unchanged.
        fragment?.arguments = extras
        return fragment
    }

    companion object {
        /**
         * Java callers can read Instance as a static getter.
         */
        @JvmStatic
        val Instance: SeatCouponsFragmentFactory by lazy {
            SeatCouponsFragmentFactory()
        }
    }
}
