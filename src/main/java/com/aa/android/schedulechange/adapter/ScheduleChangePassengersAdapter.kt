/*
 * Maps each traveler to the shared title-and-detail row. The title is the full name built from the
 * first and last name, and the detail is the AAdvantage number.
 */
package com.aa.android.schedulechange.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.aabase.util.AATextUtils
import com.aa.android.schedulechange.model.SeatReaccomAirTravelers

/**
 * Original-flight tab: one row per passenger of the reservation (full name, AAdvantage number).
 */
class ScheduleChangePassengersAdapter(private val passengers: MutableList<SeatReaccomAirTravelers>) :
    RecyclerView.Adapter<ScheduleChangeListItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ScheduleChangeListItemHolder.create(parent)

    override fun onBindViewHolder(holder: ScheduleChangeListItemHolder, position: Int) {
        val passenger = passengers[position]
        // A null or empty AAdvantage number hides the detail line in the holder, so that
        // traveler's row shows only the name.
        holder.bind(AATextUtils.buildFullName(passenger.firstName, passenger.lastName), passenger.aadvantageNumber)
    }

    override fun getItemCount() = passengers.size
}
