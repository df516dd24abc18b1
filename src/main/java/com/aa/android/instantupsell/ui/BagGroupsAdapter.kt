/*
 * Shows a vertical list of bag groups, where each row has a heading and two nested vertical lists:
 * bag types, filled by BagTypesAdapter, and footers, filled by FootersAdapter. BagTypesAdapter in
 * turn nests a horizontal BagsAdapter, so the data goes from BagGroups to BagTypes to Bag across
 * three adapter levels. This adapter owns one view pool and hands it to every nested list it
 * binds. That lets inner row views that scroll off with one group be reused for another group.
 */
package com.aa.android.instantupsell.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.databinding.BagGroupsListItemBinding
import com.aa.android.instantupsell.model.BagGroups

@StabilityInferred(parameters = 0) class BagGroupsAdapter(private val bagGroups: List<BagGroups>): RecyclerView.Adapter<BagGroupsAdapter.ViewHolder>() {

    /**
     * Created once per adapter and given to both inner recyclers of every group row, rather than
     * each inner list keeping its own cache.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    inner class ViewHolder(val binding: BagGroupsListItemBinding): RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bagGroup = bagGroups[position]
        holder.binding.bagsHeading.text = bagGroup.title
        // A null list skips setup and clears the inner list's adapter.
        bagGroup.bagTypes?.let { bagTypes ->
            val layoutManager = LinearLayoutManager(holder.binding.bagTypesRecycler.context, LinearLayoutManager.VERTICAL, false)
            // Hints how many inner rows to lay out early when this nested list is prefetched
            // inside the outer scroll. A new layout manager is built on every bind.
            layoutManager.initialPrefetchItemCount = 4
            holder.binding.bagTypesRecycler.layoutManager = layoutManager
            // A fresh adapter is built on each bind, so a recycled row never shows the previous
            // group's bag types.
            holder.binding.bagTypesRecycler.adapter = BagTypesAdapter(bagTypes)
            holder.binding.bagTypesRecycler.setRecycledViewPool(viewPool)
        } ?: run { holder.binding.bagTypesRecycler.adapter = null }
        bagGroup.footers?.let { footers ->
            val layoutManager = LinearLayoutManager(holder.binding.bagFooterRecycler.context, LinearLayoutManager.VERTICAL, false)
            layoutManager.initialPrefetchItemCount = 4
            holder.binding.bagFooterRecycler.layoutManager = layoutManager
            // Footers get their own adapter but draw from the same pool as the bag type list
            // above.
            holder.binding.bagFooterRecycler.adapter = FootersAdapter(footers)
            holder.binding.bagFooterRecycler.setRecycledViewPool(viewPool)
        } ?: run { holder.binding.bagFooterRecycler.adapter = null }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: BagGroupsListItemBinding = BagGroupsListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false)
        return ViewHolder(binding)
    }


    override fun getItemCount(): Int {
        return bagGroups.size
    }
}
