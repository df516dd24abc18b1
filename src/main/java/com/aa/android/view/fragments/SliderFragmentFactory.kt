/*
 * Implements FragmentProvider by mapping an action string to a newly built instance of one of
 * three slider fragments.
 */
package com.aa.android.view.fragments

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.aa.android.basiceconomyrestrictions.view.RestrictionsFragment
import com.aa.android.instantupsell.view.InstantUpsellBenefitsFragment
import com.aa.android.schedulechange.view.ScheduleChangeFragment
import com.aa.android.ui.american.util.FragmentProvider

class SliderFragmentFactory : FragmentProvider {

    /**
     * The extras bundle is not read, and each call returns a new fragment, so no instance is
     * shared between callers.
     */
    override fun getFragmentForAction(action: String?, extras: Bundle?): Fragment? {
        // A null action or any unlisted string falls through to else and returns null.
        return when (action) {
            "com.aa.android.action.benefits" -> InstantUpsellBenefitsFragment()
            "com.aa.android.action.schedule_change" -> ScheduleChangeFragment()
            "com.aa.android.action.basic_economy_restrictions" -> RestrictionsFragment()
            else -> null
        }
    }
}
