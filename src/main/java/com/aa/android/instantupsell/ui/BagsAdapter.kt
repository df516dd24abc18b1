/*
 * Fills the innermost horizontal list with one card per bag, showing its title and price text
 * exactly as given, with no formatting or click handling. It holds no state beyond the list passed
 * in.
 */
package com.aa.android.instantupsell.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.aa.android.databinding.BagListItemBinding
import com.aa.android.instantupsell.model.Bag

@StabilityInferred(parameters = 0) class BagsAdapter(private val bags: List<Bag>): RecyclerView.Adapter<BagsAdapter.ViewHolder>() {
    inner class ViewHolder(val binding: BagListItemBinding): RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
       val bag = bags[position]
        holder.binding.bagHeading.text = bag.title
        holder.binding.bagPrice.text = bag.price
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false so RecyclerView attaches the card itself, while the parent still
        // supplies layout params.
        val binding: BagListItemBinding = BagListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return bags.size
    }

}
