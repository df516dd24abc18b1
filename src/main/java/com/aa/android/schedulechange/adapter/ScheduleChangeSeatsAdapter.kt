/*
 * Maps each seat to the shared title-and-detail row, with the seat number as the title.
 */
package com.aa.android.schedulechange.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.schedulechange.model.SeatDetails

/**
 * Original-flight tab: one row per seat of the segment (seat number, description and position).
 */
class ScheduleChangeSeatsAdapter(private val seats: MutableList<SeatDetails>) :
    RecyclerView.Adapter<ScheduleChangeListItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ScheduleChangeListItemHolder.create(parent)

    override fun onBindViewHolder(holder: ScheduleChangeListItemHolder, position: Int) {
        val seat = seats[position]
        // Empty parts are dropped before joining, so "Window" and "" give "Window" with no
        // trailing comma. Two empty parts give "", which hides the detail line.
        holder.bind(seat.seatNumber, listOf(seat.seatDescription, seat.seatPosition).filter { it.isNotEmpty() }.joinToString(", "))
    }

    override fun getItemCount() = seats.size
}
