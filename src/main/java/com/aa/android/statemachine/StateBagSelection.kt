/*
 * Holds the bag-selection screen state. continueBags puts the reservation, traveler and flow flags
 * into a new bundle and adds seat purchases only when they are given. It then asks the owner for
 * the state reached by the review-and-pay action.
 */
package com.aa.android.statemachine

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.aa.android.AABundle
import com.aa.android.event.Screen
import com.aa.android.event.UserActionType

@StabilityInferred(parameters = 0)
class StateBagSelection : StateBase(Screen.BAGS_SELECTION) {

    fun continueBags(
        pnr: String,
        travelerId: String,
        seatPurchases: Parcelable?,
        isCheckInFlow: Boolean,
        isFreePurchase: Boolean,
        freeSeatChangeMade: Boolean,
    ): StateBase {
        aaBundle = AABundle(Bundle()).apply {
            PNR = pnr
            TRAVELER_ID = travelerId
            IS_CHECK_IN_FLOW = isCheckInFlow
            IS_FREE_PURCHASE = isFreePurchase
            FREE_SEAT_CHANGE_MADE = freeSeatChangeMade
        }

        aaBundle?.run {
            // With a null seatPurchases nothing is written for SEAT_PURCHASES.
            seatPurchases?.let {
                SEAT_PURCHASES = it
            }
        }

        return actionToNewState(UserActionType.REVIEW_AND_PAY)
    }
}
