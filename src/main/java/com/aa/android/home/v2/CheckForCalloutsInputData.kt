package com.aa.android.home.v2

import com.aa.android.model.ReservationList
import com.aa.android.widget.viewcomponentmanager.ViewComponentData

/**
 * The legacy reservation list handed to the travel cue and upcoming trips callout providers.
 */
class CheckForCalloutsInputData(val reservationList: ReservationList) : ViewComponentData<ReservationList> {
    override fun getData(): ReservationList = reservationList
}
