/*
 * Holds the instant-upsell teaser state. Continuing stores the flight data and teaser response in
 * a new bundle and sends the continue action to the owner, while declining does nothing.
 */
package com.aa.android.statemachine

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.aa.android.AABundle
import com.aa.android.event.Screen
import com.aa.android.event.UserActionType
import com.aa.android.instantupsell.model.InstantUpsellTeaserResponse
import com.aa.android.model.reservation.FlightData

@StabilityInferred(parameters = 0)
class StateIUTeaser : StateBase(Screen.INSTANT_UPSELL_TEASER) {

    fun noThanks() {
    }

    fun continueOffer(flightData: FlightData, teaserResponse: InstantUpsellTeaserResponse) {
        aaBundle = AABundle(Bundle()).also {
            it.FLIGHT_DATA = flightData
            it.IU_TEASER_RESPONSE = teaserResponse
        }
        // The next state returned by the owner is not used here.
        actionToNewState(UserActionType.IU2_TEASER_CONTINUE)
    }
}
