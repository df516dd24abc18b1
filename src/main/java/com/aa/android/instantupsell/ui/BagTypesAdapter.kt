/*
 * Binds each bag type to a row with a heading and a horizontal list of bags filled by BagsAdapter.
 * BagGroupsAdapter creates one instance for each group that has bag types. Each instance owns a
 * view pool that all of its horizontal lists share, so bag cards can move between the rows of one
 * group.
 */
package com.aa.android.instantupsell.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.databinding.BagTypesListItemBinding
import com.aa.android.instantupsell.model.BagTypes

@StabilityInferred(parameters = 0) class BagTypesAdapter(private val bagTypes: List<BagTypes>)  : RecyclerView.Adapter<BagTypesAdapter.ViewHolder>() {

    /**
     * Separate from the pool in BagGroupsAdapter, and each instance has its own, so bag cards are
     * only reused within one group's rows.
     */
    private val viewPool = RecyclerView.RecycledViewPool()
    inner class ViewHolder(val binding: BagTypesListItemBinding): RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bagType = bagTypes[position]
        holder.binding.bagTypesHeading.text = bagType.heading
        // Null bags skips setup, so the horizontal list is cleared on this bind.
        bagType.bags?.let { bags ->
            val layoutManager = LinearLayoutManager(holder.binding.bagTypesRecycler.context, LinearLayoutManager.HORIZONTAL, false)
            // Tells the horizontal list how many cards to prepare when the outer list prefetches
            // this row.
            layoutManager.initialPrefetchItemCount = 4
            holder.binding.bagTypesRecycler.layoutManager = layoutManager
            // Rebuilt per bind, so a recycled row shows only this bag type's bags.
            holder.binding.bagTypesRecycler.adapter = BagsAdapter(bags)
            holder.binding.bagTypesRecycler.setRecycledViewPool(viewPool)
        } ?: run {
            holder.binding.bagTypesRecycler.adapter = null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: BagTypesListItemBinding = BagTypesListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false)
        return ViewHolder(binding)
    }


    override fun getItemCount(): Int {
        return bagTypes.size
    }

}
