/*
 * Shows description groups, each a title above a nested vertical list of its description strings
 * drawn by DescriptionsAdapter. Each bind gives the row a new layout manager and adapter, and one
 * view pool is shared across all the rows' nested lists.
 */
package com.aa.android.instantupsell.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.instantupsell.R
import com.aa.android.instantupsell.model.DescriptionGroups

class DescriptionsGroupsAdapter(private val descriptionGroups: List<DescriptionGroups>) : RecyclerView.Adapter<DescriptionsGroupsAdapter.ViewHolder>() {
    /**
     * Shared by every nested description list, so detail item views can move between outer rows.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.description_title)
        val descriptionDetailRecycler: RecyclerView = itemView.findViewById(R.id.description_detail_recycler)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.description_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val descriptionGroup = descriptionGroups[position]
        holder.textView.text = descriptionGroup.groupTitle
        val descriptions = descriptionGroup.descriptions
        // With no descriptions, the nested adapter is cleared so a recycled row does not show an
        // earlier group's details; the title is still set.
        if (descriptions != null) {
            val layoutManager = LinearLayoutManager(holder.descriptionDetailRecycler.context, RecyclerView.VERTICAL, false)
            // Prefetch up to four detail items as the row nears the screen.
            layoutManager.initialPrefetchItemCount = 4
            holder.descriptionDetailRecycler.layoutManager = layoutManager
            holder.descriptionDetailRecycler.adapter = DescriptionsAdapter(descriptions)
            holder.descriptionDetailRecycler.setRecycledViewPool(viewPool)
        } else {
            holder.descriptionDetailRecycler.adapter = null
        }
    }

    override fun getItemCount() = descriptionGroups.size
}
