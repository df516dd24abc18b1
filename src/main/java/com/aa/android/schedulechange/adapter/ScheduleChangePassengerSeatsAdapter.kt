/*
 * Binds each passenger seat entry into a data-binding row. The ViewHolder keeps the generated
 * binding, and binding a position sets that row's item variable from the list. The list is read
 * through the reference it was given, with no copy.
 */
package com.aa.android.schedulechange.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.schedulechange.databinding.UpdatedPassengerSeatsListitemBinding
import com.aa.android.schedulechange.model.SegmentPassengerSeat

/**
 * Updated-flight tab: one row (updated_passenger_seats_listitem) per passenger with the seat on
 * the new flight; a changed seat (isSeatsHighlighted) is shown highlighted.
 */
class ScheduleChangePassengerSeatsAdapter(private val passengerSeats: MutableList<SegmentPassengerSeat>) :
    RecyclerView.Adapter<ScheduleChangePassengerSeatsAdapter.ViewHolder>() {

    /**
     * Holding the binding means rebinding a recycled row needs no view lookups.
     */
    class ViewHolder(val binding: UpdatedPassengerSeatsListitemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(UpdatedPassengerSeatsListitemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.item = passengerSeats[position]
        /**
         * Runs the pending binding now instead of on the next frame, so a recycled row is measured
         * and drawn with its new passenger, not the previous one.
         */
        holder.binding.executePendingBindings()
    }

    override fun getItemCount() = passengerSeats.size
}
