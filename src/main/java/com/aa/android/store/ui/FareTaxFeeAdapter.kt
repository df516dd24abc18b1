/*
 * Shows a fixed list of TaxDisplay rows, such as a header, items and a total, each type with its
 * own layout. getItemViewType turns the row type into an int and onCreateViewHolder turns it back
 * into a layout. getTaxDisplays exposes the same list so the divider decoration can find a row's
 * type from its adapter position.
 */
package com.aa.android.store.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.aa.android.R
import com.aa.android.store.ui.model.TaxDisplay

/**
 * Adapter listing the fare's taxes and fees
 */
class FareTaxFeeAdapter(private val taxDisplays: List<TaxDisplay>) :
    RecyclerView.Adapter<FareTaxFeeAdapter.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return when (taxDisplays[position].type) {
            // These ints must match the cases in onCreateViewHolder: 0 gives the header layout and
            // 2 the total layout, while 1 and any other value fall to the item layout.
            TaxDisplay.Type.HEADER -> 0
            TaxDisplay.Type.ITEM -> 1
            TaxDisplay.Type.TOTAL -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_tax_display_header, parent, false)
                ViewHolder(view)
            }
            2 -> { val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_tax_display_total, parent, false)
                ViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_tax_display_item, parent, false)
                ViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return taxDisplays.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = taxDisplays[position]
        holder.label.text = item.description
        holder.amount.text = item.amount

        // Not every layout has a secondary label
        holder.secondaryLabel?.let {
            it.text = item.secondaryDescription
            // Visibility is reset on every bind because holders are recycled, so a row hidden for
            // one item would otherwise stay hidden. Only ITEM rows hide an empty or null secondary
            // description; header and total rows always show the view.
            it.visibility = View.VISIBLE
            if (item.type == TaxDisplay.Type.ITEM) {
                if (TextUtils.isEmpty(item.secondaryDescription)) {
                    it.visibility = View.GONE
                }
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These properties are non-null, so every layout must contain label and amount, while
         * secondary_label may be absent and then stays null.
         */
        val label: TextView = itemView.findViewById(R.id.label)
        val amount: TextView = itemView.findViewById(R.id.amount)
        var secondaryLabel: TextView? = itemView.findViewById(R.id.secondary_label)
    }

    fun getTaxDisplays() : List<TaxDisplay> {
        return taxDisplays
    }

}
