/*
 * Shows a list of description groups, each row holding a title and a nested vertical RecyclerView
 * whose rows come from a DescriptionsAdapter over that group's strings. Every nested recycler uses
 * one shared view pool, so inner rows that scroll away in one group can be reused in another.
 */
package com.aa.android.instantupsell.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.databinding.DescriptionListItemBinding
import com.aa.android.instantupsell.model.DescriptionGroups

@StabilityInferred(parameters = 0)
class DescriptionsGroupsAdapter(private val descriptionGroups: List<DescriptionGroups>) :
    RecyclerView.Adapter<DescriptionsGroupsAdapter.ViewHolder>() {

    /**
     * One pool per adapter instance, shared by every nested recycler it binds.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val currentGroup = descriptionGroups[position]

        holder.binding.apply {
            descriptionTitle.text = currentGroup.groupTitle

            // Cleared first so that a reused holder does not keep the previous group's rows when
            // this group's descriptions are null.
            descriptionDetailRecycler.adapter = null
            currentGroup.descriptions?.let { nestedList ->
                val layoutManager = LinearLayoutManager(
                    holder.binding.descriptionDetailRecycler.context,
                    LinearLayoutManager.VERTICAL,
                    false
                ).apply {
                    // Lets the nested list prefetch up to 4 rows as its outer row is about to
                    // appear.
                    initialPrefetchItemCount = 4
                }

                holder.binding.descriptionDetailRecycler.apply {
                    this.layoutManager = layoutManager
                    adapter = DescriptionsAdapter(nestedList)
                    // Set on every bind, because a holder may be bound to different groups over
                    // time.
                    setRecycledViewPool(viewPool)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DescriptionListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return descriptionGroups.size
    }

    /**
     * Keeps the binding so that onBindViewHolder reaches the title and the nested recycler without
     * lookups.
     */
    inner class ViewHolder(
        val binding: DescriptionListItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
