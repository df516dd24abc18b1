/*
 * Shows a fixed list of SegmentData as RecyclerView rows, one row per segment, each with origin
 * and destination airport codes, an arrow and the departure date. onCreateViewHolder inflates a
 * row binding that the ViewHolder keeps, so onBindViewHolder can fill the views directly.
 */
package com.aa.android.managetrip.cancel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.managetrip.R
import com.aa.android.managetrip.databinding.AdapterCancelTripSegmentBinding
import com.aa.android.model.reservation.SegmentData

internal class CancelTripSegmentAdapter(private val list: List<SegmentData>) : RecyclerView.Adapter<CancelTripSegmentAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The position always falls in 0 until list.size, because getItemCount reports list.size.
        val data: SegmentData = list[position]
        holder.binding.arrow.setImageResource(R.drawable.ic_arrow_small)
        holder.binding.originAirportCode.text = data.originAirportCode
        holder.binding.destinationAirportCode.text = data.destinationAirportCode
        holder.binding.departDate.text = data.getDepartDate()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = AdapterCancelTripSegmentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class ViewHolder(val binding: AdapterCancelTripSegmentBinding) : RecyclerView.ViewHolder(binding.root)
}
