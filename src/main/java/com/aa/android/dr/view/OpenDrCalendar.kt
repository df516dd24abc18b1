package com.aa.android.dr.view

import android.os.Bundle
import com.aa.android.model.reservation.FlightData
import com.aa.android.nav.NavUtils

/**
 * Opens the one-way travel calendar for the reaccommodation options screen, starting at the
 * departure of the flight's next relevant segment. The chosen date comes back to the screen as
 * "aa:depart_date" with request code 815.
 */
object OpenDrCalendar {
    @JvmStatic
    fun openCalendar(flightData: FlightData?) {
        val bundle = Bundle()
        flightData?.nextRelevantSegment?.getBestDepartureDate()?.toDate()?.let { departDate ->
            bundle.putSerializable("aa:depart_date", departDate)
        }
        bundle.putInt("com.aa.android.request_code", 815)
        bundle.putInt("com.aa.android.calendar_mode", 0)
        NavUtils.startActivity("com.aa.android.action.calendar", bundle)
    }
}
