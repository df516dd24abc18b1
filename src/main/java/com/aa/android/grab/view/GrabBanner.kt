package com.aa.android.grab.view

import android.view.View
import com.aa.android.aabase.AALibUtils
import com.aa.android.grab.util.initializeGrab
import com.aa.android.home.v2.ReservationFlightUtil
import com.aa.android.home.v2.TravelCueV2
import com.welsanix.sky.grabsdk.Grab

/**
 * The home screen's airport ordering banner: starts the ordering SDK, finds whether ordering is
 * open at the departure airport of the travel cue's next flight, and opens ordering there on a
 * click.
 */
object GrabBanner {
    private const val ACTIVE_AIRPORTS = "cursusAirports"
    private const val AIRPORT_IDENT = "airportIdent"

    /**
     * The airport last offered in the banner, or null when no banner is shown.
     */
    private var bannerAirportCode: String? = null

    fun initialize(onInitializeComplete: () -> Unit) {
        initializeGrab(AALibUtils.get().context) { onInitializeComplete() }
    }

    /**
     * Hands the departure airport of the next relevant flight to [function] when ordering is open
     * there, and null otherwise.
     */
    fun getBannerAirportCode(travelCue: TravelCueV2?, function: (String?) -> Unit) {
        val airportCode = travelCue?.let {
            ReservationFlightUtil.getNextRelevantFlight(it.relevantReservation)?.originAirportCode
        }
        if (airportCode.isNullOrEmpty()) {
            bannerAirportCode = null
            function(null)
            return
        }
        Grab.getGrabActiveAirports { response ->
            val airports = response?.optJSONArray(ACTIVE_AIRPORTS)
            val active = airports != null && (0 until airports.length()).any { index ->
                airports.optJSONObject(index)?.optString(AIRPORT_IDENT).equals(airportCode, ignoreCase = true)
            }
            bannerAirportCode = if (active) airportCode else null
            function(bannerAirportCode)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun bannerClicked(view: View) {
        Grab.startGrabShopping(bannerAirportCode.orEmpty())
    }
}
