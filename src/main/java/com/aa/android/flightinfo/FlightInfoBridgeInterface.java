/*
 * Declares injection entry points for the flight schedule list fragment and the airport tab
 * fragment.
 */
package com.aa.android.flightinfo;

import com.aa.android.flightinfo.search.view.AirportTabFragment;
import com.aa.android.flightinfo.searchResults.view.FlightScheduleListFragment;

public interface FlightInfoBridgeInterface {
    void inject(FlightScheduleListFragment target);
    void inject(AirportTabFragment target);
}
