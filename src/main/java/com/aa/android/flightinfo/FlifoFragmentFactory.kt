/*
 * Maps action strings to new flight-info fragments and hands the caller's bundle to each as its
 * arguments. The constructor is private, so callers reach one lazily created instance through the
 * companion's instance property.
 */
package com.aa.android.flightinfo

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.aa.android.flightinfo.search.view.FlightSearchFragment
import com.aa.android.flightinfo.searchResults.view.FlightScheduleListFragment
import com.aa.android.ui.american.util.FragmentProvider

class FlifoFragmentFactory private constructor() : FragmentProvider {

    companion object {
        @JvmStatic
        val instance: FlifoFragmentFactory by lazy { FlifoFragmentFactory() }
    }

    /**
     * A null or unknown action matches no branch, so null is returned and the bundle goes unused.
     */
    override fun getFragmentForAction(action: String?, bundle: Bundle?): Fragment? {
        var fragment: Fragment? = null
        when (action) {
            "com.aa.android.action.flight_schedule_picker" -> {
                fragment = FlightSearchFragment()
            }
            "com.aa.android.action.flight_schedule_list" -> {
                fragment = FlightScheduleListFragment()
            }
        }
        fragment?.apply {
            arguments = bundle
        }
        return fragment
    }
}
