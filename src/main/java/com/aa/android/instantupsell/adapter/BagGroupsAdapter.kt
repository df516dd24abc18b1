/*
 * Shows a vertical list of bag groups. Each row has a heading above two nested vertical lists: bag
 * types, drawn by BagTypesAdapter, which nests horizontal BagsAdapter lists, and footers, drawn by
 * FootersAdapter. Each bind builds a new layout manager and adapter for a nested list, or clears
 * that list's adapter, so a recycled row never keeps another group's items.
 */
package com.aa.android.instantupsell.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.instantupsell.R
import com.aa.android.instantupsell.model.BagGroups

internal class BagGroupsAdapter(private val bagGroups: List<BagGroups>) : RecyclerView.Adapter<BagGroupsAdapter.ViewHolder>() {
    /**
     * One pool is shared by every nested list this adapter binds, so their item views can be
     * reused across outer rows instead of being inflated for each row.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    /**
     * Looks up the heading and both nested lists once per inflated row, so binds don't search the
     * view tree again.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.bagsHeading)
        val bagTypesRecyclerView: RecyclerView = itemView.findViewById(R.id.bag_types_recycler)
        val bagFooterRecyclerView: RecyclerView = itemView.findViewById(R.id.bag_footer_recycler)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bag_groups_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bagGroup = bagGroups[position]
        holder.textView.text = bagGroup.title
        val bagTypes = bagGroup.bagTypes
        // A null list clears the nested list instead of setting it up; the heading is still set.
        if (bagTypes != null) {
            val layoutManager = LinearLayoutManager(
                    holder.bagTypesRecyclerView.context, RecyclerView.VERTICAL, false)
            // Lets the nested list prefetch its first four items while the outer row is about to
            // scroll into view.
            layoutManager.initialPrefetchItemCount = 4
            holder.bagTypesRecyclerView.layoutManager = layoutManager
            holder.bagTypesRecyclerView.adapter = BagTypesAdapter(bagTypes)
            holder.bagTypesRecyclerView.setRecycledViewPool(viewPool)
        } else {
            holder.bagTypesRecyclerView.adapter = null
        }
        val footers = bagGroup.footers
        // Footers are handled the same way as bag types: they get their own vertical list, or a
        // null adapter when the group has none.
        if (footers != null) {
            val layoutManager = LinearLayoutManager(
                    holder.bagFooterRecyclerView.context, RecyclerView.VERTICAL, false)
            layoutManager.initialPrefetchItemCount = 4
            holder.bagFooterRecyclerView.layoutManager = layoutManager
            holder.bagFooterRecyclerView.adapter = FootersAdapter(footers)
            holder.bagFooterRecyclerView.setRecycledViewPool(viewPool)
        } else {
            holder.bagFooterRecyclerView.adapter = null
        }
    }

    override fun getItemCount() = bagGroups.size
}
