/*
 * Binds one row per bag type: a heading and a nested horizontal list of bags drawn by BagsAdapter.
 * BagGroupsAdapter creates this adapter for each group's bag types, and this adapter in turn
 * creates a new BagsAdapter on each bind.
 */
package com.aa.android.instantupsell.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.instantupsell.R
import com.aa.android.instantupsell.model.BagTypes

internal class BagTypesAdapter(private val bagTypes: List<BagTypes>) : RecyclerView.Adapter<BagTypesAdapter.ViewHolder>() {
    /**
     * Shared by all the horizontal bag lists this adapter binds, so bag item views are reused from
     * row to row.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.bags_types_heading)
        val bagRecyclerView: RecyclerView = itemView.findViewById(R.id.bag_types_recycler)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bag_types_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bagType = bagTypes[position]
        holder.textView.text = bagType.heading
        val bags = bagType.bags
        // A null bag list sets the nested adapter to null, so a recycled row shows no bags from an
        // earlier type; the heading is still set.
        if (bags != null) {
            val layoutManager = LinearLayoutManager(
                    holder.bagRecyclerView.context, RecyclerView.HORIZONTAL, false)
            // Prefetch up to four bags as the row nears the screen.
            layoutManager.initialPrefetchItemCount = 4
            holder.bagRecyclerView.layoutManager = layoutManager
            holder.bagRecyclerView.adapter = BagsAdapter(bags)
            holder.bagRecyclerView.setRecycledViewPool(viewPool)
        } else {
            holder.bagRecyclerView.adapter = null
        }
    }

    override fun getItemCount() = bagTypes.size
}
