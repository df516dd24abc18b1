/*
 * Maps an action string to a new booking fragment and attaches the given extras as its arguments.
 * Unknown or null actions return null. The single instance is built lazily on first access through
 * Instance.
 */
package com.aa.android.booking.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.aa.android.themes.FragmentProvider

class BookingFragmentFactory private constructor() : FragmentProvider {
    companion object {
        @JvmStatic
        val Instance: BookingFragmentFactory by lazy { BookingFragmentFactory() }
    }

    override fun getFragmentForAction(action: String?, extras: Bundle?): Fragment? {
        val fragment = when (action) {
            "com.aa.android.action.book_flights" -> BookingSearchFragment()
            "com.aa.android.action.booking_bridged_webview" -> BookingBridgedWebViewFragment()
            else -> null
        }
        fragment?.arguments = extras
        return fragment
    }
}
