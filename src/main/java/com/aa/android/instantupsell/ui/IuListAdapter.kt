/*
 * Shows a list of strings in a RecyclerView, inflating each row from the layout id given to the
 * constructor and writing the string into that row's text view. The adapter holds the caller's
 * mutable list, and updateData replaces its contents in place and then redraws every row.
 */
package com.aa.android.instantupsell.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.R

class IuListAdapter(
    private val iuListItems: MutableList<String>,
    private val layoutResourceId: Int
) :
    RecyclerView.Adapter<IuListAdapter.IuTeaserBindingHolder>() {

    /**
     * Clears before adding, so the list ends up equal to items, with duplicates kept and order
     * preserved.
     */
    fun updateData(items: List<String>) {
        iuListItems.clear()
        iuListItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: IuTeaserBindingHolder, position: Int) {
        val item = iuListItems[position]
        viewHolder.itemText.text = item
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): IuTeaserBindingHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(layoutResourceId, parent, false)
        return IuTeaserBindingHolder(view)
    }

    override fun getItemCount(): Int {
        return iuListItems.size
    }


    inner class IuTeaserBindingHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var itemText: TextView = itemView.findViewById(R.id.iu_teaser_list_text)

    }
}
