/*
 * Builds one row per lane POI held in dataItems. Binding fills the name, shows a wait time only
 * when the POI's dynamic queue data is present and still valid, and sends a tap back to the view
 * controller's handleSelectDifferentPOI.
 */
package com.dorvomex.sdk.llprivate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvomex.sdk.R

/**
 * Rows of the other lanes of a security checkpoint: lane name and current wait time; tapping a
 * row opens that lane's POI.
 */
class OtherSecurityLanesAdapter(private val viewController: POIOtherSecurityLanesViewController) :
    LLFaultTolerantRecyclerViewAdapter<OtherSecurityLanesAdapter.LaneViewHolder, POI>() {

    class LaneViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameTextView: TextView = view.findViewById(R.id.llOtherSecurityLaneNameTextView)
        val waitTimeTextView: TextView = view.findViewById(R.id.llOtherSecurityLaneWaitTimeTextView)
    }

    override fun llFaultTolerantOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LaneViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ll_poi_other_security_lane_row, parent, false))

    override fun llFaultTolerantOnBindViewHolder(holder: LaneViewHolder, position: Int) {
        val poi = dataItems[position]
        // Prefers the display text of the POI's queue subtype; if that is missing, it falls back
        // to the POI name.
        holder.nameTextView.text = poi.queueSubtypeForQueueType?.value?.displayText ?: poi.name
        // A null text clears any time left over from a recycled row. Times round up and show at
        // least one minute, so a queue time of 0 shows as one minute.
        holder.waitTimeTextView.text = if (poi.hasDynamicDataQueue() && poi.isNotQueueTimeDefaultAndNotExpired()) {
            holder.itemView.resources.calculateTimeString(poi.queueTimeAccordingToDynamicDataQueue().toDouble(), true)
        } else {
            null
        }
        // A new listener is set on every bind so that it captures this row's POI rather than the
        // one the view showed earlier.
        holder.itemView.setOnClickListener(LLFaultTolerantClickListener { viewController.handleSelectDifferentPOI(poi) })
    }
}
