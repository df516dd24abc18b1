/*
 * Shows a list of plain strings, one TextView per string, as the nested list inside each
 * DescriptionsGroupsAdapter row.
 */
package com.aa.android.instantupsell.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.instantupsell.R

class DescriptionsAdapter(private val descriptions: List<String>) : RecyclerView.Adapter<DescriptionsAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.description_detail)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.description_detail_list_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Each bind only swaps the text, so a recycled row shows the string at its new position; an
     * empty list yields no rows.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val description = descriptions[position]
        holder.textView.text = description
    }

    override fun getItemCount() = descriptions.size
}
