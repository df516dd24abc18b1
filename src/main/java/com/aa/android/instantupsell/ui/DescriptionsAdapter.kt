/*
 * Displays a list of strings, one TextView row each, inflated from description_detail_list_item;
 * DescriptionsGroupsAdapter builds one of these for each group's nested list.
 */
package com.aa.android.instantupsell.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.R

@StabilityInferred(parameters = 0)
class DescriptionsAdapter(private val descriptions: List<String>) :
    RecyclerView.Adapter<DescriptionsAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position lies in 0 until descriptions.size, as getItemCount reports.
        holder.textView.text = descriptions[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.description_detail_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return descriptions.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Found once when the holder is created, not on every bind.
         */
        val textView: TextView =
            itemView.findViewById(R.id.description_detail)
    }
}
