package com.aa.android.ssr

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.R
import com.aa.android.databinding.SsrPassengerBinding
import com.aa.android.model.reservation.TravelerData
import com.aa.data2.entity.manage.lapinfant.LapInfantTraveler

/**
 * Shows one row per traveler, each paired with its lap infant details if any. Row taps go to the
 * listener as a position in that list.
 */
class SSRPassengerListAdapter(
    private val list: List<Pair<TravelerData, LapInfantTraveler?>>, // each traveler paired with its lap infant details, if any
    private val listener: SSRClickListener
) : RecyclerView.Adapter<SSRPassengerListAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: SsrPassengerBinding, val parent: ViewGroup) :
        RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {

        init {
            binding.root.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // The position is a row index, and the caller uses it to index its own traveler lists.
            // A tap while the holder is not bound to an item (RecyclerView.NO_POSITION) is ignored.
            val position = this.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            this@SSRPassengerListAdapter.listener.onPassengerClick(position)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (traveler, infant) = list[position]
        holder.binding.passengerName.text = traveler.fullNameProperCase

        infant?.let {
            // Only a requested lap infant changes the row; a null infant or an unrequested one
            // leaves the inflated defaults.
            if (it.requested) {
                holder.binding.infantAddedBadge.visibility = View.VISIBLE
                // Disable clicks on the passenger row
                holder.binding.passengerLayout.isClickable = false
                holder.binding.passengerName.setTextColor(ContextCompat.getColor(holder.parent.context, R.color.black))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = SsrPassengerBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding, parent)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
