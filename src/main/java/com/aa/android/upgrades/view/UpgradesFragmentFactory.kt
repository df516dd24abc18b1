/*
 * Turns an action string into one of three upgrade fragments, writing a fragment tag and a title
 * resource into the caller's extras bundle, which then becomes that fragment's arguments. The
 * constructor is private, so callers reach the single instance through the lazily created
 * companion property.
 */
package com.aa.android.upgrades.view

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.aa.android.aabase.AALibUtils
import com.aa.android.analytics.AAnalytics
import com.aa.android.themes.FragmentProvider
import com.aa.android.upgrades.R

import kotlin.jvm.JvmStatic

class UpgradesFragmentFactory private constructor() : FragmentProvider {
    override fun getFragmentForAction(action: String?, extras: Bundle?): Fragment? {
        when (action) {
            "com.aa.android.action.purchase_review_upgrades" -> {
                extras?.putString("com.aa.android.frag_tag", "com.aa.android.fragment.upgrade_purchase_review")
                //Analytics
                var title = R.string.title_buy_500_mile_upgrades
                var screenNumber = R.string.screen_500MileUpgradeReservation
                // Screen choice: extras that hold the purchase detail key keep the reservation
                // screen, and non-null extras without it switch to the anytime screen. Null extras
                // also keep the reservation screen.
                if (extras != null && !extras.containsKey("com.aa.android.purchase_detail")) {
                    screenNumber = R.string.screen_500MileBuyAnytimeUpgrades
                }
                extras?.putInt("com.aa.android.title", title)
                // The analytics state is tracked as soon as this fragment is constructed, before
                // its arguments are set.
                return UpgradePurchaseReviewFragment().also {
                    AAnalytics.trackState(AALibUtils.get().context, screenNumber)
                    it.arguments = extras
                }
            }
            "com.aa.android.action.view_request_upgrades" -> {
                extras?.putString("com.aa.android.frag_tag", "com.aa.android.fragment.upgrade_request_view")
                extras?.putInt("com.aa.android.title", R.string.Review_and_request_upgrades)
                return UpgradeRequestViewFragment().also { it.arguments = extras }
            }
            "com.aa.android.action.confirm_req_upgrades" -> {
                extras?.putString("com.aa.android.frag_tag", "com.aa.android.fragment.upgrade_status_confirmation")
                extras?.putInt("com.aa.android.title", R.string.Review_upgrade_status)
                return UpgradeStatusConfirmationFragment().also { it.arguments = extras }
            }
        }
        // Unmatched and null actions fall through to null, so callers must handle a missing
        // fragment.
        return null
    }

    companion object {
        @JvmStatic
        val Instance: UpgradesFragmentFactory by lazy {
            UpgradesFragmentFactory()
        }
    }
}
