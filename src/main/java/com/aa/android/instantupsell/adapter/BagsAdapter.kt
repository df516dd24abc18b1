/*
 * Shows each bag as one item with its title and price, forming the innermost horizontal list under
 * BagTypesAdapter.
 */
package com.aa.android.instantupsell.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.instantupsell.R
import com.aa.android.instantupsell.model.Bag

internal class BagsAdapter(private val bags: List<Bag>) : RecyclerView.Adapter<BagsAdapter.ViewHolder>() {
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bagHeadingTextView: TextView = itemView.findViewById(R.id.bag_heading)
        val bagPriceTextView: TextView = itemView.findViewById(R.id.bag_price)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.bag_list_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Title and price are set as the model holds them; no formatting happens here. A list of three
     * bags yields three items, at positions 0 to 2.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bag = bags[position]
        holder.bagHeadingTextView.text = bag.title
        holder.bagPriceTextView.text = bag.price
    }

    override fun getItemCount() = bags.size
}
