/*
 * Binds each section to a row that shows its heading and up to three nested vertical lists, for
 * bag groups, description groups and footers. On every bind, each nested list gets a fresh
 * LinearLayoutManager and adapter, and all nested lists across all rows take their item views from
 * one shared RecycledViewPool. A null group list clears that nested list's adapter instead of
 * leaving it showing old content.
 */
package com.aa.android.instantupsell.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.databinding.SectionsListItemBinding
import com.aa.android.instantupsell.model.Sections

class SectionsAdapter(private val sections: List<Sections>) :
    RecyclerView.Adapter<SectionsAdapter.ViewHolder>() {

    /**
     * There is one pool per adapter instance, shared by the three nested lists of every section
     * row, so nested views scrolled out of one row can be reused in another.
     */
    private val viewPool = RecyclerView.RecycledViewPool()
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = sections[position]
        viewHolder.binding.sectionHeading.text = item.sectionHeading

        val bagGroups = item.bagGroups
        if (bagGroups != null) {
            val layoutManager = LinearLayoutManager(
                viewHolder.binding.bagGroupsRecyclerView.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            // Lets RecyclerView prefetch the first four nested items when the outer row is
            // prefetched.
            layoutManager.initialPrefetchItemCount = 4
            viewHolder.binding.bagGroupsRecyclerView.run {
                this.layoutManager = layoutManager
                adapter =
                        BagGroupsAdapter(
                            bagGroups
                        )
                setRecycledViewPool(viewPool)
            }
        } else {
            // Clearing the adapter keeps a recycled holder from showing the bag groups of the
            // section it was last bound to.
            viewHolder.binding.bagGroupsRecyclerView.adapter = null
        }

        val descriptionGroups = item.descriptionGroups
        if (descriptionGroups != null) {
            val layoutManager = LinearLayoutManager(
                viewHolder.binding.descriptionGroupsRecyclerView.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            layoutManager.initialPrefetchItemCount = 4
            viewHolder.binding.descriptionGroupsRecyclerView.run {
                this.layoutManager = layoutManager
                adapter =
                        DescriptionsGroupsAdapter(
                            descriptionGroups
                        )
                setRecycledViewPool(viewPool)
            }
        } else {
            // Applies the same reset as for bag groups, here to the description groups.
            viewHolder.binding.descriptionGroupsRecyclerView.adapter = null
        }

        val footerGroups = item.footers
        if (footerGroups != null) {
            val layoutManager = LinearLayoutManager(
                viewHolder.binding.footerGroupsRecyclerView.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            layoutManager.initialPrefetchItemCount = 4
            viewHolder.binding.footerGroupsRecyclerView.run {
                this.layoutManager = layoutManager
                adapter =
                    FootersAdapter(
                        footerGroups
                    )
                setRecycledViewPool(viewPool)
            }
        } else {
            // Applies the same reset to the footers, so a recycled row shows no footers left over
            // from its previous section.
            viewHolder.binding.footerGroupsRecyclerView.adapter = null
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // Inflates with attachToParent false, since RecyclerView attaches the row view itself.
        val binding = SectionsListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return sections.size
    }

    inner class ViewHolder(val binding: SectionsListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
