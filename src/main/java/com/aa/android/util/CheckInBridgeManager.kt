/*
 * Implements the check-in bridge by building a key-to-status map from boarding-pass resources,
 * reading dialogs from activities that own them, and delegating counts, keys and error analytics
 * to BoardingPassUtils.
 */
package com.aa.android.util

import androidx.fragment.app.FragmentActivity
import com.aa.android.boardingpass.util.BoardingPassUtils
import com.aa.android.model.Status
import com.aa.android.model.reservation.BoardingPassResource
import com.aa.android.model.reservation.FlightData
import com.aa.android.widget.DialogProvider

class CheckInBridgeManager : CheckInBridgeInterface {
    override fun getBoardingPassStatusMap(boardingPassResources: List<BoardingPassResource>): MutableMap<String, Status> {
        val passStatusMap = mutableMapOf<String, Status>()
        boardingPassResources.forEach {
            val bpKey = it.boardingPassKey
            val status = it.status
            // A repeated key keeps the status of its last resource.
            passStatusMap[bpKey] = status
        }
        return passStatusMap
    }

    override fun getDialogs(activity: FragmentActivity): DialogProvider? {
        // Activities that are not DialogProviderOwner yield null.
        return (activity as? DialogProviderOwner)?.dialogs
    }

    override fun getAvailableBoardingPassesCount(flightData: FlightData, travelerIdsArrayList: ArrayList<String>): Int =
        BoardingPassUtils.boardingPassRoomListSizeForReservation(flightData, travelerIdsArrayList)!!

    override fun getBoardingPassKeys(flightData: FlightData, travelerIdsArrayList: MutableList<String>): Set<String> {
        return BoardingPassUtils.getBoardingPassKeys(flightData, travelerIdsArrayList)
    }

    override fun sendErrorModalAnalytics(flags: Int) {
        BoardingPassUtils.sendErrorModalAnalytics(flags)
    }
}
