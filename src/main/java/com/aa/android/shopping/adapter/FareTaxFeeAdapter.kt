/*
 * Shows a fixed list of TaxDisplay rows, using one of three row layouts chosen by each row's type.
 * getItemViewType maps HEADER, ITEM and TOTAL to 0, 1 and 2, and onCreateViewHolder inflates the
 * layout for that code. onBindViewHolder then fills the label and amount, and the secondary label
 * where the layout has one.
 */
package com.aa.android.shopping.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.aa.android.R
import com.aa.android.model.shoppingcart.TaxDisplay

class FareTaxFeeAdapter(val taxDisplays: List<TaxDisplay>) : RecyclerView.Adapter<FareTaxFeeAdapter.ViewHolder>() {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    when (viewType) {
      0 ->
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tax_display_header, parent, false))
      1 ->
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tax_display_item, parent, false))
      2 ->
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tax_display_total, parent, false))
    }
    // Needed because the when above is a statement; any code other than 0 to 2 gets the item
    // layout.
    return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_tax_display_item, parent, false))
  }

  override fun getItemCount(): Int {
    return taxDisplays.size
  }

  override fun getItemViewType(position: Int): Int {
    // The when must cover every TaxDisplay.Type, so adding a type fails to compile here until it
    // is given a code.
    return when (taxDisplays[position].type) {
      TaxDisplay.Type.HEADER -> 0
      TaxDisplay.Type.ITEM -> 1
      TaxDisplay.Type.TOTAL -> 2
    }
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val taxDisplay = taxDisplays[position]
    holder.label.text = taxDisplay.description
    holder.amount.text = taxDisplay.amount
    // Skipped when the row layout has no secondary_label view, since findViewById then returned
    // null.
    holder.secondaryLabel?.run {
      text = taxDisplay.secondaryDescription
      visibility = View.VISIBLE
      // Only ITEM rows hide an empty secondary description; header and total rows keep the view
      // visible even when its text is empty.
      if (taxDisplay.type == TaxDisplay.Type.ITEM) {
        if (TextUtils.isEmpty(taxDisplay.secondaryDescription)) {
          visibility = View.GONE
        }
      }
    }
  }

  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val label: TextView = itemView.findViewById<View>(R.id.label) as TextView
    val amount: TextView = itemView.findViewById<TextView>(R.id.amount)
    // Not every row layout has a secondary label
    var secondaryLabel: TextView? = itemView.findViewById(R.id.secondary_label)
  }
}
