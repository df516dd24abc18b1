/*
 * Maps a booking action string to a new fragment instance with the given bundle as its arguments,
 * and exposes one lazily created shared factory as Instance.
 */
package com.aa.android.booking.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.aa.android.booking.BookingSearchFragment
import com.aa.android.ui.american.util.FragmentProvider

class BookingFragmentFactory private constructor(): FragmentProvider {

    companion object {
        @JvmStatic
        val Instance by lazy { BookingFragmentFactory()}
    }
    override fun getFragmentForAction(action: String?, bundle: Bundle?): Fragment? {
        var fragment: Fragment? = null

        if (action == "com.aa.android.action.book_flights") {
            fragment = BookingSearchFragment()
        } else if (action == "com.aa.android.action.booking_bridged_webview") {
            fragment = BookingBridgedWebViewFragment()
        }

        // An unknown or null action leaves fragment null, so no arguments are set and null is
        // returned.
        fragment?.arguments = bundle
        return fragment
    }
}
