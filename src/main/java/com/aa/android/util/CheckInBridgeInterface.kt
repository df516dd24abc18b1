package com.aa.android.util

import androidx.fragment.app.FragmentActivity
import com.aa.android.model.Status
import com.aa.android.model.reservation.BoardingPassResource
import com.aa.android.model.reservation.FlightData
import com.aa.android.widget.DialogProvider

/**
 * Check-in actions that the model and check-in code hand to the app (CheckInUtils holds the
 * app's bridge): boarding pass state, the screen's dialogs and error analytics.
 */
interface CheckInBridgeInterface {

    /** Download status of each boarding pass, by boarding pass key. */
    fun getBoardingPassStatusMap(boardingPassResources: List<BoardingPassResource>): MutableMap<String, Status>

    /** The activity's dialog provider; null when it has none. */
    fun getDialogs(activity: FragmentActivity): DialogProvider?

    fun getAvailableBoardingPassesCount(flightData: FlightData, travelerIdsArrayList: ArrayList<String>): Int

    fun getBoardingPassKeys(flightData: FlightData, travelerIdsArrayList: MutableList<String>): Set<String>

    fun sendErrorModalAnalytics(flags: Int)
}
