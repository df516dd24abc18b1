package com.aa.android.util

import com.aa.android.flightinfo.FlightInfoBridgeInterface
import com.aa.android.flightinfo.search.view.AirportTabFragment
import com.aa.android.flightinfo.searchResults.view.FlightScheduleListFragment

import dagger.android.support.AndroidSupportInjection

/**
 * Both overloads inject through the app's fragment injectors (di.feature.FlifoModule contributes
 * both fragments to the application graph).
 */
class FlightInfoBridgeManager : FlightInfoBridgeInterface {
    override fun inject(fragment: FlightScheduleListFragment) {
        AndroidSupportInjection.inject(fragment)
    }

    override fun inject(fragment: AirportTabFragment) {
        AndroidSupportInjection.inject(fragment)
    }

}
