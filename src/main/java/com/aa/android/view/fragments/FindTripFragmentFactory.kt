/*
 * Turns an action string into a new fragment, with the caller's bundle set as the fragment's
 * arguments. Only the reservation search action gives a fragment. The single instance is built
 * lazily on first access.
 */
package com.aa.android.view.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.aa.android.findtrip.view.ReservationSearchFragment
import com.aa.android.ui.american.util.FragmentProvider

class FindTripFragmentFactory private constructor() : FragmentProvider {
    override fun getFragmentForAction(action: String?, bundle: Bundle?): Fragment? {
        val fragment = when (action) {
            "com.aa.android.action.reservation_search" -> ReservationSearchFragment()
            else -> null
        }
        // When the action is unknown or null, apply is skipped and null is returned. A null bundle
        // leaves the fragment's arguments null.
        return fragment?.apply { arguments = bundle }
    }

    companion object {
        @JvmStatic
        val instance by lazy {
            FindTripFragmentFactory()
        }
    }
}
