/*
 * Renders nested lists: each Sections item becomes a row with a heading and three inner vertical
 * RecyclerViews for bag groups, description groups and footers. Every bind creates a new
 * LinearLayoutManager and a new inner adapter for each non-null group list. All inner lists share
 * one RecycledViewPool owned by this adapter instance.
 */
package com.aa.android.instantupsell.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aa.android.instantupsell.R
import com.aa.android.instantupsell.model.Sections

class SectionsAdapter(private val sections: List<Sections>) : RecyclerView.Adapter<SectionsAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val textView: TextView = itemView.findViewById(R.id.sectionHeading)
        val bagGroupsRecyclerView: RecyclerView = itemView.findViewById(R.id.bagsGroups)

        val descriptionsRecyclerView: RecyclerView = itemView.findViewById(R.id.descriptionsGroups)

        val footersRecyclerView: RecyclerView = itemView.findViewById(R.id.footerGroups)
    }



    // pool to share views between the outer and inner RVs
    private val viewPool = RecyclerView.RecycledViewPool()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.sections_list_item, parent, false
        )
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val section = sections[position]
        holder.textView.text = section.sectionHeading

        val bagGroups = section.bagGroups
        // A null list removes this inner RecyclerView's adapter, with no new layout manager or
        // adapter.
        if (bagGroups != null){
            val layoutManager = LinearLayoutManager(
                    holder.bagGroupsRecyclerView.context,
                    LinearLayoutManager.VERTICAL,
                    false
            )

            // Number of items inflated and bound at creation time
            layoutManager.initialPrefetchItemCount = 4

            holder.bagGroupsRecyclerView.apply {
                // A fresh layout manager on every bind means the inner list starts from its first
                // item each time the row is rebound, not from where it was scrolled before.
                setLayoutManager(layoutManager)
                adapter = BagGroupsAdapter(bagGroups)
                // The shared pool lets inner rows recycled in one section be reused by inner lists
                // in other sections of this adapter.
                setRecycledViewPool(viewPool)
            }
        } else {
            holder.bagGroupsRecyclerView.adapter = null
        }

        val descriptionGroups = section.descriptionGroups
        // Follows the same pattern as bag groups: a non-null list gets a new layout manager,
        // adapter and the shared pool, while null clears the adapter.
        if (descriptionGroups != null){

            val layoutManager = LinearLayoutManager(
                    holder.descriptionsRecyclerView.context,
                    LinearLayoutManager.VERTICAL,
                    false
            )
            layoutManager.initialPrefetchItemCount = 4
            holder.descriptionsRecyclerView.apply {
                setLayoutManager(layoutManager)
                adapter = DescriptionsGroupsAdapter(descriptionGroups)
                setRecycledViewPool(viewPool)
            }
        } else {
            // Without clearing, a recycled row would keep showing the description groups of the
            // section it was last bound to.
            holder.descriptionsRecyclerView.adapter = null
        }

        val footers = section.footers
        // Footers follow the same rule: a new layout manager and adapter when present, and a
        // cleared adapter when null.
        if (footers != null){

            val  layoutManager = LinearLayoutManager(
                    holder.footersRecyclerView.context,
                    LinearLayoutManager.VERTICAL,
                    false
            )
            layoutManager.initialPrefetchItemCount = 4
            holder.footersRecyclerView.apply {
                setLayoutManager(layoutManager)
                adapter = FootersAdapter(footers)
                setRecycledViewPool(viewPool)

            }
        } else {
            // Clearing stops a reused row from showing footers that belong to a different section.
            holder.footersRecyclerView.adapter = null
        }


    }

    /**
     * Only sections are counted here; the rows inside the inner lists are counted by their own
     * adapters.
     */
    override fun getItemCount(): Int {
        return sections.size
    }

}
