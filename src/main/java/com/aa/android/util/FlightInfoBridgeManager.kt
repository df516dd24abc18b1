package com.aa.android.util

import com.aa.android.AApplication
import com.aa.android.aabase.AALibUtils
import com.aa.android.flightinfo.FlightInfoBridgeInterface
import com.aa.android.flightinfo.search.view.AirportTabFragment
import com.aa.android.flightinfo.searchResults.view.FlightScheduleListFragment

/**
 * Both overloads inject through the services component and throw ClassCastException if the
 * application is not an AApplication.
 */
class FlightInfoBridgeManager : FlightInfoBridgeInterface {
    override fun inject(fragment: FlightScheduleListFragment) {
        (AALibUtils.get().application as AApplication).servicesComponent.inject(fragment)
    }

    override fun inject(fragment: AirportTabFragment) {
        (AALibUtils.get().application as AApplication).servicesComponent.inject(fragment)
    }

}
